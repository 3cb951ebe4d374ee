// Stand-in for Google Mobile Ads' (19.x) unified native ad: headline, body, call to action and a
// placeholder icon, plus the AdListener of the loader that made it, which hears clicks.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;

public class UnifiedNativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private NativeAd.Image icon;
    final AdListener listener;

    public UnifiedNativeAd(String headline, String body, String callToAction, NativeAd.Image icon, AdListener listener) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
        this.listener = listener;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public NativeAd.Image getIcon() {
        return icon;
    }

    public void destroy() {
        icon = null;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
