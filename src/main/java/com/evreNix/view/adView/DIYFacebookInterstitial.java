/*
 * Wraps a DIYFacebook interstitial: loadAd creates it once with a listener forwarding load, error,
 * click and close events to the base class, and starts a load unless one is in progress. showAd
 * displays it on the UI thread only when it reports loaded.
 */
package com.evreNix.view.adView;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.pl.ads.DIYFacebook;
import com.pl.ads.view.DIYadsListener;

public class DIYFacebookInterstitial extends AdViewBase {
    public DIYFacebook mInterstitialAd;

    public DIYFacebookInterstitial(@NonNull AdInfoData adInfoData, String slotId) {
        super(adInfoData, slotId);
    }

    @Override
    public void loadAd() {
        // An ad already held is reported as loaded without starting another load.
        if (hasUsefulAd()) {
            adLoaded();
            return;
        }

        if (mInterstitialAd == null) {
            // The interstitial is created only once; its load callback reports through
            // adLoaded(true), while the early path above uses adLoaded().
            mInterstitialAd = new DIYFacebook(mInsActivity, getAdId(), 3, new DIYadsListener() {

                @Override
                public void onAdsLoaded() {

                    adLoaded(true);
                }

                @Override
                public void onAdError() {

                    adLoadFailed();
                }

                @Override
                public void onAdClicked() {

                    adClicked();
                }

                @Override
                public void onAdClosed() {

                    adClosed();
                }

            });
        }
        // The request event and loading record are set before loadAds, and only when no load is
        // running.
        if (!isLoading()) {
            sendRequestEvent();
            recordLoading();
            mInterstitialAd.loadAds();
        }
    }

    @Override
    public void showAd(Object[] ext) {
        super.showAd(ext);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When the ad is missing or not loaded, showing does nothing and nothing is
                // reported.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.showAds(mInsActivity);
                    adShowed();
                }
            }
        });
    }
}
