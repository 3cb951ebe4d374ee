/*
 * Wraps a FullMopub full-screen ad as an AdViewBase unit. loadAd reports a cached ad at once or
 * starts a request, and the SDK listener turns click, close, error and load callbacks into base
 * class events. showAd displays the ad on the UI thread once it is ready.
 */
package com.evreNix.view.adView;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.evreNix.utils.AdUtil;
import com.pl.ads.FullMopub;
import com.pl.ads.view.DIYadsListener;

public class FullMopubInterstitial extends AdViewBase {
    public FullMopub mInterstitialAd;

    public FullMopubInterstitial(@NonNull AdInfoData data, String adId) {
        super(data, adId);
    }

    @Override
    public void loadAd() {
        if (hasUsefulAd()) {
            adLoaded();
            return;
        }
        // The SDK object is built once and reused for later loads, so the listener set here stays
        // bound for the life of this unit.
        if (mInterstitialAd == null) {
            mInterstitialAd = new FullMopub(mInsActivity, getAdId(), new DIYadsListener() {
                @Override
                public void onAdClicked() {
                    adClicked();
                }

                @Override
                public void onAdClosed() {
                    adClosed();
                }

                @Override
                public void onAdError() {
                    adLoadFailed();
                }

                @Override
                public void onAdsLoaded() {
                    adLoaded(true);
                }
            });
        }

        // Skipping while a request is in flight keeps repeated loadAd calls from sending duplicate
        // request events.
        if (!isLoading()) {
            sendRequestEvent();
            recordLoading();
            mInterstitialAd.loadAds();
        }
    }

    @Override
    public void showAd(Object[] args) {
        super.showAd(args);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // adShowed is reported only when the ad was ready and was actually shown.
                if (mInterstitialAd != null && mInterstitialAd.isReady()) {
                    mInterstitialAd.showAds(mInsActivity, AdUtil.mNativeAdsCloseTime);
                    adShowed();
                }
            }
        });
    }
}
