/*
 * Runs an InMobi rewarded ad through the InMobiInterstitial class, with the same bid-then-load
 * flow as the interstitial slot. requestBidding creates and preloads the ad, and the fetch
 * callbacks report the bid. loadAd completes the load, and the load callbacks report the result.
 * onRewardsUnlocked maps to adRewarded, while a failed display or an unready ad at show time maps
 * to adRewardFailed.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.Map;

public class InmobiRewardVideo extends AdViewBase {

    public final String mAppK;
    public final String mPlacementId;
    public InMobiInterstitial mRewardVideo;

    public InmobiRewardVideo(@NonNull AdInfoData data, String insId) {
        super(data, insId);
        // The id splits into the app key and the placement id, in that order.
        String[] keys = spiltID(2, getAdId());
        mAppK = keys[0];
        mPlacementId = keys[1];
    }

    @Override
    public void init(Activity ctx, RelativeLayout layout) {
        super.init(ctx, layout);
        if (TextUtils.isEmpty(mAppK))
            return;
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InmobiHelper.init(ctx, mAppK);
            }
        });

    }

    @Override
    public void loadAd() {
        // An empty placement fails, a usable ad is reported loaded at once, and a missing ad
        // object fails. Otherwise a load starts unless one is running, with mCachePrice taken as
        // the real price; the listener is not re-attached here.
        if (TextUtils.isEmpty(mPlacementId)) {
            adLoadFailed();
            return;
        }
        if (hasUsefulAd()) {
            adLoaded();
        } else if (null == mRewardVideo) {
            adLoadFailed();
            logMessage(InMobiInterstitial.class.getSimpleName(), 0, "");
        } else if (!isLoading()) {
            mRealPrice = mCachePrice;
            sendRequestEvent();
            recordLoading();
            mRewardVideo.getPreloadManager().load();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRewardVideo = null;
        mListener = null;
        // The helper flag is static, so clearing it makes the next init from any slot call the SDK
        // init again.
        InmobiHelper.destroy();
    }

    @Override
    public void onUpdateTimer() {
        super.onUpdateTimer();
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRewardVideo == null || !mRewardVideo.isReady())
                    mAdReady = "false";
                else
                    mAdReady = "true";
            }
        });
    }

    public InterstitialAdEventListener mListener = new InterstitialAdEventListener() {
        @Override
        public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial, AdMetaInfo adMetaInfo) {
            adLoaded(true);
        }

        @Override
        public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
            // Discarding the ad on load failure makes the next requestBidding build a new one.
            mRewardVideo = null;
            adLoadFailed();
            logMessage(InMobiInterstitial.class.getSimpleName(), 0,
                    status.getMessage());
        }

        @Override
        public void onAdDisplayed(InMobiInterstitial ad, AdMetaInfo info) {
            adShowed();
        }

        @Override
        public void onAdDisplayFailed(InMobiInterstitial ad) {
            // A display failure is reported the same way as showing an unready ad in showAd.
            adRewardFailed();
        }

        @Override
        public void onAdDismissed(InMobiInterstitial ad) {
            adClosed();
        }

        @Override
        public void onRewardsUnlocked(InMobiInterstitial ad, Map<Object, Object> map) {
            adRewarded();
        }

        @Override
        public void onAdClicked(InMobiInterstitial ad, Map<Object, Object> map) {
            adClicked();
        }

        @Override
        public void onAdFetchFailed(@NonNull InMobiInterstitial adunit, @NonNull InMobiAdRequestStatus status) {
            biddingRequestError(mPlacementId);
        }

        @Override
        public void onAdFetchSuccessful(@NonNull InMobiInterstitial adunit, @NonNull AdMetaInfo info) {
            double bidPrice = info.getBid();
            biddingRequestSuccess(mPlacementId, bidPrice);
        }
    };

    @Override
    public void requestBidding() {
        // The attempt is recorded before validation, so invalid placements still count as a
        // bidding attempt; the placement must parse as a long, otherwise the error is reported
        // with the raw placement.
        if (mRequestBidding)
            return;
        recordBidding();
        if (TextUtils.isEmpty(mPlacementId)) {
            biddingRequestError("");
            return;
        }
        long placeId;
        try {
            placeId = Long.parseLong(mPlacementId);
        } catch (Exception e) {
            biddingRequestError(mPlacementId);
            return;
        }
        if (null == mRewardVideo)
            mRewardVideo = new InMobiInterstitial(mInsActivity, placeId, mListener);
        mRewardVideo.getPreloadManager().preload();
    }

    @Override
    public void showAd(Object[] objects) {
        super.showAd(objects);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Unlike the interstitial slot, an unready ad here is reported as a reward
                // failure.
                if (null != mRewardVideo && mRewardVideo.isReady()) {
                    mRewardVideo.show();
                } else
                    adRewardFailed();
            }
        });
    }
}
