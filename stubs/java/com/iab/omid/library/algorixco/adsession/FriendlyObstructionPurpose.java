// Stand-in for the IAB Open Measurement SDK (Alx partner build): the purposes of a friendly obstruction.
package com.iab.omid.library.algorixco.adsession;

public enum FriendlyObstructionPurpose {
    CLOSE_AD
}
