// Stand-in for MoPub's stream ad placer: binds a native ad to a view made by createAdView.
package com.mopub.nativeads;

import android.app.Activity;
import android.view.View;

public class MoPubStreamAdPlacer {
    public MoPubStreamAdPlacer(Activity activity) {
    }

    public void bindAdView(NativeAd nativeAd, View adView) {
        nativeAd.render(adView);
    }

    public void destroy() {
    }
}
