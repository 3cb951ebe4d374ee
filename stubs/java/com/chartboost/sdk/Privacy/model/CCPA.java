// Stand-in for Chartboost 8.x (com.chartboost.sdk.Privacy.model): a CCPA data-use consent.
package com.chartboost.sdk.Privacy.model;

public class CCPA {
    public enum CCPA_CONSENT { OPT_OUT_SALE, OPT_IN_SALE }

    public CCPA(CCPA_CONSENT consent) {
    }
}
