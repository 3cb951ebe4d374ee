/*
 * Wraps a Facebook Audience Network rewarded video as an AdViewBase unit, loaded either from a
 * header-bidding response or by a plain request. requestBidding asks BiddingHelper for a bid and
 * keeps the returned BidWithNotification in mBidResponse, and the next loadAd passes its payload
 * to the SDK. SDK events reach the base-class callbacks through one shared listener. The stored
 * bid is reported through biddingNotify: as a win once the ad is shown, or as a loss when loading
 * fails or a newer bid is requested.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.BiddingHelper;
import com.evreNix.data.AdInfoData;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.biddingkit.gen.BidWithNotification;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;

public class FacebookRewardVideo extends AdViewBase {

    /**
     * Rebuilt on every loadAd that gets past the guards, with the previous instance destroyed
     * first; onDestroy also destroys and clears it.
     */
    public RewardedVideoAd mRewardedVideoAd;

    /**
     * Bid from the last successful header-bidding request; while non-null, the next loadAd loads
     * from its payload, and biddingNotify clears it once the result has been reported.
     */
    public BidWithNotification mBidResponse = null;

    public FacebookRewardVideo(@NonNull AdInfoData d, String oId) {
        super(d, oId);
    }

    /**
     * The same listener object is attached to every RewardedVideoAd this class creates, so
     * callbacks from any of them reach the same base-class methods.
     */
    public RewardedVideoAdListener mListener = new RewardedVideoAdListener() {
        @Override
        public void onAdClicked(Ad ad) {
            adClicked();
        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }

        @Override
        public void onRewardedVideoCompleted() {
            adRewarded();
        }

        @Override
        public void onRewardedVideoClosed() {
            adClosed();
        }

        @Override
        public void onError(Ad ad, AdError error) {
            // Reporting the loss first also clears mBidResponse, so the next loadAd does not reuse
            // this failed bid's payload.
            failedToBiding();
            logMessage(RewardedVideoAd.class.getName(), error.getErrorCode(), error.getErrorMessage());
            adLoadFailed();
        }

        @Override
        public void onAdLoaded(Ad ad) {
            adLoaded(true);
        }
    };


    @Override
    public void init(Activity ac, RelativeLayout container) {
        super.init(ac, container);
        FacebookHelper.init(ac);
    }

    @Override
    public void loadAd() {
        // An ad that is already usable is reported as loaded at once, and a load still in progress
        // is left alone, so a second SDK request is not started.
        if (hasUsefulAd()) {
            adLoaded();
            return;
        }

        if (isLoading()) {
            return;
        }

        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.destroy();
            mRewardedVideoAd = null;
        }
        mRewardedVideoAd = new RewardedVideoAd(mInsActivity, getAdId());

        RewardedVideoAd.RewardedVideoAdLoadConfigBuilder builder = mRewardedVideoAd.buildLoadAdConfig();
        builder.withAdListener(mListener);

        recordLoading();

        // There are three cases. With a stored bid, the ad loads from its payload and mRealPrice
        // takes mCachePrice. Without a bid but with a positive getPrice(), a plain request is
        // made. Otherwise, for example with a price of 0, the load fails right after
        // recordLoading.
        if (mBidResponse != null) {
            sendRequestEvent();
            mRealPrice = mCachePrice;
            builder.withBid(mBidResponse.getPayload());
            mRewardedVideoAd.loadAd(builder.build());
        } else if (getPrice() > 0) {
            sendRequestEvent();
            mRewardedVideoAd.loadAd(builder.build());
        } else {
            adLoadFailed();
        }
    }


    @Override
    public void showAd(Object[] o) {
        super.showAd(o);
        // SDK calls run on the UI thread, and the win is reported only after show() has been
        // called.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRewardedVideoAd != null && mRewardedVideoAd.isAdLoaded() && !mRewardedVideoAd.isAdInvalidated()) {
                    mRewardedVideoAd.show();
                    adShowed();
                    biddingNotify(true);
                } else {
                    adRewardFailed();
                }
            }
        });
    }


    @Override
    public void onUpdateTimer() {
        super.onUpdateTimer();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The string flag is refreshed from the SDK's loaded and invalidated state on each
                // timer tick.
                if (mRewardedVideoAd != null && mRewardedVideoAd.isAdLoaded() && !mRewardedVideoAd.isAdInvalidated()) {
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
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.destroy();
            mRewardedVideoAd = null;
        }
        FacebookHelper.destroy();
    }


    // Reports the auction result for the pending bid on a background thread.
    final void biddingNotify(final boolean win) {
        try {
            if (mBidResponse != null) {
                // The field is copied and cleared before the thread starts, so a later call finds
                // null and sends nothing, and each bid is notified at most once.
                final BidWithNotification tempBidResponse = mBidResponse;
                mBidResponse = null;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (win) {
                            tempBidResponse.notifyWin();
                        } else {
                            tempBidResponse.notifyLoss();
                        }
                    }
                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void failedToBiding() {
        biddingNotify(false);
    }

    @Override
    public void requestBidding() {
        if (mRequestBidding) {
            return;
        }

        // Any earlier bid that was never used is reported as lost before a new request can replace
        // it.
        biddingNotify(false);

        recordBidding();

        BiddingHelper.requestHeaderBidding(mInsActivity, getOriginAdId(), FacebookAdBidFormat.REWARDED_VIDEO, new BiddingHelper.BiddingListener() {
            @Override
            public void loadBiddingAd(String originId, final BidWithNotification bidResponse) {
                mBidResponse = bidResponse;
                // The bid price is divided by 100 before it is passed on; a price of 250 becomes
                // 2.5.
                biddingRequestSuccess(originId, mBidResponse.getPrice() / 100.0);
            }

            @Override
            public void loadNormalAd(String originId) {
                // With no bid stored, loadAd falls back to a plain request when getPrice() is
                // positive.
                mBidResponse = null;
                biddingRequestNormal(originId);
            }

            @Override
            public void onError(String originId, int code, String msg) {
                mBidResponse = null;
                logMessage(RewardedVideoAd.class.getName(), code, msg);
                biddingRequestError(originId);
            }
        });

    }
}
