/*
 * Wraps an AdColony zone played as a rewarded video. The constructor splits the ad id into an app
 * key and a zone id and queues the zone with ADColonyHelper. loadAd configures the SDK, registers
 * mRewardListener for the zone and requests an ad. The SDK sends each reward to the helper's
 * shared listener, which looks up the reward's zone and forwards it to mRewardListener, so
 * registration must come before the ad plays. mListener keeps the filled ad and reports load,
 * show, click and close events.
 */
package com.evreNix.view.adView;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;

public class ADColonyRewardVideo extends AdViewBase {
    public AdColonyInterstitial mRewardVideo;
    public String mAppK;
    public String mPlacementId;

    public ADColonyRewardVideo(@NonNull AdInfoData data, String adId) {
        super(data, adId);
        String[] pIds = spiltID(2, getAdId());
        mAppK = pIds[0];
        mPlacementId = pIds[1];
        // The zone is queued now so that the helper's init has at least one zone; init returns
        // without configuring the SDK when the queue is empty.
        ADColonyHelper.addInitPlacementID(mPlacementId);
    }

    @Override
    public void loadAd() {
        if (TextUtils.isEmpty(mPlacementId) || TextUtils.isEmpty(mAppK)) {
            logMessage(AdColony.class.getSimpleName(), 0, "mPlacementId || mAppk  is null");
            adLoadFailed();
            return;
        }
        if (hasUsefulAd()) {
            adLoaded();
        } else {
            if (!isLoading()) {
                recordLoading();
                sendRequestEvent();
                ADColonyHelper.init(mInsActivity, mAppK);
                // The helper keeps the first listener stored for a zone, so if another instance
                // has already registered this zone id, rewards for it go to that instance.
                ADColonyHelper.setRewardListener(mPlacementId, mRewardListener);
                AdColony.requestInterstitial(mPlacementId, mListener);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRewardVideo != null) {
            mRewardVideo.destroy();
            mRewardVideo = null;
        }

        // This drops the helper's zone-to-listener map and configured flag for all instances, so a
        // later init configures again only if a constructor has queued a zone since.
        ADColonyHelper.onDestroy();
    }

    @Override
    public void showAd(Object[] parameter) {
        super.showAd(parameter);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRewardVideo != null) {
                    mRewardVideo.show();
                } else {
                    // With nothing held, the call reports a failed reward rather than a failed
                    // load.
                    adRewardFailed();
                }
            }
        });
    }

    public AdColonyRewardListener mRewardListener = new AdColonyRewardListener() {
        @Override
        public void onReward(AdColonyReward reward) {
            // The helper already matched the zone, so success() alone decides between granting and
            // failing the reward.
            if (reward.success()) {
                adRewarded();
            } else {
                adRewardFailed();
            }
        }
    };

    public AdColonyInterstitialListener mListener = new AdColonyInterstitialListener() {
        @Override
        public void onRequestFilled(AdColonyInterstitial ad) {
            // A newer fill replaces the held video, and the old one is destroyed first.
            if (mRewardVideo != null) {
                mRewardVideo.destroy();
                mRewardVideo = null;
            }
            mRewardVideo = ad;

            adLoaded(true);
        }

        @Override
        public void onRequestNotFilled(AdColonyZone zone) {
            logMessage(AdColony.class.getSimpleName(), 0, "onRequestNotFilled");
            adLoadFailed();
        }

        @Override
        public void onClicked(AdColonyInterstitial ad) {
            adClicked();
        }

        @Override
        public void onExpiring(AdColonyInterstitial ad) {
            logMessage(AdColony.class.getSimpleName(), 0, "onExpiring");
            // The held video is destroyed only when it is the one expiring, but a load failure is
            // reported either way.
            if (mRewardVideo == ad) {
                mRewardVideo.destroy();
                mRewardVideo = null;
            }
            adLoadFailed();
        }

        @Override
        public void onOpened(AdColonyInterstitial ad) {
            adShowed();
        }

        @Override
        public void onClosed(AdColonyInterstitial ad) {
            adClosed();
        }

        @Override
        public void onIAPEvent(AdColonyInterstitial ad, String product_id, int engagement_type) {

        }

        @Override
        public void onLeftApplication(AdColonyInterstitial ad) {

        }
    };
}
