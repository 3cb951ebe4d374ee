/*
 * Loads and shows a full-screen interstitial ad from Google Mobile Ads. loadAd creates the
 * InterstitialAd and its listener once, reports loads, failures, clicks and closes to the base
 * class and UserValueUtils, and skips a request while one is in progress. onUpdateTimer keeps
 * mAdReady in step with the SDK's loaded state, and showAd displays the ad only when it is loaded,
 * from the base class mask callback.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.evreNix.listener.OnCallbackListener;
import com.evreNix.utils.UserValueUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

public class AdmobInterstitial extends AdViewBase {
    public InterstitialAd mInterstitialAd;

    public AdmobInterstitial(@NonNull AdInfoData adInfoData, String planName) {
        super(adInfoData, planName);
    }

    @Override
    public void init(final Activity insActivity, final RelativeLayout bannerLayout) {
        super.init(insActivity, bannerLayout);
        AdmobHelper.init(insActivity, getAdId());
    }

    @Override
    public void loadAd(){
        // An ad still usable is reported as loaded again without a new request.
        if (hasUsefulAd()){
            adLoaded();
            return;
        }

        if (mInterstitialAd == null) {
            mInterstitialAd = new InterstitialAd(mInsActivity);
            mInterstitialAd.setAdUnitId(getAdId());

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    adLoaded(true);
                    // Ad state 1 marks a successful load; failures record -1 for no fill and 0 for
                    // any other error.
                    UserValueUtils.changeAdState(getAdId(), getAdType(), 1);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError errorCode) {
                    // Code to be executed when an ad request fails.
                    logMessage(InterstitialAd.class.getName(), errorCode.getCode(), errorCode.getMessage());
                    adLoadFailed();
                    UserValueUtils.changeAdState(getAdId(), getAdType(), errorCode.getCode() == AdRequest.ERROR_CODE_NO_FILL ? -1 : 0);
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                    adClicked();
                }

                @Override
                public void onAdClosed() {
                    adClosed();
                }
            });
        }
        // isLoading and recordLoading keep a second request from going out while one is pending.
        if (!isLoading()){
            recordLoading();
            sendRequestEvent();
            mInterstitialAd.loadAd(AdmobHelper.getBuilder().build());
        }
    }

    @Override
    public void onUpdateTimer() {
        super.onUpdateTimer();

        // Readiness is read from the SDK on the UI thread and stored as the string "true" or
        // "false".
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()){
                    mAdReady = "true";
                }else{
                    mAdReady = "false";
                }
            }
        });
    }

    @Override
    public void showAd(Object[] objects) {
        super.showAd(objects);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()){
                    // The ad is shown and reported only from the mask callback, so the mask comes
                    // up before the interstitial.
                    showMaskBeforeAd(new OnCallbackListener() {
                        @Override
                        public void onCallback() {
                            mInterstitialAd.show();
                            adShowed();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        AdmobHelper.destroy();
        super.onDestroy();
    }
}
