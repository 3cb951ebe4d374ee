/*
 * Wraps a PubNative full-screen ad that is fetched only through bidding. init splits the ad id
 * into an app key and a placement id and initialises the shared PubNative helper. requestBidding
 * loads the ad and reports its price, while loadAd only confirms or rejects what bidding has
 * already fetched. The load callback sets mCachePrice and mRealPrice, which carry the bid price
 * back to the base class.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.evreNix.utils.AdUtil;
import com.pl.ads.FullPubNative;
import com.pl.ads.view.DIYadsListener;

import java.math.BigDecimal;

import net.pubnative.lite.sdk.models.NativeAd;

public class FullPubNativeInterstitial extends AdViewBase {
    public String mAppKey;
    public String mPlacementId;

    public FullPubNative mInterstitialAd;

    public FullPubNativeInterstitial(@NonNull AdInfoData data, String adId) {
        super(data, adId);
    }

    @Override
    public void init(Activity activity, RelativeLayout layout) {
        super.init(activity, layout);
        // The ad id holds two parts: the first is the app key and the second is the placement id.
        String[] ids = spiltID(2, getAdId());
        mAppKey = ids[0];
        mPlacementId = ids[1];
        PubNativeHelper.init(activity, mAppKey);
    }

    @Override
    public void loadAd() {
        if (hasUsefulAd()) {
            adLoaded();
            return;
        }
        // No request is made here, so every load fails unless an ad is already held.
        adLoadFailed();
    }

    @Override
    public void onDestroy() {
        mInterstitialAd = null;
        PubNativeHelper.onDestroy();
    }

    @Override
    public void requestBidding() {
        if (mRequestBidding) {
            return;
        }
        // Without a placement id no request can be built, so the bid is reported as failed at
        // once.
        if (TextUtils.isEmpty(mPlacementId)) {
            biddingRequestError(getAdId());
            return;
        }
        // An ad that is already held is answered with its stored price instead of a new request.
        if (hasUsefulAd()) {
            biddingRequestSuccess(getAdId(), mRealPrice);
            return;
        }
        if (mInterstitialAd == null) {
            mInterstitialAd = new FullPubNative(mInsActivity, mPlacementId, new DIYadsListener() {
                @Override
                public void onAdClicked() {
                    adClicked();
                }

                @Override
                public void onAdClosed() {
                    adClosed();
                }

                @Override
                public void onAdError() {
                    biddingRequestError(getAdId());
                    adLoadFailed();
                    logMessage(NativeAd.class.getName(), 0, "error");
                }

                @Override
                public void onAdsLoaded() {
                    int bp = mInterstitialAd.getNativeAd().getBidPoints();
                    // Bid points are divided by 1000 and rounded half up to three decimals; for
                    // example, 2345 points give 2.345 and 1 point gives 0.001.
                    mCachePrice = new BigDecimal(bp / 1000.00d).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
                    mRealPrice = mCachePrice;
                    biddingRequestSuccess(getAdId(), mRealPrice);
                    adLoaded(true);
                }
            });
        }

        if (!mRequestBidding) {
            sendRequestEvent();
            recordBidding();
            mInterstitialAd.loadAds();
        }
    }

    @Override
    public void showAd(Object[] args) {
        super.showAd(args);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd != null && mInterstitialAd.isReady()) {
                    mInterstitialAd.showAds(mInsActivity, AdUtil.mNativeAdsCloseTime);
                    adShowed();
                }
            }
        });
    }
}
