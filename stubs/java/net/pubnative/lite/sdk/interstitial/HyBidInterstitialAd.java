// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk.interstitial): a load answers the listener on
// the main looper, loaded (bidding HyBid.BID_POINTS) for a non-empty zone id, failed for an empty one; show
// uses the ad up and reports impression, then dismissed. Destroyed ads report nothing.
package net.pubnative.lite.sdk.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import net.pubnative.lite.sdk.HyBid;

public class HyBidInterstitialAd {
    private final String zoneId;
    private Listener listener;
    private boolean ready;

    public interface Listener {
        void onInterstitialLoaded();

        void onInterstitialLoadFailed(Throwable error);

        void onInterstitialImpression();

        void onInterstitialDismissed();

        void onInterstitialClick();
    }

    public HyBidInterstitialAd(Activity activity, String zoneId, Listener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public void load() {
        HyBid.post(() -> {
            if (listener == null) return;
            ready = !TextUtils.isEmpty(zoneId);
            if (ready) {
                listener.onInterstitialLoaded();
            } else {
                listener.onInterstitialLoadFailed(new Exception("no fill for zone " + zoneId));
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public Integer getBidPoints() {
        return ready ? HyBid.BID_POINTS : null;
    }

    public void show() {
        ready = false;
        HyBid.post(() -> {
            if (listener != null) listener.onInterstitialImpression();
        });
        HyBid.post(() -> {
            if (listener != null) listener.onInterstitialDismissed();
        });
    }

    public void destroy() {
        listener = null;
        ready = false;
    }
}
