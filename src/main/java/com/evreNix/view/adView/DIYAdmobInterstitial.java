/*
 * Wraps a DIYAdmob interstitial: loadAd creates it once with a listener that forwards load, error,
 * click and close events to the base class, then starts loading unless a load is in progress.
 * showAd displays it on the UI thread.
 */
package com.evreNix.view.adView;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.pl.ads.DIYAdmob;
import com.pl.ads.view.DIYadsListener;

public class DIYAdmobInterstitial extends AdViewBase {

    public DIYAdmob mInterstitialAd;

    public DIYAdmobInterstitial(@NonNull AdInfoData adInfoData, String slotId) {
        super(adInfoData, slotId);
    }

    @Override
    public void loadAd() {
        // An ad already held is reported as loaded and no new load starts.
        if (hasUsefulAd()) {
            adLoaded();
            return;
        }

        // The interstitial and its listener are created only once and reused by later loads.
        if (mInterstitialAd == null) {
            mInterstitialAd = new DIYAdmob(mInsActivity, getAdId(), new DIYadsListener() {

                @Override
                public void onAdsLoaded() {

                    adLoaded();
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
        // A new load starts only when none is in progress.
        if (!isLoading()) {
            recordLoading();
            sendRequestEvent();
            mInterstitialAd.loadAds();
        }
    }

    @Override
    public void showAd(Object[] ext) {
        super.showAd(ext);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd != null) {
                    mInterstitialAd.showAds(mInsActivity);
                    // Shown is reported right after showAds is called, not from a listener
                    // callback, and no loaded check is made first.
                    adShowed();
                }
            }
        });
    }
}
