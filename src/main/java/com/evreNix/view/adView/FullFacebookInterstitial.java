/*
 * Shows a Facebook native ad as a full-screen interstitial through FullFacebook, using a random
 * template from AdManager. It follows the Facebook bidding flow with the NATIVE bid format.
 * requestBidding stores a BidWithNotification, and loadAd then uses its payload through
 * loadAdFromBid, or falls back to a plain loadAd when the price is positive. biddingNotify reports
 * a win after the ad is shown, or a loss when loading fails or a new bid is requested.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.AdManager;
import com.evreNix.BiddingHelper;
import com.evreNix.data.AdInfoData;
import com.evreNix.data.AdTemplateInfo;
import com.evreNix.utils.AdUtil;
import com.facebook.ads.NativeAd;
import com.facebook.biddingkit.gen.BidWithNotification;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;
import com.pl.ads.FullFacebook;
import com.pl.ads.view.DIYadsListener;

public class FullFacebookInterstitial extends AdViewBase {

    /**
     * Built on the first loadAd and reused by every later load.
     */
    public FullFacebook mInterstitialAd;
    public BidWithNotification mBidResponse = null;

    public FullFacebookInterstitial(@NonNull AdInfoData d, String oid) {
        super(d, oid);
    }

    @Override
    public void init(Activity ac, RelativeLayout container) {
        super.init(ac, container);
        FacebookHelper.init(ac);
    }

    @Override
    public void loadAd() {
        if (hasUsefulAd()) {
            adLoaded();
            return;
        }

        if (isLoading()) {
            return;
        }

        if (mInterstitialAd == null) {
            mInterstitialAd = new FullFacebook(mInsActivity, getAdId(), new DIYadsListener() {
                @Override
                public void onAdsLoaded() {
                    adLoaded(true);
                }

                @Override
                public void onAdClosed() {
                    adClosed();
                }

                @Override
                public void onAdError() {
                    // The loss is reported first so the failed bid's payload is cleared before the
                    // next loadAd. The listener gives no error details, so a fixed code 0 and
                    // message are logged.
                    failedToBiding();
                    adLoadFailed();
                    logMessage(NativeAd.class.getName(), 0, "FullfacebookLoadError");
                }

                @Override
                public void onAdClicked() {
                    adClicked();
                }
            });
        }

        recordLoading();

        // With a stored bid, the ad loads from its payload and mRealPrice takes mCachePrice.
        // Without one, a positive getPrice() gives a plain load. Otherwise, for example with a
        // price of 0, the load fails right after recordLoading.
        if (mBidResponse != null) {
            sendRequestEvent();
            mRealPrice = mCachePrice;
            mInterstitialAd.loadAdFromBid(mBidResponse.getPayload());
        } else if (getPrice() > 0) {
            sendRequestEvent();
            mInterstitialAd.loadAd();
        } else {
            adLoadFailed();
        }
    }

    @Override
    public void showAd(Object[] o) {
        super.showAd(o);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    // A template is picked at random on each show, and its id and clickArea are
                    // passed to the view together with the close time and shouldCover().
                    AdTemplateInfo info = AdManager.getRandomTemplateInfo();

                    mInterstitialAd.showAds(mInsActivity, info.id, AdUtil.mNativeAdsCloseTime, info.clickArea, shouldCover());

                    adShowed();
                    // The win is reported only after the ad was shown; if the ad is not loaded,
                    // nothing is shown and the bid stays stored.
                    biddingNotify(true);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FacebookHelper.destroy();
    }


    // Reports the auction result for the pending bid on a background thread.
    final void biddingNotify(final boolean win) {
        try {
            if (mBidResponse != null) {
                final BidWithNotification tempBidResponse = mBidResponse;
                // The field is copied and cleared before the thread starts, so a second call finds
                // null and sends nothing, and each bid is notified at most once.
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

        // An earlier unused bid is reported as lost before a new request can overwrite it.
        biddingNotify(false);

        recordBidding();

        BiddingHelper.requestHeaderBidding(mInsActivity, getOriginAdId(), FacebookAdBidFormat.NATIVE, new BiddingHelper.BiddingListener() {
            @Override
            public void loadBiddingAd(String originId, BidWithNotification bidResponse) {
                mBidResponse = bidResponse;
                // The bid price is divided by 100 before it is passed on; a price of 300 becomes
                // 3.0.
                biddingRequestSuccess(originId, mBidResponse.getPrice() / 100.0);
            }

            @Override
            public void loadNormalAd(String originId) {
                mBidResponse = null;
                biddingRequestNormal(originId);
            }

            @Override
            public void onError(String originId, int code, String msg) {
                // An error clears the bid, so the next loadAd depends on getPrice() alone.
                mBidResponse = null;
                biddingRequestError(originId);
            }
        });
    }

}
