/*
 * Loads and shows a Facebook rewarded video in two stages: a bidding request, then an ad load that
 * carries the won bid. The first loadAd asks BidManager for a bid and records the outcome in
 * state. The second loadAd builds a RewardedVideoAd with the stored bid payload, and its listener
 * forwards SDK events to the base class hooks. onTick keeps ready in step with whether the SDK
 * still holds a valid loaded ad. playVideo shows the ad and notifies the bid as won, while errors
 * notify it as lost.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.biddingkit.gen.BidWithNotification;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;
import com.calbetor.lib.base.ThreadPool;

public class FacebookRewardedVideoAdapter extends RewardedVideoAd2 {
    public RewardedVideoAd rewardedVideoAd;
    /**
     * Bid kept from the last successful request; null when none was kept, after a win was
     * notified, or after clearActivity.
     */
    public BidWithNotification bid = null;
    /**
     * Raw bid price; dividing it by 100 gives the value compared with the ecpm floor and reported.
     */
    public double bidPrice;

    public FacebookRewardedVideoAdapter(Activity activity, RelativeLayout container) {
        super(activity, container);
    }

    @Override
    public void clearActivity() {
        super.clearActivity();
        if(rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
        bid = null;
        // -1.0 clears the price recorded by the last bid-backed load.
        lastPrice = -1.0;
    }

    @Override
    public void onTick() {
        super.onTick();
        // The SDK ad is read on the UI thread each tick, so ready turns false as soon as the ad is
        // unloaded or invalidated.
        runOnUiThreadSafely(new Runnable() {
			@Override
            public void run() {
                if(rewardedVideoAd !=null && rewardedVideoAd.isAdLoaded() && !rewardedVideoAd.isAdInvalidated()) {
                    resetReady(FacebookRewardedVideoAdapter.this, true);
                } else {
                    resetReady(FacebookRewardedVideoAdapter.this, false);
                }
            }
        });
    }

    public static boolean resetReady(FacebookRewardedVideoAdapter videoAd, boolean b) {
        videoAd.ready = b;
        return b;
    }

    @Override
    public void loadAd(AdInfoData info, AdResultListener listener) {
        if (destroyed || info == null || TextUtils.isEmpty(info.getAdId())) {
            listener.onFailure(this);
            return;
        }

        prepareLoad();
        resultListener = listener;
        adInfo = info;
        // state tracks the bid: 0 while requesting, 2 when the new bid lost to a loaded one, 3
        // when the new bid was kept, and 4 when it is below the floor or failed.
        state = 0;
        BidManager.requestBid(activity, info.getAdId(), FacebookAdBidFormat.REWARDED_VIDEO, new BidManager.BidListener() {
            @Override
            public void onBidSuccess(String channel, BidWithNotification data) {
                double price = data.getPrice();
                // A new bid loses only if a bid is already held, an ad is loaded and the stored
                // price is at least as high; otherwise it replaces the stored bid.
                if(bid != null && isLoaded() && bidPrice >= price) {
                    data.notifyLoss();
                    state = 2;
                } else {
                    bidPrice = price;
                    bid = data;
                    state = 3;
                }
                // Example: price 250 becomes 2.5 after division; with an ecpm of 3.0 it loses, the
                // bid is dropped and state becomes 4, so the second loadAd fails at once.
                if(state == 3 && (bidPrice /100.d)<info.getEcpm()) {
                    data.notifyLoss();
                    state = 4;
                    bid = null;
                    setChannel(channel);
                    return;
                }
                reportPrice(channel, bidPrice /100.d);
            }

            @Override
            public void onBidFailure(String channel, int error, String message) {
                state = 4;
                setChannel(channel);
                reportError(RewardedVideoAd.class.getName(), error, message);
            }
        });
    }

    @Override
    public void loadAd(AdInfoData info, AdFailCallback failCallback) {
        if(paused || activity == null) {
            failCallback.onFail(this);
            return;
        }

        prepareShow();
        this.failCallback = failCallback;
        // An ad already loaded while no newer bid is kept is reported as loaded again, with
        // lastShownTime saved and restored around onLoaded so the timer keeps its earlier value.
        if(isLoaded() && state != 3) {
            long time = lastShownTime;
            onLoaded();
            lastShownTime = time;
            return;
        }
        // While the bid is still being requested, or after it lost or failed, the load fails
        // without creating an SDK ad.
        if(state == 4 || state == 0) {
            onLoadFailed();
            return;
        }

        if (TextUtils.isEmpty(getPlacementId())) {
            onLoadFailed();
            return;
        }

        adInfo = info;
        // Any earlier SDK ad is destroyed so only one instance holds videoListener.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
        rewardedVideoAd = new RewardedVideoAd(activity, getPlacementId());
        RewardedVideoAd.RewardedVideoAdLoadConfigBuilder configBuilder = rewardedVideoAd.buildLoadAdConfig();
        configBuilder.withAdListener(videoListener);
        // The SDK load needs a bid payload; with no stored bid the load is reported as failed.
        if(bid != null) {
            lastPrice = adInfo.biddingPrice;
            configBuilder.withBid(bid.getPayload());
            rewardedVideoAd.loadAd(configBuilder.build());
        } else {
            onLoadFailed();
        }
    }

    public RewardedVideoAdListener videoListener = new RewardedVideoAdListener() {

        @Override
        public void onError(Ad ad, AdError error) {
            // On any SDK error the stored bid is notified as lost before the failure is passed on.
            cancelBid();
            reportError(RewardedVideoAd.class.getName(), error.getErrorCode(), error.getErrorMessage());
            onVideoFailed(FacebookRewardedVideoAdapter.this);
        }

        @Override
        public void onAdLoaded(Ad ad) {
            onVideoLoaded(FacebookRewardedVideoAdapter.this);
        }

        @Override
        public void onAdClicked(Ad ad) {
            onVideoClicked(FacebookRewardedVideoAdapter.this);
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            onImpression(FacebookRewardedVideoAdapter.this);
        }

        @Override
        public void onRewardedVideoCompleted() {
            onVideoCompleted(FacebookRewardedVideoAdapter.this);
        }

        @Override
        public void onRewardedVideoClosed() {
            onVideoClosed(FacebookRewardedVideoAdapter.this);
        }
    };

    @Override
    public void cancelBid() {
        notifyBid(false);
    }

    @Override
    public void playVideo(Object[] args) {
        super.playVideo(args);
        runOnUiThreadSafely(new Runnable() {
			@Override
            public void run() {
                if(rewardedVideoAd != null && ready) {
                    rewardedVideoAd.show();
                    // The win is notified right after show is called; when the ad is not ready,
                    // the show fails and is also reported as a failed load.
                    notifyBid(true);
                } else {
                    onShowNotReady(FacebookRewardedVideoAdapter.this);
                    onLoadFailed();
                }
            }
        });
    }

    public final void notifyBid(boolean win) {
        try {
            // The bid is copied to a local so the background task notifies the same bid even if
            // the field changes meanwhile.
            final BidWithNotification current = bid;
            if(current != null) {
                final boolean fw = win;
                ThreadPool.addTask(new Runnable() {
					@Override
                    public void run() {
                        if (fw) {
                            current.notifyWin();
                            // Only a win clears bid, and only if it still holds this bid; after a
                            // loss the bid stays set.
                            if (bid == current) {
                                bid = null;
                            }
                        } else {
                            current.notifyLoss();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onShowNotReady(FacebookRewardedVideoAdapter fbAdapter) {
        fbAdapter.onFailed();
    }

    public static void onVideoClicked(FacebookRewardedVideoAdapter fbAdapter) {
        fbAdapter.onClicked();
    }

    public static void onVideoLoaded(FacebookRewardedVideoAdapter fbAdapter) {
        fbAdapter.onLoaded();
    }

    public static void onVideoClosed(FacebookRewardedVideoAdapter fbAdapter) {
        fbAdapter.onClosed();
    }

    public static void onVideoFailed(FacebookRewardedVideoAdapter fbAdapter) {
        fbAdapter.onLoadFailed();
    }

    public static void onImpression(FacebookRewardedVideoAdapter fbAdapter) {
        fbAdapter.onShow();
    }

    public static void onVideoCompleted(FacebookRewardedVideoAdapter fbAdapter) {
    	fbAdapter.onCompleted();
    }

}
