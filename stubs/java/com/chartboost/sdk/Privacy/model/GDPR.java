// Stand-in for Chartboost 8.x (com.chartboost.sdk.Privacy.model): a GDPR data-use consent.
package com.chartboost.sdk.Privacy.model;

public class GDPR {
    public enum GDPR_CONSENT { NON_BEHAVIORAL, BEHAVIORAL }

    public GDPR(GDPR_CONSENT consent) {
    }
}
