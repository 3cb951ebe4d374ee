// Stand-in for Google Mobile Ads' (19.x) app-install native ad (see NativeAd).
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;

public class NativeAppInstallAd extends NativeAd {
    public NativeAppInstallAd(CharSequence headline, CharSequence callToAction, Image image, AdListener listener) {
        super(headline, callToAction, image, listener);
    }

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
