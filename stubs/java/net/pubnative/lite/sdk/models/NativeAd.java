// Stand-in for PubNative HyBid's native ad: texts name the zone it was filled for, no images, a bid
// of 1000 points; startTracking reports the impression at once and a click on the tracked view.
package net.pubnative.lite.sdk.models;

import android.graphics.Bitmap;
import android.view.View;

public class NativeAd {

    public interface Listener {
        void onAdImpression(NativeAd ad, View view);

        void onAdClick(NativeAd ad, View view);
    }

    public final String zoneId;
    public View trackedView;

    public NativeAd(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getTitle() {
        return "PubNative ad " + zoneId;
    }

    public String getDescription() {
        return "Native ad filled for zone " + zoneId;
    }

    public String getCallToActionText() {
        return "Open";
    }

    public Bitmap getIconBitmap() {
        return null;
    }

    public Bitmap getBannerBitmap() {
        return null;
    }

    public Integer getBidPoints() {
        return 1000;
    }

    public void startTracking(View view, final Listener listener) {
        trackedView = view;
        listener.onAdImpression(this, view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick(NativeAd.this, v);
            }
        });
    }

    public void stopTracking() {
        if (trackedView != null) {
            trackedView.setOnClickListener(null);
            trackedView = null;
        }
    }
}
