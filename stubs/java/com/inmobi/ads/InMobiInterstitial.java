// Stand-in for InMobi (com.inmobi.ads): a full-screen ad of a placement. The preload manager's preload fetches
// (a bid of BID) and load loads, each answering the listener on the main looper: success for a placement id
// above 0, failure otherwise. Show reports displayed, rewards unlocked (the placement decides whether the ad is
// rewarded; an interstitial's listener ignores it), then dismissed.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.HashMap;

public class InMobiInterstitial {
    private static final double BID = 1.0;
    private final long placementId;
    private final AdMetaInfo info = new AdMetaInfo(BID);
    private final PreloadManager preloadManager = new PreloadManager();
    private InterstitialAdEventListener listener;
    private boolean ready;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public class PreloadManager {
        public void preload() {
            post(() -> {
                if (placementId > 0) {
                    listener.onAdFetchSuccessful(InMobiInterstitial.this, info);
                } else {
                    listener.onAdFetchFailed(InMobiInterstitial.this, new InMobiAdRequestStatus("no fill"));
                }
            });
        }

        public void load() {
            post(() -> {
                if (placementId > 0) {
                    ready = true;
                    listener.onAdLoadSucceeded(InMobiInterstitial.this, info);
                } else {
                    listener.onAdLoadFailed(InMobiInterstitial.this, new InMobiAdRequestStatus("no fill"));
                }
            });
        }
    }

    public void setListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public PreloadManager getPreloadManager() {
        return preloadManager;
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            post(() -> listener.onAdDisplayFailed(this));
            return;
        }
        ready = false;
        post(() -> listener.onAdDisplayed(this, info));
        post(() -> listener.onRewardsUnlocked(this, new HashMap<>()));
        post(() -> listener.onAdDismissed(this));
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
