// Stand-in for the Display.io SDK (com.brandio.ads.listeners): events of a shown ad.
package com.brandio.ads.listeners;

import com.brandio.ads.ads.Ad;

public interface AdEventListener {
    void onShown(Ad ad);

    void onFailedToShow(Ad ad);

    void onClosed(Ad ad);

    void onAdCompleted(Ad ad);

    void onClicked(Ad ad);
}
