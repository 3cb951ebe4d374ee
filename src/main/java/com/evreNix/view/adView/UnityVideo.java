/*
 * Wraps a Unity Ads video placement that gives no reward in the base ad lifecycle. Ids are parsed
 * as in the rewarded format, but the default placement is "video". init registers mListener with
 * UnityHelper, loadAd reports readiness or records a pending load, and onUpdateTimer polls
 * readiness into mAdReady. Finishing only closes the ad, whatever the finish state. showAd calls
 * UnityAds.show directly, so UnityHelper's current placement is not set by this call.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

public class UnityVideo extends AdViewBase {
    public String mPlacementId, mAppK;

    public UnityVideo(@NonNull AdInfoData config, String name) {
        super(config, name);
        if (getAdId().contains("$")) {
            String[] ids = spiltID(2, getAdId());
            mAppK = ids[0];
            mPlacementId = ids[1];
        } else {
            mAppK = getAdId();
            mPlacementId = UnityHelper.PLACEMENT_VIDEO;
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
            // A cached ad is reported as loaded without asking the SDK.
            if (hasUsefulAd()) {
                adLoaded();
                return;
            }
            if (UnityAds.isReady(mPlacementId)) {
                adLoaded();
            } else {
                // The pending load is completed later by onUnityAdsReady.
                recordLoading();
            }
        }
    }

    @Override
    public void onDestroy() {
        // This also clears listeners registered by other Unity formats, because the map is static.
        UnityHelper.destroy();
        super.onDestroy();
    }

    @Override
    public void onUpdateTimer() {
        super.onUpdateTimer();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The readiness flag is refreshed on the UI thread on every timer tick.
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
        public void onUnityAdsReady(String s) {
            adLoaded();
        }

        @Override
        public void onUnityAdsStart(String s) {
            adShowed();
        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            // The finish state is ignored; both completed and skipped playback just close.
            adClosed();
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String errorMsg) {
            // Playback and show errors trigger no callback; other errors are logged with the SDK
            // message and reported as a failed load.
            if (unityAdsError == UnityAds.UnityAdsError.VIDEO_PLAYER_ERROR || unityAdsError == UnityAds.UnityAdsError.SHOW_ERROR) {

            } else {
                logMessage(UnityAds.class.getName(), unityAdsError.hashCode(), errorMsg);
                adLoadFailed();
            }
        }

        @Override
        public void onUnityAdsClick(String s) {
            adClicked();
        }

        @Override
        public void onUnityAdsPlacementStateChanged(String s, UnityAds.PlacementState placementState, UnityAds.PlacementState placementState1) {

        }
    };

    @Override
    public void showAd(Object[] extra) {
        super.showAd(extra);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When not ready, the show request is reported as a load failure.
                if (UnityAds.isReady(mPlacementId)) {
                    // Showing directly leaves UnityHelper's current placement unchanged.
                    UnityAds.show(mInsActivity, mPlacementId);
                } else {
                    adLoadFailed();
                }
            }
        });
    }
}
