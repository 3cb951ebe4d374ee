/*
 * Wraps an InMobi interstitial as an AdViewBase slot. requestBidding parses the placement id as a
 * long, creates the InMobiInterstitial once and preloads it, and the fetch callbacks report the
 * bid. loadAd then completes the preload with the preload manager's load, and the load callbacks
 * report success or failure. One mListener is shared by the ad object and all these steps, and
 * onDestroy nulls both.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.evreNix.listener.OnCallbackListener;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.Map;

public class InmobiInterstitial extends AdViewBase {

    public final String mAppK;
    public final String mPlacementId;
    public InMobiInterstitial mInterstitialAd;

    public InmobiInterstitial(@NonNull AdInfoData data, String insId) {
        super(data, insId);
        // The id splits into two parts, the app key and the placement id, in that order.
        String[] keys = spiltID(2, getAdId());
        mAppK = keys[0];
        mPlacementId = keys[1];
    }

    @Override
    public void init(Activity ctx, RelativeLayout layout) {
        super.init(ctx, layout);
        // Without an app key the SDK is not initialized; init runs on the UI thread through the
        // shared helper, so several slots trigger a single SDK init.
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
        // Checked in order: an empty placement fails; an already usable ad is reported loaded with
        // no request; no ad object means a load failure discarded it or requestBidding never built
        // it, so the load fails; otherwise a load starts unless one is already running,
        // re-attaching mListener and taking mCachePrice as the real price.
        if (TextUtils.isEmpty(mPlacementId)) {
            adLoadFailed();
            return;
        }
        if (hasUsefulAd()) {
            adLoaded();
        } else if (null == mInterstitialAd) {
            adLoadFailed();
            logMessage(InMobiInterstitial.class.getSimpleName(), 0, "");
        } else if (!isLoading()) {
            sendRequestEvent();
            recordLoading();
            mRealPrice = mCachePrice;
            mInterstitialAd.setListener(mListener);
            mInterstitialAd.getPreloadManager().load();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        InmobiHelper.destroy();
        mInterstitialAd = null;
        mListener = null;
    }

    @Override
    public void onUpdateTimer() {
        super.onUpdateTimer();
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd == null || !mInterstitialAd.isReady())
                    mAdReady = "false";
                else
                    mAdReady = "true";
            }
        });
    }

    public InterstitialAdEventListener mListener = new InterstitialAdEventListener() {
        @Override
        public void onAdLoadSucceeded(@NonNull InMobiInterstitial ad, @NonNull AdMetaInfo info) {
            adLoaded(true);
        }

        @Override
        public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
            // Dropping the ad object on load failure makes the next requestBidding build a fresh
            // InMobiInterstitial.
            mInterstitialAd = null;
            adLoadFailed();
            logMessage(InMobiInterstitial.class.getSimpleName(), 0,
                    status.getMessage());
        }

        @Override
        public void onAdDisplayed(InMobiInterstitial ad, AdMetaInfo info) {
            adShowed();
        }

        @Override
        public void onAdDismissed(InMobiInterstitial ad) {
            adClosed();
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
            // The bid from the fetch metadata is reported against the placement id, not the full
            // ad id.
            double bidPrice = info.getBid();
            biddingRequestSuccess(mPlacementId, bidPrice);
        }
    };

    @Override
    public void requestBidding() {
        // recordBidding runs before the checks, so an empty or non-numeric placement still marks a
        // bidding attempt before the error is reported; an empty placement is reported with an
        // empty id.
        if (mRequestBidding)
            return;
        recordBidding();
        if (TextUtils.isEmpty(mPlacementId)) {
            biddingRequestError("");
            return;
        }
        long placeId;
        try {
            // The placement must be numeric: "1234" becomes 1234L, while "abc" throws and ends in
            // biddingRequestError.
            placeId = Long.parseLong(mPlacementId);
        } catch (Exception e) {
            biddingRequestError(mPlacementId);
            return;
        }
        if (null == mInterstitialAd)
            mInterstitialAd = new InMobiInterstitial(mInsActivity, placeId, mListener);
        mInterstitialAd.getPreloadManager().preload();
    }

    @Override
    public void showAd(Object[] objects) {
        super.showAd(objects);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When the ad is not ready nothing is shown and no failure is reported; when it is
                // ready, the mask appears first and the ad is shown from its callback.
                if (null != mInterstitialAd && mInterstitialAd.isReady()) {
                    showMaskBeforeAd(new OnCallbackListener() {
                        @Override
                        public void onCallback() {
                            mInterstitialAd.show();
                        }
                    });
                }
            }
        });

    }
}
