/*
 * Wraps a Google Mobile Ads rewarded ad in the RewardedVideoAd2 adapter lifecycle. refreshAd
 * checks isLoadBlocked and then starts RewardedAd.load on the UI thread; loadCallback stores the
 * loaded ad in rewardedAd and notifies. showAd runs a task that attaches fullScreenCallback and
 * the reward listener before showing, and those callbacks turn SDK events into the base class
 * notify calls. release clears the stored ad, so a later show reports failure.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdMobRewardedAdapter extends RewardedVideoAd2 {

    public RewardedAd rewardedAd;

    public AdMobRewardedAdapter(Activity activity, RelativeLayout container) {
        super(activity, container);
    }

    @Override
    public void release() {
        super.release();
        rewardedAd = null;
    }

    @Override
    public void refreshAd(AdInfoData config, AdFailCallback callback) {
        if (isLoadBlocked(config, callback)){
            return;
        }
        // With no activity or an empty ad id the load is skipped silently, and no failure
        // notification is sent.
        if (activity != null && !TextUtils.isEmpty(config.getAdId())) {
            activity.runOnUiThread(() -> loadRewardedAd(config));
        }
    }

    @Override
    public void showAd(Object[] args) {
        super.showAd(args);
        runTask(()-> showAd());
    }

    private void showAd(){
        if (rewardedAd != null) {
            // The content callback has to be attached before show so that dismiss, show-failure,
            // shown and click events reach the notify methods.
            rewardedAd.setFullScreenContentCallback(fullScreenCallback);
            rewardedAd.show(activity, userEarnedRewardListener);
        } else {
            // Without a loaded ad, both the show-failed and the general failed notifications are
            // sent, in that order.
            rewardedAd = null;
            notifyShowFailed();
            notifyFailed();
        }
    }

    private void loadRewardedAd(AdInfoData config) {
        RewardedAd.load(activity, config.getAdId(), AdRequestFactory.createAdRequest(), loadCallback);
    }

    public RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onAdLoaded(@NonNull RewardedAd ad) {
            rewardedAd = ad;
            notifyLoaded();
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError error) {
            // error code 3: no fill
            if (3 == error.getCode()) {
                // Only error code 3 marks adInfo as loaded even though loading failed; other codes
                // leave the flag unchanged, and every code is reported and notified as a failure.
                adInfo.loaded = true;
            }
            reportError(RewardedAd.class.getName(), error.getCode(), error.getMessage());
            notifyFailed();
        }
    };

    public FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            notifyClosed();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError err) {
            notifyFailed();
            notifyShowFailed();
            reportError(RewardedAd.class.getName(), err.getCode(), err.getMessage());
        }

        @Override
        public void onAdShowedFullScreenContent() {
            notifyShown();
        }

        @Override
        public void onAdImpression() {
        }

        @Override
        public void onAdClicked() {
            notifyClicked();
        }
    };

    private void onRewardEarned(RewardItem reward) {
        notifyRewarded();
    }

    /**
     * The reward item's type and amount are ignored; each earned reward only triggers
     * notifyRewarded.
     */
    public OnUserEarnedRewardListener userEarnedRewardListener = item -> onRewardEarned(item);
}
