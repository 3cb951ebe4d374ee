// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk.views): the banner ad view (see PNAdView).
package net.pubnative.lite.sdk.views;

import android.content.Context;

public class HyBidBannerAdView extends PNAdView {
    public HyBidBannerAdView(Context context) {
        super(context);
    }
}
