/*
 * Adapts the FullAdmob view to the AdViewBase lifecycle, with no header bidding. loadAd builds the
 * view once, with a listener that forwards its events to the base class, and starts a load
 * whenever none is in progress. showAd displays the ad on the UI thread.
 */
package com.evreNix.view.adView;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.evreNix.utils.AdUtil;
import com.pl.ads.FullAdmob;
import com.pl.ads.view.DIYadsListener;

public class FullAdmobInterstitial extends AdViewBase {

    public FullAdmob mInterstitialAd;

    public FullAdmobInterstitial(@NonNull AdInfoData d, String oId) {
        super(d, oId);
    }


    @Override
    public void loadAd() {
        if (hasUsefulAd()) {
            adLoaded();
            return;
        }

        // Created only on the first call; later calls reuse the same instance and listener.
        if (mInterstitialAd == null) {
            mInterstitialAd = new FullAdmob(mInsActivity, getAdId(), new DIYadsListener() {
                @Override
                public void onAdsLoaded() {
                    adLoaded(true);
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
                public void onAdClicked() {
                    adClicked();
                }
            });
        }

        // No price check is made here; a request goes out whenever no load is running.
        if (!isLoading()) {
            recordLoading();
            sendRequestEvent();
            mInterstitialAd.loadAds();
        }
    }

    @Override
    public void showAd(Object[] o) {
        super.showAd(o);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If the ad is not ready, nothing is shown and no callback is made.
                if (mInterstitialAd != null && mInterstitialAd.isReady()) {
                    mInterstitialAd.showAds(mInsActivity, AdUtil.mNativeAdsCloseTime);
                    adShowed();
                }
            }
        });
    }

}
