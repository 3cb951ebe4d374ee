// Stand-in for Chartboost Helium (com.chartboost.heliumsdk.ad): load bids and caches on the main looper (a
// winning bid at PRICE, then cached) for a non-empty placement, or fails; show reports shown, then closed.
package com.chartboost.heliumsdk.ad;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

public class HeliumInterstitialAd {
    /**
     * Every filled load reports this fixed price, while a real Helium auction reports the price of
     * the bid that won.
     */
    static final String PRICE = "1.0";
    static final int NO_FILL = 1;
    static final int NOT_READY = 2;
    private final String placementName;
    private final HeliumInterstitialAdListener listener;
    private boolean cached;

    public HeliumInterstitialAd(String placementName, HeliumInterstitialAdListener listener) {
        this.placementName = placementName;
        this.listener = listener;
    }

    public void load() {
        post(() -> {
            if (TextUtils.isEmpty(placementName)) {
                listener.didCache(placementName, new HeliumAdError("no fill", NO_FILL));
                return;
            }
            HashMap<String, String> bid = new HashMap<>();
            bid.put("price", PRICE);
            listener.didReceiveWinningBid(placementName, bid);
            // Every non-empty placement is cached here, so a later show always succeeds until it
            // uses the ad up.
            cached = true;
            listener.didCache(placementName, null);
        });
    }

    public boolean readyToShow() {
        return cached;
    }

    public void show() {
        if (!cached) {
            post(() -> listener.didShow(placementName, new HeliumAdError("no ad cached", NOT_READY)));
            return;
        }
        cached = false;
        post(() -> listener.didShow(placementName, null));
        post(() -> listener.didClose(placementName, null));
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
