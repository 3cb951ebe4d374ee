/*
 * Runs a Facebook bidding flow for a full-screen ad built on a native ad. loadBid asks BidManager
 * for a bid, keeps the better of the held and new bid, and rejects bids whose price divided by 100
 * is under the floor eCPM; loadAd then loads the creative from the held bid's payload. The field
 * bidState links the two steps: 0 while a request is pending, 3 for a newly accepted bid, 2 when
 * the held bid is kept, and 4 after a rejection or error. show displays the loaded ad and then
 * reports the bid as won, while a load error reports it as lost.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.facebook.ads.NativeAd;
import com.facebook.biddingkit.gen.BidWithNotification;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;
import com.pl.ads.FullFacebook;
import com.pl.ads.view.DIYadsListener;
import com.calbetor.lib.base.ThreadPool;

public class FacebookBidAdapter extends InterstitialAdapter2 {
    /**
     * Bid whose payload loadAd loads; it is cleared on a reported win, a rejection, a bid error or
     * destroy.
     */
    public BidWithNotification bid = null;

    public FullFacebook facebookAd;

    /**
     * Price of the held bid in the bid's own units; it is divided by 100 when compared with the
     * eCPM floor or reported.
     */
    public double price;

    public FacebookBidAdapter(Activity activity, RelativeLayout layout) {
        super(activity, layout);
    }

    @Override
    public void destroy() {
        super.destroy();
        this.facebookAd = null;
        this.bid = null;
    }

    @Override
    public void loadAd(AdInfoData adInfo, AdFailCallback failCallback) {
        // A stopped adapter or missing activity is reported straight to the given callback, before
        // any load state is set.
        if (stopped || this.activity == null) {
            failCallback.onLoadFailed(this);
            return;
        }

        onLoadStart();
        this.failCallback = failCallback;

        // An already loaded ad is reported again without changing its load time
        if ((isCached()) && (this.bidState != 3)) {
            // State 3 is excluded because it marks a newly accepted bid whose creative still has
            // to be loaded from its payload.
            long time = this.loadTime;
            onLoadSuccess();
            this.loadTime = time;
            return;
        }

        // State 0 means the bid request has not answered yet and 4 means it was rejected, so
        // neither leaves a bid to load.
        if ((this.bidState == 4) || (this.bidState == 0)) {
            onAdFailed();
            return;
        }

        String str = getUnitId();
        if (TextUtils.isEmpty(str)) {
            onAdFailed();
            return;
        }

        this.facebookAd = new FullFacebook(this.activity, str, new DIYadsListener() {
            @Override
            public void onAdClicked() {
                FacebookBidAdapter.this.onClicked();
            }

            @Override
            public void onAdClosed() {
                FacebookBidAdapter.this.onAdRequest();
            }

            @Override
            public void onAdError() {
                // A load error reports the held bid as lost before the failure hook runs and the
                // error is reported.
                FacebookBidAdapter.this.releaseBid();
                FacebookBidAdapter.this.onAdFailed();
                FacebookBidAdapter.this.reportError(NativeAd.class.getName(), 0, "FullfacebookLoadError");
            }

            @Override
            public void onAdsLoaded() {
                FacebookBidAdapter.this.onLoadSuccess();
                // loadedPrice is set after onLoadSuccess, from the bidding price stored on adInfo.
                FacebookBidAdapter.this.loadedPrice = FacebookBidAdapter.this.adInfo.biddingPrice;
            }
        });

        // Without a held bid there is no payload to load from, so the load fails.
        if (this.bid != null) {
            this.facebookAd.loadAdFromBid(this.bid.getPayload());
            return;
        }

        onAdFailed();
    }

    @Override
    public void releaseBid() {
        notifyBidResult(false);
    }

    /**
     * The notice runs on a ThreadPool task using the bid captured at call time, so replacing
     * this.bid later does not change which bid is notified. After a win the field is cleared only
     * if it still holds that same bid.
     */
    public final void notifyBidResult(final boolean win) {
        try {
            final BidWithNotification current = this.bid;
            if (current != null) {
                ThreadPool.addTask(new Runnable() {
                    @Override
                    public void run() {
                        if (win) {
                            current.notifyWin();
                            if (FacebookBidAdapter.this.bid == current) {
                                FacebookBidAdapter.this.bid = null;
                            }
                        } else {
                            current.notifyLoss();
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Errors while queueing the task are printed and go no further.
            e.printStackTrace();
        }
    }

    @Override
    public void show(Object[] args) {
        super.show(args);

        this.runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                if ((FacebookBidAdapter.this.facebookAd != null) && (FacebookBidAdapter.this.facebookAd.isLoaded())) {
                    // Style, layout and close delay come from shared config. The bid is reported
                    // as won right after the show call, and a missing or unloaded ad reports a
                    // failure instead.
                    ShowConfig config = AdsManager.getShowConfig();
                    FacebookBidAdapter.this.facebookAd.showAds(FacebookBidAdapter.this.activity, config.style, RemoteConfigManager.nativeAdsCloseTime, config.layout, FacebookBidAdapter.this.adInfo.isCover());
                    FacebookBidAdapter.this.onShown();
                    FacebookBidAdapter.this.notifyBidResult(true);
                    return;
                }
                FacebookBidAdapter.this.onAdFailed();
            }
        });
    }

    @Override
    public void loadBid(final AdInfoData adInfo, AdResultListener resultListener) {
        if ((adInfo == null) || (TextUtils.isEmpty(adInfo.getAdId())) || (this.disabled)) {
            resultListener.onFailure(this);
            return;
        }
        onBidStart();
        this.resultListener = resultListener;
        this.adInfo = adInfo;
        this.bidState = 0;

        BidManager.requestBid(this.activity, adInfo.getAdId(), FacebookAdBidFormat.NATIVE, new BidManager.BidListener() {
            @Override
            public void onBidResponse(String unitId, final BidWithNotification notification) {
                double bidPrice = notification.getPrice();
                // The cached bid is kept when it pays at least as much as the new one
                boolean bool;
                if ((FacebookBidAdapter.this.bid != null) && (FacebookBidAdapter.this.isCached()) && (FacebookBidAdapter.this.price >= bidPrice)) {
                    bool = true;
                } else {
                    bool = false;
                }
                // When the held bid is kept (state 2) the new bid is told it lost; otherwise the
                // new bid and its price replace the held ones (state 3).
                if (!bool) {
                    FacebookBidAdapter.this.bidState = 3;
                    FacebookBidAdapter.this.price = bidPrice;
                    FacebookBidAdapter.this.bid = notification;
                } else {
                    FacebookBidAdapter.this.bidState = 2;
                    notification.notifyLoss();
                }
                // Bids below the floor price are dropped
                if (FacebookBidAdapter.this.bidState == 3 && FacebookBidAdapter.this.price / 100.0D < adInfo.getEcpm()) {
                    notification.notifyLoss();
                    FacebookBidAdapter.this.bidState = 4;
                    FacebookBidAdapter.this.bid = null;
                    FacebookBidAdapter.this.onBidFailed(unitId);
                    return;
                }
                // A kept or accepted bid reports the held price divided by 100, so a price of 250
                // is reported as 2.5.
                FacebookBidAdapter.this.onBidSuccess(unitId, FacebookBidAdapter.this.price / 100.0D);
            }

            @Override
            public void onBidError(String unitId, int code, String message) {
                // A bid error clears the held bid and sets state 4, so the next loadAd fails at
                // once.
                FacebookBidAdapter.this.bidState = 4;
                FacebookBidAdapter.this.bid = null;
                FacebookBidAdapter.this.onBidFailed(unitId);
            }
        });
    }
}
