// Stand-in for the Smaato SDK (com.smaato.sdk.rewarded): a loaded rewarded ad; show reports started, the
// reward, then closed to its event listener, each on the main looper.
package com.smaato.sdk.rewarded;

public class RewardedInterstitialAd {
    private final EventListener listener;

    RewardedInterstitialAd(EventListener listener) {
        this.listener = listener;
    }

    public void showAd() {
        RewardedInterstitial.post(() -> listener.onAdStarted(this));
        RewardedInterstitial.post(() -> listener.onAdReward(this));
        RewardedInterstitial.post(() -> listener.onAdClosed(this));
    }
}
