// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk.views): a plain View ad; a load answers the
// listener on the main looper, loaded (bidding HyBid.BID_POINTS) for a non-empty zone id, failed for an empty one.
package net.pubnative.lite.sdk.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import net.pubnative.lite.sdk.HyBid;

public class PNAdView extends View {
    private Listener listener;
    private Integer bidPoints;

    public interface Listener {
        void onAdLoaded();

        void onAdLoadFailed(Throwable error);

        void onAdImpression();

        void onAdClick();
    }

    public PNAdView(Context context) {
        super(context);
    }

    public void load(String zoneId, Listener listener) {
        this.listener = listener;
        HyBid.post(() -> {
            if (this.listener == null) return;
            if (TextUtils.isEmpty(zoneId)) {
                bidPoints = null;
                this.listener.onAdLoadFailed(new Exception("no fill for zone " + zoneId));
            } else {
                bidPoints = HyBid.BID_POINTS;
                this.listener.onAdLoaded();
            }
        });
    }

    public Integer getBidPoints() {
        return bidPoints;
    }

    public void destroy() {
        listener = null;
    }
}
