/*
 * Wraps a Unity Ads rewarded placement in the base ad lifecycle. The constructor takes the key and
 * placement from the ad id: an id with "$" is split in two, and any other id is the key alone with
 * the "rewardedVideo" placement. init registers mListener with UnityHelper for that placement.
 * loadAd reports readiness at once or records a pending load, and onUpdateTimer polls readiness
 * into mAdReady on each tick. showAd plays through UnityHelper.show so that SDK errors are sent
 * back here. A COMPLETED finish grants the reward, any other finish reports reward failure, and
 * both then close.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

public class UnityRewardVideo extends AdViewBase {
    public final String mPlacementId, mAppK;

    public UnityRewardVideo(@NonNull AdInfoData config, String name) {
        super(config, name);
        if (getAdId().contains("$")) {
            String[] ids = spiltID(2, getAdId());
            mAppK = ids[0];
            mPlacementId = ids[1];
        } else {
            mAppK = getAdId();
            mPlacementId = UnityHelper.PLACEMENT_REWARD_VIDEO;
        }
    }

    @Override
    public void init(Activity insActivity, RelativeLayout layout) {
        super.init(insActivity, layout);
        UnityHelper.initSdk(mInsActivity, mAppK);
        UnityHelper.setListener(mPlacementId, mListener);
    }

    @Override
    public void loadAd() {
        if (TextUtils.isEmpty(mPlacementId) || TextUtils.isEmpty(mAppK)) {
            adLoadFailed();
        } else {
            // An ad the base already holds is reported before the SDK is asked.
            if (hasUsefulAd()) {
                adLoaded();
                return;
            }
            if (UnityAds.isReady(mPlacementId)) {
                adLoaded();
            } else {
                // When the SDK is not ready, the load stays pending until onUnityAdsReady reports
                // it.
                recordLoading();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Shared UnityHelper state is cleared before the base teardown runs.
        UnityHelper.destroy();
        super.onDestroy();
    }

    @Override
    public void onUpdateTimer() {
        super.onUpdateTimer();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Readiness is polled on the UI thread and stored as the string "true" or "false".
                if (UnityAds.isReady(mPlacementId)) {
                    mAdReady = "true";
                } else {
                    mAdReady = "false";
                }
            }
        });

    }

    public IUnityAdsExtendedListener mListener = new IUnityAdsExtendedListener() {
        @Override
        public void onUnityAdsClick(String s) {
           adClicked();
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String errorMsg) {
            // Playback and show errors count as a failed reward; any other error counts as a
            // failed load, and its name is logged.
            if (unityAdsError == UnityAds.UnityAdsError.VIDEO_PLAYER_ERROR || unityAdsError == UnityAds.UnityAdsError.SHOW_ERROR) {
                adRewardFailed();
            } else {
                adLoadFailed();
                logMessage(UnityAds.class.getName(), unityAdsError.hashCode(), unityAdsError.name());
            }
        }

        @Override
        public void onUnityAdsPlacementStateChanged(String s, UnityAds.PlacementState placementState, UnityAds.PlacementState placementState1) {

        }

        @Override
        public void onUnityAdsReady(String s) {
            adLoaded();
        }

        @Override
        public void onUnityAdsStart(String s) {
            adShowed();
        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            if (finishState == UnityAds.FinishState.COMPLETED) {
               adRewarded();
            } else {
               adRewardFailed();
            }
            adClosed();
        }
    };

    @Override
    public void showAd(Object[] extra) {
        super.showAd(extra);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (UnityAds.isReady(mPlacementId)) {
                    // UnityHelper.show records this placement as current, so errors during
                    // playback reach mListener.
                    UnityHelper.show(mInsActivity, mPlacementId);
                } else {
                    // A show request with nothing ready is reported as a failed reward.
                    adRewardFailed();
                }
            }
        });
    }
}
