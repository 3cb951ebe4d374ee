/*
 * Loads and shows an AdMob rewarded ad for the rewarded-ad base class. requestAd returns early
 * when checkLoadable returns true, and otherwise starts RewardedAd.load on the UI thread.
 * loadCallback stores the loaded ad and reports the result to both the base class and
 * AdmobRotator. show later runs showAd on the UI thread, which attaches contentCallback and
 * rewardListener to the stored ad, so a successful load must fill rewardedAd before show can
 * display anything. release drops the stored ad.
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
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdMobRewardedAdapter2 extends RewardedVideoAd2 {
    public RewardedAd rewardedAd;

    public AdMobRewardedAdapter2(Activity activity, RelativeLayout container) {
        super(activity, container);
    }

    @Override
    public void release() {
        super.release();

        rewardedAd = null;
    }

    @Override
    public void requestAd(AdInfoData info, AdAdapterFailCallback callback) {
        if (checkLoadable(info, callback)) {
            return;
        }

        // An activity is needed both to post to the UI thread and to load the ad; a missing
        // activity or empty ad id ends the request here without any notify call.
        if (activity == null || TextUtils.isEmpty(info.getAdId())) {
            return;
        }

        activity.runOnUiThread(() -> loadAd(info));
    }

    @Override
    public void show(Object[] args) {
        super.show(args);

        AdMobRewardedAdapter2 self = this;
        runOnUiThreadSafely(() -> self.showAd());
    }

    private void loadAd(AdInfoData info) {
        RewardedAd.load(activity, info.getAdId(), AdMobProvider.buildAdRequest(), loadCallback);
    }

    private void showAd() {
        if (rewardedAd != null) {
            rewardedAd.setFullScreenContentCallback(contentCallback);
            rewardedAd.show(activity, rewardListener);
        } else {
            // With no loaded ad the show fails at once, reporting both the missed reward and the
            // failure.
            rewardedAd = null;
            notifyRewardFailed();
            notifyFailed();
        }
    }

    public FullScreenContentCallback contentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdShowedFullScreenContent() {
            notifyShowStarted();
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            notifyDismissed();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            notifyFailed();
            notifyRewardFailed();

            reportError(RewardedAd.class.getName(), adError.getCode(), adError.getMessage());
        }

        @Override
        public void onAdImpression() {
        }

        @Override
        public void onAdClicked() {
            notifyClicked();
        }
    };

    public RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onAdLoaded(@NonNull RewardedAd rewordAd) {
            rewardedAd = rewordAd;

            notifyLoaded();

            // A successful load reports state 1 to AdmobRotator for this placement and slot; the
            // failure path reports -1 or 0.
            AdmobRotator.getInstance().updateAdState(getPlacementId(), getSlotType(), 1);
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
            // 3 is AdMob's no-fill error code
            if (3 == adError.getCode()) {
                // A no-fill sets adInfo.loaded even though no ad was stored.
                adInfo.loaded = true;
            }
            reportError(RewardedAd.class.getName(), adError.getCode(), adError.getMessage());

            notifyFailed();

            // Rotator state is -1 for a no-fill (code 3) and 0 for any other load error.
            AdmobRotator.getInstance().updateAdState(getPlacementId(), getSlotType(), adError.getCode() == 3 ? -1 : 0);
        }
    };

    /**
     * Grants the reward when AdMob reports it earned; the reward item itself is not read.
     */
    public OnUserEarnedRewardListener rewardListener = rewardItem -> {
        rewardUser();
    };
}
