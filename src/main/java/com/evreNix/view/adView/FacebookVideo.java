/*
 * Wraps a Facebook Audience Network interstitial as an AdViewBase unit, using the same
 * header-bidding flow as the rewarded video class. requestBidding stores a BidWithNotification,
 * loadAd loads from its payload or by a plain request, and biddingNotify reports the auction
 * result. Here a fresh listener is built on every load. The win is reported from the SDK's display
 * callback rather than right after show().
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.BiddingHelper;
import com.evreNix.data.AdInfoData;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.biddingkit.gen.BidWithNotification;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;

public class FacebookVideo extends AdViewBase {

    public InterstitialAd mInterstitialAd;
    /**
     * Pending bid; while non-null, loadAd passes its payload to the SDK, and biddingNotify clears
     * it once reported.
     */
    public BidWithNotification mBidResponse = null;

    public FacebookVideo(@NonNull AdInfoData d, String oId) {
        super(d, oId);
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

        // The previous interstitial is destroyed before it is replaced, so only one SDK instance
        // is held at a time.
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }
        mInterstitialAd = new InterstitialAd(mInsActivity, getAdId());

        InterstitialAd.InterstitialAdLoadConfigBuilder b = mInterstitialAd.buildLoadAdConfig();

        // Each new instance gets its own listener, and its callbacks call into the base class.
        b.withAdListener(new InterstitialAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                adClicked();
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // The loss is reported first, which clears mBidResponse so the next loadAd does
                // not reuse this bid's payload.
                failedToBiding();
                logMessage(InterstitialAd.class.getName(), adError.getErrorCode(), adError.getErrorMessage());
                adLoadFailed();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                adLoaded(true);
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // The win is reported when the SDK confirms the interstitial was displayed, before
                // adShowed().
                biddingNotify(true);
                adShowed();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                adClosed();
            }
        });

        recordLoading();

        // With a stored bid, the ad loads from its payload and mRealPrice takes mCachePrice.
        // Without one, a positive getPrice() gives a plain request. Otherwise, for example with a
        // price of 0, the load fails right after recordLoading.
        if (mBidResponse != null) {
            sendRequestEvent();
            mRealPrice = mCachePrice;
            b.withBid(mBidResponse.getPayload());
            mInterstitialAd.loadAd(b.build());
        } else if (getPrice() > 0) {
            sendRequestEvent();
            mInterstitialAd.loadAd(b.build());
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
                // If no valid ad is ready, nothing is shown and a load failure is reported.
                if (mInterstitialAd != null && mInterstitialAd.isAdLoaded() && !mInterstitialAd.isAdInvalidated()) {
                    mInterstitialAd.show();
                } else {
                    adLoadFailed();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The SDK ad is destroyed and cleared before FacebookHelper is released.
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }
        FacebookHelper.destroy();
    }


    // Reports the auction result for the pending bid on a background thread.
    final void biddingNotify(final boolean win) {
        try {
            if (mBidResponse != null) {
                // The field is copied and cleared before the thread starts, so a second call finds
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

        // An earlier unused bid is reported as lost before the new request can overwrite it.
        biddingNotify(false);

        recordBidding();

        BiddingHelper.requestHeaderBidding(mInsActivity, getOriginAdId(), FacebookAdBidFormat.INTERSTITIAL, new BiddingHelper.BiddingListener() {
            @Override
            public void loadBiddingAd(String originId, BidWithNotification bidResponse) {
                mBidResponse = bidResponse;
                // The bid price is divided by 100 before it is passed on; a price of 120 becomes
                // 1.2.
                biddingRequestSuccess(originId, mBidResponse.getPrice() / 100.0);
            }

            @Override
            public void loadNormalAd(String originId) {
                mBidResponse = null;
                biddingRequestNormal(originId);
            }

            @Override
            public void onError(String originId, int code, String msg) {
                mBidResponse = null;
                logMessage(InterstitialAd.class.getName(), code, msg);
                biddingRequestError(originId);
            }
        });

    }
}
