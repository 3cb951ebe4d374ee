/*
 * Shows an IronSource demand-only rewarded video for one placement. It follows the interstitial
 * flow: the ad id splits into an app key and a placement id, loadAd starts the shared helper and
 * registers mListener for routing, and lifecycle calls go to the helper. Shows open with no mask,
 * and both a missing ad at show time and an SDK show failure are reported as reward failures.
 */
package com.evreNix.view.adView;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;

/**
 * ironsource激励视频
 */
public class IronSourceRewardVideo extends AdViewBase {

    /**
     * Part 0 of the ad id as split by spiltID is the app key, and part 1 is the placement id.
     */
    public String mAppK;
    public String mPlacementId;

    public IronSourceRewardVideo(@NonNull AdInfoData data, String adId) {
        super(data, adId);
        final String[] split = spiltID(2, getAdId());
        mAppK = split[0];
        mPlacementId = split[1];
    }

    @Override
    public String isReady() {
        // Returned as a string: "true" only when a placement id exists and the SDK reports a video
        // available.
        String result = "false";
        if (mPlacementId != null) {
            if (IronSource.isISDemandOnlyRewardedVideoAvailable(mPlacementId)) {
                result = "true";
            }
        }
        return result;
    }

    @Override
    public void showAd(Object[] args) {
        super.showAd(args);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null placement or no available video is reported through adRewardFailed, not
                // as a load failure.
                if (mPlacementId != null) {
                    if (IronSource.isISDemandOnlyRewardedVideoAvailable(mPlacementId)) {
                        IronSource.showISDemandOnlyRewardedVideo(mPlacementId);
                        return;
                    }
                }
                adRewardFailed();
            }
        });
    }

    @Override
    public void loadAd() {
        // Only null is checked, so empty strings still reach the SDK calls.
        if (mAppK != null) {
            if (mPlacementId != null) {
                // Checked before init and before hasUsefulAd, so while a request is outstanding,
                // even a cached ad is not reported and no listener is added.
                if (isLoading()) {
                    return;
                }
                IronSourceHelper.initSDK(mInsActivity, mAppK);
                IronSourceHelper.addRewardVideoListener(mPlacementId, mListener);
                if (hasUsefulAd()) {
                    adLoaded();
                } else {
                    recordLoading();
                    sendRequestEvent();
                    IronSource.loadISDemandOnlyRewardedVideo(mPlacementId);
                }
                return;
            }
        }
        adLoadFailed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the listeners and init flag shared by all IronSource ads.
        IronSourceHelper.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        final Activity activity = mInsActivity;
        if (activity != null) {
            IronSourceHelper.onPause(activity);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        final Activity activity = mInsActivity;
        if (activity != null) {
            IronSourceHelper.onResume(activity);
        }
    }

    /**
     * Registered by loadAd under mPlacementId; a reward event calls adRewarded, and a show failure
     * is logged, then reported as a reward failure.
     */
    public ISDemandOnlyRewardedVideoListener mListener = new ISDemandOnlyRewardedVideoListener() {
        @Override
        public void onRewardedVideoAdClicked(String id) {
            adClicked();
        }

        @Override
        public void onRewardedVideoAdClosed(String id) {
            adClosed();
        }

        @Override
        public void onRewardedVideoAdLoadFailed(String id, IronSourceError error) {
            logMessage(IronSource.class.getSimpleName(), error.getErrorCode(), error.getErrorMessage());
            adLoadFailed();
        }

        @Override
        public void onRewardedVideoAdLoadSuccess(String id) {
            adLoaded(true);
        }

        @Override
        public void onRewardedVideoAdOpened(String id) {
            adShowed();
        }

        @Override
        public void onRewardedVideoAdRewarded(String id) {
            adRewarded();
        }

        @Override
        public void onRewardedVideoAdShowFailed(String id, IronSourceError error) {
            logMessage(IronSource.class.getSimpleName(), error.getErrorCode(), error.getErrorMessage());
            adRewardFailed();
        }
    };

}
