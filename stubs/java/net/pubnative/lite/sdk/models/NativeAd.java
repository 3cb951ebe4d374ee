// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk.models): a filled native ad of a zone, bidding
// HyBid.BID_POINTS; its texts name the zone and its icon and banner are plain solid-colour placeholders.
// Tracking a view reports the impression on the main looper and each click on it.
package net.pubnative.lite.sdk.models;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import net.pubnative.lite.sdk.HyBid;

public class NativeAd {
    private final String zoneId;
    private View trackedView;

    public interface Listener {
        void onAdImpression(NativeAd ad, View view);

        void onAdClick(NativeAd ad, View view);
    }

    public NativeAd(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getTitle() {
        return "HyBid ad " + zoneId;
    }

    public String getDescription() {
        return "Native ad of zone " + zoneId;
    }

    public String getCallToActionText() {
        return "Install";
    }

    public Bitmap getIconBitmap() {
        return placeholder(64, 64, Color.GRAY);
    }

    public Bitmap getBannerBitmap() {
        return placeholder(320, 180, Color.LTGRAY);
    }

    public Integer getBidPoints() {
        return HyBid.BID_POINTS;
    }

    public void startTracking(View view, Listener listener) {
        trackedView = view;
        view.setOnClickListener(v -> listener.onAdClick(this, v));
        HyBid.post(() -> listener.onAdImpression(this, view));
    }

    public void stopTracking() {
        if (trackedView != null) trackedView.setOnClickListener(null);
        trackedView = null;
    }

    private static Bitmap placeholder(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }
}
