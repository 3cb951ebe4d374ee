// Stand-in for Google Mobile Ads' banner AdView (see BaseAdView for how a load answers).
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
        load();
    }
}
