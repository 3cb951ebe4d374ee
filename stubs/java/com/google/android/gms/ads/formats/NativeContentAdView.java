// Stand-in for Google Mobile Ads' (19.x) content native ad view (see NativeAdView).
package com.google.android.gms.ads.formats;

import android.content.Context;

public class NativeContentAdView extends NativeAdView {
    public NativeContentAdView(Context context) {
        super(context);
    }
}
