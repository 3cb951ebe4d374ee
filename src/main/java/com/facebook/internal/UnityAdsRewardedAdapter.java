/*
 * Loads and shows a Unity Ads placement through the InterstitialAdapter2 base class. tryLoad takes
 * the second part of the ad id as placementId and calls UnityAds.load with the shared load
 * listener, and onAdRequested shows the placement on the UI thread with the shared show listener.
 * Both listeners act only on callbacks whose id equals the current placementId. A show failure
 * reports onLoadFailed, and show completion in any state reports onDismissed.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * Ad Loader
 */
public class UnityAdsRewardedAdapter extends InterstitialAdapter2 {

    public UnityAdsRewardedAdapter(Activity activity, RelativeLayout container) {
        super(activity, container);
    }

    /**
     * Set only by tryLoad; while it is null or empty, showUnityAd reports onLoadFailed instead of
     * showing.
     */
    public String placementId;

    public IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String id) {
            // Callbacks for any other id, including a placement that a later tryLoad replaced, are
            // ignored.
            if (id.equals(placementId)){
                onLoaded();
            }
        }

        @Override
        public void onUnityAdsFailedToLoad(String id, UnityAds.UnityAdsLoadError error, String message) {
            if (id.equals(placementId)) {
                // Only NO_FILL sets adInfo.loaded; reportError gets the error's ordinal as its
                // code.
                if (error == UnityAds.UnityAdsLoadError.NO_FILL) {
                    adInfo.loaded = true;
                }
                reportError(UnityAds.class.getName(), error.ordinal(), message);
                onLoadFailed();
            }
        }
    };

    public IUnityAdsShowListener showListener = new IUnityAdsShowListener() {

        @Override
        public void onUnityAdsShowFailure(String id, UnityAds.UnityAdsShowError error, String message) {
            if (id.equals(placementId)) {
                // A show failure goes to onLoadFailed, not to a show-failure hook.
                onLoadFailed();
            }
        }

        @Override
        public void onUnityAdsShowStart(String id) {
            if (id.equals(placementId)) {
                onShown();
            }
        }

        @Override
        public void onUnityAdsShowClick(String id) {
            if (id.equals(placementId)) {
                onClicked();
            }
        }

        @Override
        public void onUnityAdsShowComplete(String id, UnityAds.UnityAdsShowCompletionState completionState) {
            // onDismissed runs whatever the completion state is, whether the ad completed or was
            // skipped.
            if (id.equals(placementId)) {
                onDismissed();
            }
        }
    };

    //显示广告原始信息
    public void onAdRequested(final Object[] param) {
        super.onAdRequested(param);
        runOnUiThreadSafely(this::showUnityAd);
    }

    private void showUnityAd() {
        if (!TextUtils.isEmpty(placementId)) {
            UnityAds.show(activity, placementId, showListener);
        } else {
            onLoadFailed();
        }
    }

    @Override
    public void tryLoad(final AdInfoData param, final AdFailCallback listener) {
        // When scheduleRetry returns true, this call stops here and makes no callback.
        if (scheduleRetry(param, listener)) {
            return;
        }
        if (activity == null || TextUtils.isEmpty(param.getAdId())) {
            return;
        }
        String[] units = splitPart(2,param.getAdId());
        // Whatever is at index 1, even an empty value, goes straight to UnityAds.load.
        placementId = units[1];
        UnityAds.load(placementId, loadListener);

    }
}
