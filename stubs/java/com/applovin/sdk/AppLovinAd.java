// Stand-in for AppLovin's ad, handed to the listeners.
package com.applovin.sdk;

public class AppLovinAd {
}
