/*
 * Runs a Chartboost rewarded video through the shared helper. The constructor splits the ad id
 * into app key, assign value and placement id. loadAd initializes the helper, registers the
 * delegate for the placement and requests a cache when none is in progress. The delegate turns
 * Chartboost callbacks into the base class's loaded, shown, clicked, closed, rewarded and failure
 * reports, while the timer polls Chartboost to keep mAdReady current.
 */
package com.evreNix.view.adView;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

public class ChartBoostRewardVideo extends AdViewBase {
    public String mPlacementId;
    public String mAppK;
    public String mAssign;

    public ChartBoostRewardVideo(@NonNull AdInfoData adInfoData, String slotId) {
        super(adInfoData, slotId);

        // The parts are read in the constructor, so they are set before loadAd runs.
        String[] strings = spiltID(3, getAdId());
        mAppK = strings[0];
        mAssign = strings[1];
        mPlacementId= strings[2];
    }

    @Override
    public void loadAd() {
        // Any empty part fails the load at once, before the helper or the SDK is touched.
        if (TextUtils.isEmpty(mPlacementId)|| TextUtils.isEmpty(mAppK)|| TextUtils.isEmpty(mAssign)) {
            adLoadFailed();
            return;
        }

        // An ad already held is reported as loaded without a new request.
        if (hasUsefulAd()) {
            adLoaded();
            return;
        }

        ChartBoostHelper.init(mInsActivity,mAppK,mAssign);
        // The delegate is registered under the placement id on every load call.
        ChartBoostHelper.addDelageta(mPlacementId,mListener);

        // Only one cache request runs at a time; the request event and loading record come before
        // the cache call.
        if (!isLoading()) {
            sendRequestEvent();
            recordLoading();

            Chartboost.cacheRewardedVideo(mPlacementId);
        }
    }

    @Override
    public void onDestroy() {
        // Teardown only goes through the helper; the base class onDestroy is not called here.
        ChartBoostHelper.onDestroy();
    }

    @Override
    public void onUpdateTimer() {
        super.onUpdateTimer();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // mAdReady is kept as the string "true" or "false", set from Chartboost's
                // availability check on the UI thread.
                if (Chartboost.hasRewardedVideo(mPlacementId)) {
                    mAdReady = "true";
                } else {
                    mAdReady = "false";
                }
            }
        });
    }

    @Override
    public void showAd(Object[] ext) {
        super.showAd(ext);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Chartboost.hasRewardedVideo(mPlacementId)) {
                    Chartboost.showRewardedVideo(mPlacementId);
                } else {
                    // With no video available, showing reports a reward failure rather than a load
                    // failure.
                    adRewardFailed();
                }
            }
        });
    }


    public ChartboostDelegate mListener = new ChartboostDelegate() {

        @Override
        public void didCacheRewardedVideo(String location) {
            adLoaded(true);
        }


        @Override
        public void didDisplayRewardedVideo(String location) {
            adShowed();
        }


        @Override
        public void didClickRewardedVideo(String location) {
            adClicked();
        }

        @Override
        public void didCloseRewardedVideo(String location) {
            adClosed();
        }


        @Override
        public void didCompleteRewardedVideo(String location, int reward) {
            adRewarded();
        }


        @Override
        public boolean shouldDisplayRewardedVideo(String location) {
            return false;
        }
        @Override
        public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
            // The failure is logged with code 0 and the impression error's name.
            logMessage(Chartboost.class.getSimpleName(), 0,error.name());
            adLoadFailed();

        }

    };

}
