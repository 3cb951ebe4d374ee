// Stand-in for the Display.io SDK (com.brandio.ads): one ad request of a placement, answered on the main
// looper with an ad provider for a non-empty placement id, else no ads.
package com.brandio.ads;

import android.text.TextUtils;

import com.brandio.ads.exceptions.DIOError;
import com.brandio.ads.exceptions.ErrorCode;
import com.brandio.ads.listeners.AdRequestListener;

public class AdRequest {
    private final String placementId;
    private AdRequestListener listener;

    public AdRequest(String placementId) {
        this.placementId = placementId;
    }

    public void setAdRequestListener(AdRequestListener listener) {
        this.listener = listener;
    }

    public void requestAd() {
        Controller.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onNoAds(new DIOError(ErrorCode.NoFill, "no ads for placement " + placementId));
            } else {
                listener.onAdReceived(new AdProvider(placementId));
            }
        });
    }
}
