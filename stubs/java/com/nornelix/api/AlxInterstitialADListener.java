// Stand-in for the Alx ad SDK (repackaged as com.nornelix; the rest of that SDK is not in this project):
// the interstitial listener, with the callbacks the full-screen activity makes.
package com.nornelix.api;

public interface AlxInterstitialADListener {
    void onInterstitialAdClicked();

    void onInterstitialAdShow();

    void onInterstitialAdClose();
}
