// Stand-in for the AdColony SDK (com.adcolony.sdk): callbacks of an interstitial request and its ad.
package com.adcolony.sdk;

public interface AdColonyInterstitialListener {
    void onRequestFilled(AdColonyInterstitial ad);

    void onRequestNotFilled(AdColonyZone zone);

    void onClicked(AdColonyInterstitial ad);

    void onExpiring(AdColonyInterstitial ad);

    void onOpened(AdColonyInterstitial ad);

    void onClosed(AdColonyInterstitial ad);

    void onIAPEvent(AdColonyInterstitial ad, String productId, int engagementType);

    void onLeftApplication(AdColonyInterstitial ad);
}
