// Stand-in for the AdColony SDK (com.adcolony.sdk): a filled full-screen ad; show reports opened, the reward
// for its zone to the reward listener, then closed, each on the main looper. Destroyed ads report nothing.
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private final String zoneId;
    private AdColonyInterstitialListener listener;

    AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public void show() {
        AdColony.post(() -> {
            if (listener != null) listener.onOpened(this);
        });
        AdColony.post(() -> {
            if (listener != null && AdColony.rewardListener != null) AdColony.rewardListener.onReward(new AdColonyReward(zoneId, true));
        });
        AdColony.post(() -> {
            if (listener != null) listener.onClosed(this);
        });
    }

    public void destroy() {
        listener = null;
    }
}
