/*
 * Loads and shows a Unity Ads placement through the rewarded-ad base class. requestAd takes the
 * placement id from the second part of the split ad id, stores it and calls UnityAds.load. show
 * later calls UnityAds.show for the stored id on the UI thread. Both listeners ignore callbacks
 * whose placement id differs from the stored one, so events for other placements or for a replaced
 * id are dropped. A completed show grants the reward, any other completion reports the reward as
 * failed, and both then report a dismissal.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class UnityAdsInterstitialAdapter extends RewardedVideoAd2 {
    public String placementId;

    public UnityAdsInterstitialAdapter(Activity activity, RelativeLayout container) {
        super(activity, container);
    }

    @Override
    public void requestAd(AdInfoData info, AdAdapterFailCallback callback) {
        if (checkLoadable(info, callback)) {
            return;
        }

        // A missing activity or empty ad id returns without any notify call, while an empty
        // placement id below reports failure.
        if (activity == null || TextUtils.isEmpty(info.getAdId())) {
            return;
        }

        String[] ids = splitIds(2, info.getAdId());
        // Overwriting placementId here means later callbacks for the previous placement are
        // ignored.
        placementId = ids[1];
        if (TextUtils.isEmpty(placementId)) {
            notifyFailed();
            return;
        }

        UnityAds.load(placementId, loadListener);
    }

    @Override
    public void show(Object[] args) {
        super.show(args);

        UnityAdsInterstitialAdapter adapter = this;
        runOnUiThreadSafely(() -> adapter.showAd());
    }

    private void showAd() {
        // placementId is unset until requestAd stores it, so an earlier show fails and also
        // reports the missed reward.
        if (!TextUtils.isEmpty(placementId)) {
            UnityAds.show(activity, placementId, showListener);
        } else {
            notifyRewardFailed();
            notifyFailed();
        }
    }

    public IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String pid) {
            if (pid.equals(placementId)) {
                notifyLoaded();
            }
        }

        @Override
        public void onUnityAdsFailedToLoad(String pid, UnityAds.UnityAdsLoadError error, String message) {
            if (pid.equals(placementId)) {
                if (error == UnityAds.UnityAdsLoadError.NO_FILL) {
                    // A no-fill marks adInfo loaded; the error's enum ordinal is reported as the
                    // error code.
                    adInfo.loaded = true;
                }

                reportError(UnityAds.class.getName(), error.ordinal(), message);
                notifyFailed();
            }
        }
    };

    public IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String pid, UnityAds.UnityAdsShowError error, String message) {
            if (pid.equals(placementId)) {
                // A show failure reports only the failure, without the notifyRewardFailed call
                // that showAd makes on its own failure path.
                reportError(UnityAds.class.getName(), error.ordinal(), message);

                notifyFailed();
            }
        }

        @Override
        public void onUnityAdsShowStart(String pid) {
            if (pid.equals(placementId)) {
                notifyShowStarted();
            }
        }

        @Override
        public void onUnityAdsShowClick(String pid) {
            if (pid.equals(placementId)) {
                notifyClicked();
            }
        }

        @Override
        public void onUnityAdsShowComplete(String pid, UnityAds.UnityAdsShowCompletionState state) {
            if (pid.equals(placementId)) {
                if (state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
                    rewardUser();
                } else {
                    notifyRewardFailed();
                }
                notifyDismissed();
            }
        }
    };
}
