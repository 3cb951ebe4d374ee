/*
 * Loads and shows a PubMatic OpenWrap rewarded ad through the RewardedVideoAd2 base. loadAd splits
 * the ad id into three parts (publisher id, numeric profile id and placement id) and builds a new
 * POBRewardedAd wired to rewardedAdListener and bidEventListener. rewardedAdListener maps SDK
 * events to onLoaded, onLoadFailure, onShown, onClosed, onShowFailed, onCompleted and onClicked,
 * and records the bid price. onResume resyncs the loaded flag with the SDK's readiness, and
 * onRetry continues the existing request with proceedToLoadAd.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.openwrap.core.POBBid;
import com.pubmatic.sdk.openwrap.core.POBBidEvent;
import com.pubmatic.sdk.openwrap.core.POBBidEventListener;
import com.pubmatic.sdk.openwrap.core.POBReward;
import com.pubmatic.sdk.rewardedad.POBRewardedAd;

/**
 * 激励广告
 */
public class PubMaticRewardedAdapter2 extends RewardedVideoAd2 {

    /**
     * Only one SDK ad is kept; loadAd and release destroy the previous one before replacing or
     * dropping it.
     */
    public POBRewardedAd rewardedAd;

    public PubMaticRewardedAdapter2(Activity activity, RelativeLayout rootView) {
        super(activity, rootView);
    }

    @Override
    public void disableRefresh() {
        onRefreshState(false);
    }

    public final void onRefreshState(boolean enable) {
    }

    @Override
    public void release() {
        super.release();
        if (null != rewardedAd) {
            rewardedAd.destroy();
            rewardedAd = null;
        }
    }

    @Override
    public void loadAd(AdInfoData config, AdResultListener listener) {
        // A destroyed adapter or a missing ad id fails at once, even when an ad is cached.
        if (destroyed || config == null || TextUtils.isEmpty(config.getAdId())) {
            listener.onFailure(this);
            return;
        }
        if (isCached()) {
            listener.onSuccess(this);
            return;
        }
        reset();
        this.listener = listener;
        this.adConfig = config;
        loaded = false;
        String[] parts = splitPart(3, adConfig.getAdId());
        String pubId = parts[0];
        // -1 marks an unusable profile id: if parts[1] is not an integer, for example "abc",
        // valueOf throws, the value stays -1, and the check below fails the load.
        int profileId = -1;
        try {
            profileId = Integer.valueOf(parts[1]);
        } catch (Exception e) {
        }
        String placementId = parts[2];
        if (TextUtils.isEmpty(placementId) || TextUtils.isEmpty(pubId) || -1 == profileId) {
            // Here the whole ad id is the bid-report key, while bidEventListener reports under
            // getName().
            reportBid(adConfig.getAdId());
            onLoadFailure();
            return;
        }
        // Any previous ad is destroyed before a new one is created for the parsed ids.
        if (null != rewardedAd) {
            rewardedAd.destroy();
        }
        rewardedAd = POBRewardedAd.getRewardedAd(activity, pubId, profileId, placementId);
        rewardedAd.setListener(rewardedAdListener);
        rewardedAd.setBidEventListener(bidEventListener);
        rewardedAd.loadAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                // On resume, loaded is set from the SDK's isReady instead of being kept from
                // earlier callbacks; with no ad, it is false.
                if (null != rewardedAd && rewardedAd.isReady()) {
                    loaded = true;
                } else {
                    loaded = false;
                }
            }
        });
    }

    @Override
    public void showAd(Object[] objects) {
        super.showAd(objects);
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                if (null != rewardedAd && rewardedAd.isReady()) {
                    rewardedAd.show();
                } else {
                    // When nothing is ready, both a show failure and a load failure are reported.
                    onShowFailed();
                    onLoadFailure();
                }
            }
        });
    }

    @Override
    public void onRetry(AdInfoData config, AdFailCallback callback) {
        if (handleRetry(config, callback)) return;
        if (activity == null) return;
        // A retry resumes the existing request; with no ad built yet, it fails and reports an
        // error with code 0.
        if (null != rewardedAd) {
            rewardedAd.proceedToLoadAd();
        } else {
            onLoadFailure();
            reportError(POBRewardedAd.class.getSimpleName(), 0, "proceedToLoadAd");
        }
    }

    public POBRewardedAd.POBRewardedAdListener rewardedAdListener = new POBRewardedAd.POBRewardedAdListener() {
        @Override
        public void onAdReceived(POBRewardedAd p) {
            // The price comes from the bid attached to the received ad.
            price = p.getBid().getPrice();
            onLoaded();
        }

        @Override
        public void onAdFailedToLoad(@NonNull POBRewardedAd p, @NonNull POBError error) {
            onLoadFailure();
            reportError(POBRewardedAd.class.getSimpleName(), error.getErrorCode(), error.getErrorMessage());
        }

        @Override
        public void onAppLeaving(POBRewardedAd p) {

        }

        @Override
        public void onAdExpired(POBRewardedAd p) {

        }

        @Override
        public void onAdOpened(POBRewardedAd p) {
            onRefreshState(true);
            onShown();
        }

        @Override
        public void onAdClosed(POBRewardedAd p) {
            onClosed();
        }

        @Override
        public void onAdFailedToShow(@NonNull POBRewardedAd p, @NonNull POBError error) {
            // Unlike the not-ready case in showAd, an SDK show failure reports only onShowFailed,
            // not a load failure.
            onShowFailed();
            reportError(POBRewardedAd.class.getSimpleName(), error.getErrorCode(), error.getErrorMessage());
        }

        @Override
        public void onReceiveReward(@NonNull POBRewardedAd p, @NonNull POBReward reward) {
            // Earning the reward is what marks the ad as completed.
            onCompleted();
        }

        @Override
        public void onAdClicked(POBRewardedAd p) {
            onClicked();
        }
    };

    public POBBidEventListener bidEventListener = new POBBidEventListener() {
        @Override
        public void onBidReceived(@NonNull POBBidEvent pobBidEvent, @NonNull POBBid pobBid) {
            reportBidWithPrice(getName(), pobBid.getPrice());
        }

        @Override
        public void onBidFailed(@NonNull POBBidEvent pobBidEvent, @NonNull POBError pobError) {
            reportBid(getName());
        }
    };
}
