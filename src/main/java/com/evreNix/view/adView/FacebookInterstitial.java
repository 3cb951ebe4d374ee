/*
 * Wraps a Facebook Audience Network interstitial in the AdViewBase lifecycle, with optional header
 * bidding. requestBidding stores a winning bid in mBidResponse. loadAd then loads with that bid's
 * payload, does a plain load when getPrice() is positive, or else fails at once. The stored bid
 * gets a win notice when the ad is displayed. It gets a loss notice on a load error, on
 * failedToBiding, or when a new bidding round starts. onUpdateTimer and showAd both check the
 * loaded ad on the UI thread.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.BiddingHelper;
import com.evreNix.data.AdInfoData;
import com.evreNix.listener.OnCallbackListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.biddingkit.gen.BidWithNotification;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;

public class FacebookInterstitial extends AdViewBase {

    /**
     * The bid kept between a bidding round and its outcome. Null means no bid is pending, which
     * makes loadAd take the non-bid path.
     */
    public BidWithNotification mBidResponse = null;
    public InterstitialAd mInterstitialAd;

    public FacebookInterstitial(@NonNull AdInfoData adInfoData, String className) {
        super(adInfoData, className);
    }

    /**
     * Clears mBidResponse before starting the thread, so a second call finds null and each bid is
     * notified at most once. Exceptions are printed, not rethrown.
     */
    final void biddingNotify(final boolean win) {
        try {
            if (mBidResponse != null) {
                final BidWithNotification bid = mBidResponse;
                mBidResponse = null;

                // 在这里做网络请求
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (win) {
                            bid.notifyWin();
                        } else {
                            bid.notifyLoss();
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
    public void init(Activity pActivity, RelativeLayout pContainerView) {
        super.init(pActivity, pContainerView);
        FacebookHelper.init(pActivity);
    }


    @Override
    public void loadAd() {
        // An ad that is already usable is reported as loaded without a new request. A call made
        // while a load is in progress does nothing.
        if (hasUsefulAd()) {
            adLoaded();
            return;
        }
        if (isLoading()) {
            return;
        }
        // Any earlier instance is destroyed before a fresh one replaces it, because an
        // InterstitialAd is created per load.
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }
        mInterstitialAd = new InterstitialAd(mInsActivity, getAdId());

        InterstitialAd.InterstitialAdLoadConfigBuilder builder = mInterstitialAd.buildLoadAdConfig();
        builder.withAdListener(new InterstitialAdListener() {
                           @Override
                           public void onInterstitialDisplayed(Ad ad) {
                               // The win is reported when the ad is displayed, not when it loads.
                               // A loaded ad that is never shown leaves its bid pending.
                               biddingNotify(true);
                               adShowed();

                           }

                           @Override
                           public void onInterstitialDismissed(Ad ad) {
                               adClosed();
                           }

                           @Override
                           public void onError(Ad ad, AdError adError) {
                               logMessage(InterstitialAd.class.getName(), adError.getErrorCode(), adError.getErrorMessage());
                               // The loss notice also drops the stored bid. A later loadAd
                               // therefore uses the plain path until a new bidding round.
                               failedToBiding();
                               adLoadFailed();
                           }

                           @Override
                           public void onAdLoaded(Ad ad) {
                               adLoaded(true);
                           }

                           @Override
                           public void onAdClicked(Ad ad) {
                               adClicked();

                           }

                           @Override
                           public void onLoggingImpression(Ad ad) {

                           }


            });
        recordLoading();
        // With a bid, the bid's payload is attached and mCachePrice becomes the real price.
        if (mBidResponse != null) {
                sendRequestEvent();
                mRealPrice = mCachePrice;
                builder.withBid(mBidResponse.getPayload());
                builder.withCacheFlags(CacheFlag.ALL);
                mInterstitialAd.loadAd(builder.build());
            } else {
                // Without a bid, a request is sent only when getPrice() is above zero. A zero or
                // negative price reports failure without contacting the network.
                if (getPrice() > 0) {
                    sendRequestEvent();
                    builder.withCacheFlags(CacheFlag.ALL);
                    mInterstitialAd.loadAd(builder.build());
                } else {
                    adLoadFailed();

                }
            }

    }

    @Override
    public void onDestroy() {
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }
        FacebookHelper.destroy();
        super.onDestroy();
    }

    @Override
    public void onUpdateTimer() {
        super.onUpdateTimer();
        // mAdReady holds the strings "true" or "false", not a boolean. It is set on the UI thread
        // from the same loaded and not-invalidated test that showAd uses.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd != null && mInterstitialAd.isAdLoaded() &&
                        !mInterstitialAd.isAdInvalidated()) {
                    mAdReady = "true";
                } else {
                    mAdReady = "false";
                }
            }
        });
    }

    @Override
    public void requestBidding() {
        // A round already in flight makes this a no-op. Otherwise any bid left from an earlier
        // round is reported as lost first.
        if (mRequestBidding) {
            return;
        }
        biddingNotify(false);
        recordBidding();
        BiddingHelper.requestHeaderBidding(mInsActivity, getOriginAdId(), FacebookAdBidFormat.INTERSTITIAL, new BiddingHelper.BiddingListener() {
            @Override
            public void loadBiddingAd(String adPlatform, BidWithNotification bidder) {
                mBidResponse = bidder;
                // The bid price is divided by 100, so a price of 250 becomes 2.5.
                biddingRequestSuccess(adPlatform, bidder.getPrice() / 100d);
            }

            @Override
            public void loadNormalAd(String adPlatform) {
                // Clearing the bid here and in onError makes loadAd fall back to the price check.
                mBidResponse = null;
                biddingRequestNormal(adPlatform);
            }

            @Override
            public void onError(String adPlatform, int errorCode, String errorMessage) {
                mBidResponse = null;
                logMessage(InterstitialAd.class.getName(), errorCode, errorMessage);
                biddingRequestError(adPlatform);
            }
        });
    }

    @Override
    public void showAd(Object[] pArgs) {
        super.showAd(pArgs);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Show only runs on an ad that is loaded and not invalidated. The mask runs first,
                // and the ad is shown from its callback. Otherwise a load failure is reported.
                if (mInterstitialAd != null && mInterstitialAd.isAdLoaded() &&
                        !mInterstitialAd.isAdInvalidated()) {
                    showMaskBeforeAd(new OnCallbackListener() {
                        @Override
                        public void onCallback() {
                            // mInterstitialAd is read when the mask callback fires, not when the
                            // mask starts.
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
