// Stand-in for Chartboost Helium (com.chartboost.heliumsdk.ad): load bids and caches on the main looper (a
// winning bid, then cached) for a non-empty placement, or fails; show reports shown, the reward, then closed.
package com.chartboost.heliumsdk.ad;

import android.text.TextUtils;

import java.util.HashMap;

public class HeliumRewardedAd {
    /**
     * The reward is this fixed string for every placement, while in Helium it comes from the
     * placement's setup.
     */
    private static final String REWARD = "1";
    private final String placementName;
    private final HeliumRewardedAdListener listener;
    private boolean cached;

    public HeliumRewardedAd(String placementName, HeliumRewardedAdListener listener) {
        this.placementName = placementName;
        this.listener = listener;
    }

    public void load() {
        HeliumInterstitialAd.post(() -> {
            if (TextUtils.isEmpty(placementName)) {
                listener.didCache(placementName, new HeliumAdError("no fill", HeliumInterstitialAd.NO_FILL));
                return;
            }
            HashMap<String, String> bid = new HashMap<>();
            bid.put("price", HeliumInterstitialAd.PRICE);
            listener.didReceiveWinningBid(placementName, bid);
            cached = true;
            listener.didCache(placementName, null);
        });
    }

    public boolean readyToShow() {
        return cached;
    }

    public void show() {
        if (!cached) {
            HeliumInterstitialAd.post(() -> listener.didShow(placementName, new HeliumAdError("no ad cached", HeliumInterstitialAd.NOT_READY)));
            return;
        }
        cached = false;
        HeliumInterstitialAd.post(() -> listener.didShow(placementName, null));
        // The reward is granted at once after the shown report, with no video actually played.
        HeliumInterstitialAd.post(() -> listener.didReceiveReward(placementName, REWARD));
        HeliumInterstitialAd.post(() -> listener.didClose(placementName, null));
    }
}
