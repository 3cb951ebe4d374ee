/*
 * Wraps a MAX rewarded ad with the same flow as the interstitial. requestBidding gets the
 * MaxRewardedAd, wires its listener and loads it; loadAd only reports readiness, and showAd
 * displays the ad on the UI thread. The listener maps video start to adShowed, the reward grant to
 * adRewarded and hiding to adClosed.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

public class ApplovinMaxRewardVideo extends AdViewBase {
    public String mAppK;
    public String mPlacementId;
    public MaxRewardedAd mRewardVideo;

    public ApplovinMaxRewardVideo(@NonNull AdInfoData data, String mAdId) {
        super(data, mAdId);
    }

    @Override
    public void init(Activity activity, RelativeLayout layout) {
        super.init(activity, layout);
        // mAppK and mPlacementId are set here, so requestBidding fails at once with adLoadFailed
        // if init has not run.
        String[] strings = spiltID(2, getAdId());
        mAppK = strings[0];
        mPlacementId = strings[1];
        ApplovinMaxHelper.init(mInsActivity, mAppK);
    }

    @Override
    public String isReady() {
        return mRewardVideo != null && mRewardVideo.isReady() ? "true" : "false";
    }

    @Override
    public void loadAd() {
        // No request is made here; the result depends on a held ad or on the SDK object already
        // being ready.
        if (hasUsefulAd()) {
            adLoaded();
            return;
        }
        if (TextUtils.isEmpty(mPlacementId)) {
            adLoadFailed();
            return;
        }
        if (mRewardVideo != null && mRewardVideo.isReady()) {
            adLoaded();
        } else {
            adLoadFailed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ApplovinMaxHelper.destroy();
        // The shared SDK state is always reset first, and the ad object is destroyed and cleared
        // only when one exists.
        if (mRewardVideo != null) {
            mRewardVideo.destroy();
            mRewardVideo = null;
        }
    }

    @Override
    public void requestBidding() {
        if (TextUtils.isEmpty(mPlacementId)) {
            adLoadFailed();
            return;
        }
        // Returns early while a bidding request is active, so repeated calls do not start parallel
        // loads.
        if (mRequestBidding) {
            return;
        }
        if (mRewardVideo == null) {
            // getInstance is called once per wrapper, and the listener is attached in the same
            // step.
            mRewardVideo = MaxRewardedAd.getInstance(mPlacementId,
                    ApplovinMaxHelper.getApplovinSdk(mAppK, mInsActivity),
                    mInsActivity);
            mRewardVideo.setListener(new MaxRewardedAdListener() {
                @Override
                public void onAdLoaded(MaxAd maxAd) {
                    if (maxAd != null) {
                        // Revenue times 1000 goes to biddingRequestSuccess and mRealPrice, so 0.01
                        // becomes 10.0.
                        biddingRequestSuccess(getAdId(), maxAd.getRevenue() * 1000);
                        mRealPrice = maxAd.getRevenue() * 1000;
                        adLoaded();
                    } else {
                        biddingRequestError(getAdId());
                        adLoadFailed();
                    }
                }

                @Override
                public void onAdLoadFailed(String s, int i) {
                    biddingRequestError(getAdId());
                    adLoadFailed();
                    logMessage(MaxRewardedAd.class.getName(), i, "onAdLoadFailed");
                }

                // Display failure and load failure use different callbacks: this one reports
                // adRewardFailed.
                @Override
                public void onAdDisplayFailed(MaxAd maxAd, int i) {
                    adRewardFailed();
                    logMessage(MaxRewardedAd.class.getName(), i, "onAdDisplayFailed");
                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {

                }

                @Override
                public void onAdClicked(MaxAd maxAd) {
                    adClicked();
                }

                @Override
                public void onAdHidden(MaxAd maxAd) {
                    adClosed();
                }

                // The start of the video, not onAdDisplayed, is treated as the show event.
                @Override
                public void onRewardedVideoStarted(MaxAd maxAd) {
                    adShowed();
                }

                @Override
                public void onRewardedVideoCompleted(MaxAd maxAd) {

                }

                // Only this callback grants the reward; finishing the video on its own calls
                // nothing.
                @Override
                public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
                    adRewarded();
                }
            });
        }

        if (!mRequestBidding) {
            recordBidding();
            sendRequestEvent();
            mRewardVideo.loadAd();
        }
    }

    @Override
    public void showAd(Object[] data) {
        super.showAd(data);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Unlike the interstitial, a missing or unready ad reports adRewardFailed instead
                // of doing nothing.
                if (mRewardVideo != null && mRewardVideo.isReady()) {
                    mRewardVideo.showAd();
                } else {
                    adRewardFailed();
                }
            }
        });
    }
}
