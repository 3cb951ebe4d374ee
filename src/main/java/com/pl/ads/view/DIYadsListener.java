/*
 * Callbacks an ad wrapper fires on load, error, click and close.
 */
package com.pl.ads.view;

public interface DIYadsListener {
    void onAdsLoaded();

    void onAdError();

    void onAdClicked();

    void onAdClosed();
}
