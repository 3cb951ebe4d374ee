/*
 * Loads and shows an AdMob rewarded video through the RewardedAd instance API. Each loadAd call
 * that passes the usable-ad and loading checks creates a new RewardedAd and requests it with
 * extras. The result is reported to the base class and to UserValueUtils. showAd presents the ad
 * only if it is loaded, and closing or failing clears it. onUpdateTimer works out mAdReady again
 * from the instance's loaded state on the UI thread.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.evreNix.utils.UserValueUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdmobRewardVideo extends AdViewBase {
    public AdRequest.Builder adRequestBuilder;
    public RewardedAd mRewardedAd;

    public AdmobRewardVideo(@NonNull AdInfoData infoData, String idx) {
        super(infoData, idx);
    }

    @Override
    public void init(final Activity activity, final RelativeLayout v) {
        super.init(activity, v);
        AdmobHelper.init(activity, getAdId());
    }

    @Override
    public void loadAd() {
        // A usable ad is reported as loaded again without sending a new request.
        if (hasUsefulAd()) {
            adLoaded();
            return;
        }

        if (isLoading()) {
            return;
        }

        recordLoading();

        // Each request uses a new instance, which replaces any earlier one, including an unused
        // one.
        mRewardedAd = new RewardedAd(mInsActivity, getAdId());

        Bundle extras = new Bundle();
        // This extra is sent with every rewarded request through the shared request builder.
        extras.putBoolean("_noRefresh", true);
        adRequestBuilder = AdmobHelper.getBuilder(extras);

        sendRequestEvent();
        mRewardedAd.loadAd(adRequestBuilder.build(), new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                adLoaded(true);
                UserValueUtils.changeAdState(getAdId(), getAdType(), 1);
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError adError) {
                logMessage(RewardedAd.class.getName(), adError.getCode(), adError.getMessage());
                adLoadFailed();
                // The ad state is recorded as 1 after a load, -1 for a no-fill error and 0 for any
                // other error. For example, ERROR_CODE_NO_FILL records -1.
                UserValueUtils.changeAdState(getAdId(), getAdType(), (adError.getCode() == AdRequest.ERROR_CODE_NO_FILL) ? -1 : 0);
            }
        });
    }

    @Override
    public void showAd(final Object[] args) {
        super.showAd(args);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the ad only if it exists and the SDK reports it loaded. Otherwise the
                // reward is reported as failed at once.
                if (mRewardedAd != null && mRewardedAd.isLoaded()) {
                    mRewardedAd.show(mInsActivity, new RewardedAdCallback() {
                        @Override
                        public void onRewardedAdOpened() {
                            adShowed();
                        }

                        @Override
                        public void onRewardedAdClosed() {
                            // Cleared on close so the next loadAd builds a new instance.
                            mRewardedAd = null;
                            adClosed();
                        }

                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // The reward is reported on its own, apart from the close event that
                            // follows. A close without this event means no reward.
                            adRewarded();
                        }

                        @Override
                        public void onRewardedAdFailedToShow(AdError adError) {
                            mRewardedAd = null;
                            adRewardFailed();
                            logMessage(RewardedAd.class.getName(), adError.getCode(), adError.getMessage());
                        }

                        // The int overload is left empty, so only the AdError overload reports a
                        // failure to show.
                        @Override
                        public void onRewardedAdFailedToShow(int i) {
                        }
                    });
                } else {
                    mRewardedAd = null;
                    adRewardFailed();
                }
            }
        });
    }

    @Override
    public void onUpdateTimer() {
        super.onUpdateTimer();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Whatever the base timer did, the flag is set again here from the instance
                // itself, as the string "true" or "false".
                if (mRewardedAd != null && mRewardedAd.isLoaded()) {
                    mAdReady = "true";
                } else {
                    mAdReady = "false";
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
