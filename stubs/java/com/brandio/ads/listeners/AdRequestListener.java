// Stand-in for the Display.io SDK (com.brandio.ads.listeners): the answer to an ad request.
package com.brandio.ads.listeners;

import com.brandio.ads.AdProvider;
import com.brandio.ads.exceptions.DIOError;

public interface AdRequestListener {
    void onAdReceived(AdProvider provider);

    void onNoAds(DIOError error);
}
