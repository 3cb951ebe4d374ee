// Stand-in for Facebook Bidding Kit's ad formats to bid for.
package com.facebook.biddingkit.gen;

public enum FacebookAdBidFormat {
    BANNER_HEIGHT_50, INTERSTITIAL, REWARDED_VIDEO, INSTREAM_VIDEO, NATIVE, NATIVE_BANNER
}
