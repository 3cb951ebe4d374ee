/*
 * Shows a Smaato rewarded interstitial within the AdViewBase lifecycle. init sets up the SDK
 * through SmaatoHelper when an app key is present, and loadAd requests an ad for the placement id.
 * eventListener then receives the result and maps each SDK event to a base-class callback. It
 * keeps the delivered ad in mRewardedAd and drops it on load failure, show error, close and TTL
 * expiry. showAd shows the held ad on the UI thread, so a new load is needed after each drop.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedError;
import com.smaato.sdk.rewarded.RewardedInterstitial;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.rewarded.RewardedRequestError;

/**
 * Smaato rewarded video; the ad id splits into app key (index 0) and placement id (index 1).
 */
public class SmaatoRewardVideo extends AdViewBase {
    public String mAppK;
    public String mPlacementId;
    public RewardedInterstitialAd mRewardedAd;

    public SmaatoRewardVideo(@NonNull AdInfoData adInfoData, String realAdId) {
        super(adInfoData, realAdId);
        // Either part can come back empty; loadAd then reports failure on every call without
        // sending a request.
        String[] sp = spiltID(2, getAdId());
        mAppK = sp[0];
        mPlacementId = sp[1];
    }

    @Override
    public void init(Activity activity, RelativeLayout layout) {
        super.init(activity, layout);
        // With an empty app key the SDK is never set up here, and loadAd fails at its own guard.
        if (!TextUtils.isEmpty(mAppK)) {
            SmaatoHelper.init(activity, mAppK);
        }
    }

    @Override
    public void loadAd() {
        if (TextUtils.isEmpty(mPlacementId) || TextUtils.isEmpty(mAppK)) {
            adLoadFailed();
            return;
        }
        // If hasUsefulAd reports an ad, adLoaded is reported again without a request. Otherwise a
        // request starts only when none is in flight, so calls made during a load do nothing.
        if (hasUsefulAd()) {
            adLoaded();
        } else if (!isLoading()) {
            sendRequestEvent();
            recordLoading();
            RewardedInterstitial.loadAd(mPlacementId, eventListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SmaatoHelper.onDestroy();
        // Clearing the ad means a showAd after destroy reports a reward failure instead of
        // showing.
        mRewardedAd = null;
    }

    /**
     * Results arrive asynchronously after loadAd. Every event that ends an ad's use clears
     * mRewardedAd; click, start and reward leave it in place.
     */
    public EventListener eventListener = new EventListener() {
        @Override
        public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
            mRewardedAd = rewardedInterstitialAd;
            adLoaded();
        }

        @Override
        public void onAdFailedToLoad(@NonNull RewardedRequestError rewardedRequestError) {
            mRewardedAd = null;
            adLoadFailed();
        }

        @Override
        public void onAdError(@NonNull RewardedInterstitialAd rewardedInterstitialAd, @NonNull RewardedError rewardedError) {
            // A show error is reported as a reward failure, not a load failure, and the error text
            // is logged under the SDK class name.
            mRewardedAd = null;
            adRewardFailed();
            logMessage(RewardedInterstitialAd.class.getName(), 3, rewardedError.toString());
        }

        @Override
        public void onAdClosed(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
            // A closed ad cannot be shown again, so the next showAd fails until another load
            // succeeds.
            mRewardedAd = null;
            adClosed();
        }

        @Override
        public void onAdClicked(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
            adClicked();
        }

        @Override
        public void onAdStarted(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
            adShowed();
        }

        @Override
        public void onAdReward(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
            adRewarded();
        }

        @Override
        public void onAdTTLExpired(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
            // An expired ad counts as a load failure and is discarded, so a later loadAd requests
            // a fresh one.
            mRewardedAd = null;
            adLoadFailed();
        }
    };

    @Override
    public void showAd(Object[] obj) {
        super.showAd(obj);
        // The ad is shown on the UI thread. If nothing is held (never loaded, closed, errored or
        // expired), a reward failure is reported instead.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRewardedAd != null) {
                    mRewardedAd.showAd();
                } else {
                    adRewardFailed();
                }
            }
        });
    }
}
