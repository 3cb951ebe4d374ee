/*
 * Wraps a Helium rewarded ad as an AdViewBase slot. The ad id carries three parts: an app key, an
 * assignment value and a placement id. init hands the first two to HeliumHelper, and
 * requestBidding creates and loads the HeliumRewardedAd. The shared mListener turns that ad's
 * callbacks into the base class's bidding, load, show, reward and close events. loadAd starts no
 * request of its own; it only reports whether the ad from an earlier requestBidding is ready.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.chartboost.heliumsdk.ad.HeliumAdError;
import com.chartboost.heliumsdk.ad.HeliumRewardedAd;
import com.chartboost.heliumsdk.ad.HeliumRewardedAdListener;

import java.util.HashMap;

public class HeliumRewardVideo extends AdViewBase {

    public String mAppK;
    public String mAssign;
    public String mPlacementId;
    public HeliumRewardedAd mRewardVideo;

    public HeliumRewardVideo(@NonNull AdInfoData data, String adID) {
        super(data, adID);
        // The three parts are taken in order as app key, assignment value and placement id; their
        // emptiness is checked later by loadAd and requestBidding, not here.
        String[] keys = spiltID(3, getAdId());
        mAppK = keys[0];
        mAssign = keys[1];
        mPlacementId = keys[2];
    }

    @Override
    public void init(Activity ctx, RelativeLayout layout) {
        super.init(ctx, layout);
        HeliumHelper.init(ctx, mAppK, mAssign);
    }

    @Override
    public void loadAd() {
        // Any empty key fails the load at once. Otherwise the result depends only on whether the
        // ad created in requestBidding has already cached: a missing ad object or an unready one
        // is reported as a failed load.
        if (!TextUtils.isEmpty(mPlacementId) && !TextUtils.isEmpty(mAppK)
                && !TextUtils.isEmpty(mAssign)) {
            if (mRewardVideo != null && mRewardVideo.readyToShow()) {
                adLoaded();
            } else if (mRewardVideo != null && mRewardVideo.readyToShow()) {
                adLoaded();
            } else
                adLoadFailed();
        } else
            adLoadFailed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HeliumHelper.destroy();
    }

    @Override
    public void onUpdateTimer() {
        super.onUpdateTimer();
        // Readiness is read on the UI thread, so mAdReady changes asynchronously, after this
        // method returns, as the string "true" or "false".
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRewardVideo == null || !mRewardVideo.readyToShow())
                    mAdReady = "false";
                else
                    mAdReady = "true";
            }
        });
    }

    public HeliumRewardedAdListener mListener = new HeliumRewardedAdListener() {
        @Override
        public void didCache(String s, HeliumAdError heliumAdError) {
            if (heliumAdError != null) {
                biddingRequestError(mPlacementId);
                adLoadFailed();
                logMessage(HeliumRewardedAd.class.getSimpleName(),
                        heliumAdError.code, heliumAdError.getMessage());
            } else {
                mRealPrice = mCachePrice;
                adLoaded(true);
            }
        }

        @Override
        public void didShow(String s, HeliumAdError heliumAdError) {
            if (heliumAdError != null) {
                logMessage(HeliumRewardedAd.class.getSimpleName(), heliumAdError.code,
                        heliumAdError.getMessage());
                adRewardFailed();
            } else
                adShowed();

        }

        @Override
        public void didClose(String s, HeliumAdError heliumAdError) {
            if (heliumAdError != null)
                logMessage(HeliumRewardedAd.class.getSimpleName(), heliumAdError.code,
                        heliumAdError.getMessage());
            // The 1 ms post on a new Handler defers adClosed to a later message on the current
            // thread's looper instead of running it inside the SDK callback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adClosed();
                }
            }, 1);
        }

        @Override
        public void didReceiveReward(String s, String s1) {
            adRewarded();
        }

        @Override
        public void didReceiveWinningBid(String s, HashMap<String, String> hashMap) {
            // The winning bid's "price" entry is parsed as a double; a missing entry or
            // non-numeric text throws, and that is reported as a bidding error with code 1 instead
            // of a success.
            try {
                mRealPrice = Double.parseDouble(hashMap.get("price"));
                biddingRequestSuccess(getAdId(), mRealPrice);
            } catch (Exception e) {
                biddingRequestError(mPlacementId);
                logMessage(HeliumRewardedAd.class.getSimpleName(), 1, e.toString());
            }
        }
    };

    @Override
    public void requestBidding() {
        // All three id parts are required, and a bid already in progress (mRequestBidding) is not
        // repeated. The ad object is created once and reused, and load() starts the fetch whose
        // results come back through mListener.
        if (TextUtils.isEmpty(mPlacementId)
                || TextUtils.isEmpty(mAppK)
                || TextUtils.isEmpty(mAssign)) {
            biddingRequestError(mPlacementId);
            return;
        }
        if (mRequestBidding)
            return;
        recordBidding();
        if (null == mRewardVideo)
            mRewardVideo = new HeliumRewardedAd(mPlacementId, mListener);
        recordBidding();
        mRewardVideo.load();
    }

    @Override
    public void showAd(Object[] objects) {
        super.showAd(objects);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If the ad is not ready at show time, the show is reported as a reward failure
                // rather than dropped.
                if (mRewardVideo != null && mRewardVideo.readyToShow())
                    mRewardVideo.show();
                else
                    adRewardFailed();
            }
        });

    }
}
