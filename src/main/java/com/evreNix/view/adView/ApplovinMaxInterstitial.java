/*
 * Wraps a MAX interstitial. requestBidding does the fetching: it builds the MaxInterstitialAd on
 * first use, routes its listener events to the base class callbacks and starts the load. loadAd
 * only reports whether such an ad is ready, and showAd displays it behind a mask on the UI thread.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.evreNix.listener.OnCallbackListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;

public class ApplovinMaxInterstitial extends AdViewBase {
    public MaxInterstitialAd mInterstitialAd;

    public String mAppK;
    public String mPlacementId;

    public ApplovinMaxInterstitial(@NonNull AdInfoData data, String mAdId) {
        super(data, mAdId);
    }

    @Override
    public void init(Activity activity, RelativeLayout layout) {
        super.init(activity, layout);
        // The ad id is split in init, not in the constructor, so mAppK and mPlacementId stay null
        // until init runs.
        String[] strings = spiltID(2, getAdId());
        mAppK = strings[0];
        mPlacementId = strings[1];
        ApplovinMaxHelper.init(mInsActivity, mAppK);
    }

    @Override
    public String isReady() {
        // Readiness comes straight from the SDK object and is returned as the string "true" or
        // "false".
        return mInterstitialAd != null && mInterstitialAd.isReady() ? "true" : "false";
    }

    @Override
    public void loadAd() {
        // loadAd makes no request: it reports loaded for a held ad or a ready SDK ad, and failed
        // otherwise, including when no placement id is set.
        if (hasUsefulAd()) {
            adLoaded();
            return;
        }
        if (TextUtils.isEmpty(mPlacementId)) {
            adLoadFailed();
            return;
        }
        if (mInterstitialAd != null && mInterstitialAd.isReady()) {
            adLoaded();
        } else {
            adLoadFailed();
        }
    }

    @Override
    public void onDestroy() {
        // The base class is destroyed first, then the shared SDK state is cleared and the ad
        // object is released.
        super.onDestroy();
        ApplovinMaxHelper.destroy();
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
        mInterstitialAd = null;
    }

    @Override
    public void requestBidding() {
        if (TextUtils.isEmpty(mPlacementId)) {
            adLoadFailed();
            return;
        }
        // A bidding request that is already in progress is not repeated.
        if (mRequestBidding) {
            return;
        }
        if (mInterstitialAd == null) {
            mInterstitialAd = new MaxInterstitialAd(mPlacementId,
                    ApplovinMaxHelper.getApplovinSdk(mAppK, mInsActivity),
                    mInsActivity);
            mInterstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd maxAd) {
                    if (maxAd != null) {
                        // Revenue times 1000 is reported to bidding and kept as mRealPrice, so
                        // 0.004 becomes 4.0; a null ad counts as a bidding error.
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
                    logMessage(MaxInterstitialAd.class.getName(), i, "onAdLoadFailed");
                }

                // A display failure is reported through adRewardFailed.
                @Override
                public void onAdDisplayFailed(MaxAd maxAd, int i) {
                    logMessage(MaxInterstitialAd.class.getName(), i, "onAdDisplayFailed");
                    adRewardFailed();
                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {
                    adShowed();
                }

                @Override
                public void onAdClicked(MaxAd maxAd) {
                    adClicked();
                }

                @Override
                public void onAdHidden(MaxAd maxAd) {
                    adClosed();
                }
            });
        }

        if (!mRequestBidding) {
            // The bidding mark and the request event are recorded before the SDK load starts.
            recordBidding();
            sendRequestEvent();
            mInterstitialAd.loadAd();
        }
    }

    @Override
    public void showAd(Object[] data) {
        super.showAd(data);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd != null && mInterstitialAd.isReady()) {
                    // The ad is shown from the mask callback, so showAd() runs only when
                    // showMaskBeforeAd calls it; an absent or unready ad shows nothing.
                    showMaskBeforeAd(new OnCallbackListener() {
                        @Override
                        public void onCallback() {
                            mInterstitialAd.showAd();
                        }
                    });
                }
            }
        });
    }
}
