// Stand-in for the AdColony SDK (com.adcolony.sdk): the zone handed to a not-filled request.
package com.adcolony.sdk;

public class AdColonyZone {
}
