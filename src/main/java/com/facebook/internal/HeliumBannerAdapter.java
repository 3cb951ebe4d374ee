/*
 * Wraps a Helium rewarded ad behind the RewardedVideoAd2 adapter interface. fetchAd makes the
 * actual request: it stores the listener and ad info, parses the placement from the ad id and
 * starts a load. The load outcome and the bid, reward, show and close events then arrive through
 * rewardedListener. loadAd makes no request and only reports whether the fetched ad is ready, and
 * onPauseCheck resyncs ready the same way. showAd plays the ad or reports a show failure.
 */
package com.facebook.internal;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chartboost.heliumsdk.ad.HeliumAdError;
import com.chartboost.heliumsdk.ad.HeliumRewardedAd;
import com.chartboost.heliumsdk.ad.HeliumRewardedAdListener;

import java.util.HashMap;

public class HeliumBannerAdapter extends RewardedVideoAd2 {

    // rewarded
    public HeliumRewardedAd rewardedAd;

    public String placementId;

    public HeliumBannerAdapter(Activity activity, RelativeLayout container) {
        super(activity, container);
    }

    @Override
    public void fetchAd(AdInfoData mAdData, AdResultListener resultListener) {

        // A fetch already in progress or a missing id fails at once; a still valid cached ad
        // succeeds at once without a new request.
        if (loadingFlag || mAdData == null || TextUtils.isEmpty(mAdData.getAdId())) {
            resultListener.onFailure(this);
            return;
        }
        if (isCacheValid()) {
            resultListener.onSuccess(this);
            return;
        }

        this.resultListener = resultListener;
        this.adInfo = mAdData;
        prepare();
        ready = false;

        // The placement is the third element of a three-part split of the ad id.
        this.placementId = splitPart(3, this.adInfo.getAdId())[2];
        // An empty placement only reports the id and returns, with no call to the result listener.
        if (TextUtils.isEmpty(placementId)) {
            reportMessage(placementId);
            return;
        }
        rewardedAd = new HeliumRewardedAd(placementId, rewardedListener);
        prepare();
        // load data
        rewardedAd.load();
    }

    @Override
    public void showAd(Object[] mixId) {
        super.showAd(mixId);
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                // When nothing is ready, both a show failure and a general failure are reported.
                if (rewardedAd == null || !rewardedAd.readyToShow()) {
                    onShowFailed();
                    onFailure();
                    return;
                }
                rewardedAd.show();
            }
        });
    }

    @Override
    public void loadAd(AdInfoData mAdData, AdFailCallback resultListener) {

        if (shouldSkipLoad(mAdData, resultListener)) return;
        if (activity == null) return;

        // Reflects the state left by fetchAd instead of requesting a new ad.
        if (rewardedAd != null && rewardedAd.readyToShow()) {
            onLoaded();
        } else {
            onFailure();
        }
    }

    @Override
    public void onPauseCheck() {
        super.onPauseCheck();
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                // Resyncs ready with the SDK's own readiness, on the UI thread.
                if (rewardedAd != null && rewardedAd.readyToShow()) {
                    ready = true;
                } else {
                    ready = false;
                }
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        rewardedAd = null;
    }

    public HeliumRewardedAdListener rewardedListener = new HeliumRewardedAdListener() {
        @Override
        public void didReceiveWinningBid(String s, HashMap<String, String> hashMap) {
            // report bid
            try {
                // A missing "price" key yields null and a non-numeric value fails to parse; both
                // throw and are reported with code 1 instead of a bid.
                bidPrice = Double.parseDouble(hashMap.get("price"));
                reportBid(placementId, bidPrice);
            } catch (Exception e) {
                reportMessage(placementId);
                reportError(HeliumRewardedAd.class.getSimpleName(), 1, e.toString());
            }
        }

        @Override
        public void didCache(@NonNull String s, @Nullable HeliumAdError heliumAdError) {
            if (heliumAdError != null) {
                reportMessage(placementId);
                onFailure();
                reportError(HeliumRewardedAd.class.getSimpleName(), heliumAdError.code, heliumAdError.getMessage());
                return;
            }
            // bid info
            bidPrice = adInfo.biddingPrice;
            onLoaded();
        }

        @Override
        public void didClose(String s, HeliumAdError heliumAdError) {
            if (heliumAdError != null) {
                reportError(HeliumRewardedAd.class.getSimpleName(), heliumAdError.code, heliumAdError.getMessage());
            }
            // new Handler() binds to the looper of the thread running didClose, so onClosed runs
            // there after a 1 ms delay rather than inside this callback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onClosed();
                }
            }, 1L);
        }

        @Override
        public void didReceiveReward(String s, String s1) {
            onRewardEarned();
        }

        @Override
        public void didShow(String s, HeliumAdError heliumAdError) {
            if (heliumAdError != null) {
                // A show error is reported and signalled as a show failure; onShown is not called.
                reportError(HeliumRewardedAd.class.getSimpleName(), heliumAdError.code, heliumAdError.getMessage());
                onShowFailed();
                return;
            }
            onShown();
        }

        @Override
        public void didRecordImpression(@NonNull String s) {

        }

        @Override
        public void didClick(@NonNull String s, @Nullable HeliumAdError heliumAdError) {
            onClicked();
        }
    };


}
