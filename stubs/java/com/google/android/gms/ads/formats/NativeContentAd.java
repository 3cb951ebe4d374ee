// Stand-in for Google Mobile Ads' (19.x) content native ad (see NativeAd).
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;

public class NativeContentAd extends NativeAd {
    public NativeContentAd(CharSequence headline, CharSequence callToAction, Image image, AdListener listener) {
        super(headline, callToAction, image, listener);
    }

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
