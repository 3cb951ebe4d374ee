// Stand-in for the Display.io SDK (com.brandio.ads): the provider of a received ad; loading it answers the
// load listener on the main looper. Loading without a listener throws, as a DioSdkException.
package com.brandio.ads;

import com.brandio.ads.ads.Ad;
import com.brandio.ads.exceptions.DioSdkException;
import com.brandio.ads.listeners.AdLoadListener;

public class AdProvider {
    private final String placementId;
    private AdLoadListener listener;

    AdProvider(String placementId) {
        this.placementId = placementId;
    }

    public void setAdLoadListener(AdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd() throws DioSdkException {
        if (listener == null) throw new DioSdkException("no AdLoadListener set");
        AdLoadListener l = listener;
        Controller.post(() -> l.onLoaded(new Ad(placementId.toLowerCase().contains("reward"))));
    }
}
