// Stand-in for the Smaato SDK (com.smaato.sdk.interstitial): a loaded interstitial; show reports opened,
// impression, then closed to its event listener, each on the main looper. The background colour has no effect.
package com.smaato.sdk.interstitial;

import android.app.Activity;

public class InterstitialAd {
    private final EventListener listener;

    InterstitialAd(EventListener listener) {
        this.listener = listener;
    }

    public void setBackgroundColor(int color) {
    }

    public void showAd(Activity activity) {
        Interstitial.post(() -> listener.onAdOpened(this));
        Interstitial.post(() -> listener.onAdImpression(this));
        Interstitial.post(() -> listener.onAdClosed(this));
    }
}
