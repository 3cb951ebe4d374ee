/*
 * Runs a Helium interstitial through a bidding flow. requestBidding checks the three id parts,
 * calls recordBidding and loads the ad. The listener then passes the winning bid price to
 * biddingRequestSuccess and, once the ad is cached, copies mCachePrice into mRealPrice and calls
 * adLoaded(true). loadAd sends no request and only reports readiness. onUpdateTimer refreshes
 * mAdReady on the UI thread, and showAd shows the ad from the showMaskBeforeAd callback.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.evreNix.listener.OnCallbackListener;
import com.chartboost.heliumsdk.ad.HeliumAdError;
import com.chartboost.heliumsdk.ad.HeliumInterstitialAd;
import com.chartboost.heliumsdk.ad.HeliumInterstitialAdListener;

import java.util.HashMap;

public class HeliumInterstitial extends AdViewBase {
    public String mAppK;
    public String mAssign;
    public String mPlacementId;
    public HeliumInterstitialAd mInterstitialAd;
    /**
     * didCache, didShow and didClose may arrive with an error, which is logged with its code and
     * message; the error branches of didCache and didShow report adLoadFailed.
     */
    public HeliumInterstitialAdListener mListener = new HeliumInterstitialAdListener() {
        //广告缓存
        @Override
        public void didCache(String s, HeliumAdError heliumAdError) {
            if (heliumAdError != null) {
                biddingRequestError(mPlacementId);
                adLoadFailed();
                logMessage(HeliumInterstitialAd.class.getSimpleName(), heliumAdError.code, heliumAdError.getMessage());
            } else {
                // The price held in mCachePrice becomes the real price only once the ad has been
                // cached.
                mRealPrice = mCachePrice;
                adLoaded(true);
            }
        }

        //广告关闭
        @Override
        public void didClose(String s, HeliumAdError heliumAdError) {
            if (heliumAdError != null) {
                logMessage(HeliumInterstitialAd.class.getSimpleName(), heliumAdError.code, heliumAdError.getMessage());
            }

            // adClosed is posted through a Handler with a 1 ms delay, so it runs on a later pass
            // of the looper of the thread delivering didClose rather than inside the SDK callback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adClosed();
                }
            }, 1);
        }

        //广告展示
        @Override
        public void didShow(String s, HeliumAdError heliumAdError) {
            if (heliumAdError != null) {
                adLoadFailed();
                logMessage(HeliumInterstitialAd.class.getSimpleName(), heliumAdError.code, heliumAdError.getMessage());
            } else {
                adShowed();
            }
        }

        @Override
        public void didReceiveWinningBid(String s, HashMap<String, String> hashMap) {
            try {
                // The bid arrives as a string under "price", so "1.25" is passed on as 1.25; a
                // missing key or unparsable text throws, and the catch reports a bidding error
                // instead.
                biddingRequestSuccess(getAdId(), Double.parseDouble(hashMap.get("price")));
            } catch (Exception e) {
                biddingRequestError(mPlacementId);
                logMessage(HeliumInterstitialAd.class.getSimpleName(), 1, "bidError");
            }
        }
    };

    public HeliumInterstitial(@NonNull AdInfoData adInfo, String id) {
        super(adInfo, id);
        // ids[0] is the app key, ids[1] is handed to HeliumSdk.start as the signature, and ids[2]
        // is the placement id.
        String[] ids = spiltID(3, getAdId());
        mAppK = ids[0];
        mAssign = ids[1];
        mPlacementId = ids[2];
    }

    @Override
    public void init(Activity contextActivity, RelativeLayout viewGroup) {
        // HeliumHelper.init is called even when the parts are empty; requestBidding and loadAd are
        // the methods that check all three.
        super.init(contextActivity, viewGroup);

        // 初始化
        HeliumHelper.init(contextActivity, mAppK, mAssign);
    }

    @Override
    public void requestBidding() {
        if (TextUtils.isEmpty(mPlacementId) || TextUtils.isEmpty(mAppK) || TextUtils.isEmpty(mAssign)) {
            // 获取数据错误
            biddingRequestError(mPlacementId);
            return;
        }
        // While mRequestBidding is true a second call sends nothing; recordBidding is called
        // before the load starts.
        if (mRequestBidding) {
            // 正在请求
            return;
        }
        recordBidding();

        // The ad object is created once and reused, so each bidding round calls load() on the same
        // instance with the same listener.
        if (mInterstitialAd == null) {
            mInterstitialAd = new HeliumInterstitialAd(mPlacementId, mListener);
        }

        mInterstitialAd.load();
    }

    @Override
    public void onUpdateTimer() {
        super.onUpdateTimer();

        // Each timer tick checks readyToShow on the UI thread and stores the answer as the string
        // mAdReady.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd != null && mInterstitialAd.readyToShow()) {
                    mAdReady = "true";
                } else {
                    mAdReady = "false";
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the helper's mInited flag, so the next HeliumHelper.init starts the SDK again.
        HeliumHelper.destroy();
    }

    @Override
    public void loadAd() {
        if (TextUtils.isEmpty(mPlacementId) || TextUtils.isEmpty(mAppK) || TextUtils.isEmpty(mAssign)) {
            // 获取数据错误
            adLoadFailed();
            return;
        }

        // No request is made here: the bidding load already fetched the ad, so this only reports
        // whether it is ready to show.
        if (mInterstitialAd != null && mInterstitialAd.readyToShow()) {
            adLoaded();
        } else {
            adLoadFailed();
        }
    }

    @Override
    public void showAd(Object[] args) {
        super.showAd(args);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd != null && mInterstitialAd.readyToShow()) {
                    // show() is called only from the mask callback, so the mask step always comes
                    // first; a missing or unready ad is reported through adLoadFailed.
                    showMaskBeforeAd(new OnCallbackListener() {
                        @Override
                        public void onCallback() {
                            mInterstitialAd.show();
                        }
                    });
                } else {
                    adLoadFailed();
                }
            }
        });
    }

}
