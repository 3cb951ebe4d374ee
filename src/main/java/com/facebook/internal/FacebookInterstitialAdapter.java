/*
 * Runs an Audience Network interstitial in two phases: loadAd first asks BidManager for a bid and
 * keeps it in pendingBid, then requestAd builds an InterstitialAd and loads it with that bid's
 * payload. The state field carries the result between the phases: 0 while bidding, 3 for a newly
 * kept bid, 2 when a new bid lost to the loaded one, and 4 when bidding failed or fell under the
 * floor. Win or loss goes to the bidding kit through notifyBidOutcome: a win when the ad is
 * displayed, a loss on cancel or error. show displays only when adReady is set, which
 * refreshReadyState recomputes from the ad's loaded and invalidated state.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.biddingkit.gen.BidWithNotification;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;
import com.calbetor.lib.base.ThreadPool;

public class FacebookInterstitialAdapter extends InterstitialAdapter2 {
    public InterstitialAd interstitialAd;

    /**
     * Bid waiting for its win or loss notice; cleared on a win, a floor rejection, a bid failure
     * or release.
     */
    public BidWithNotification pendingBid = null;
    /**
     * Price of the kept bid in the bidding kit's units; it is divided by 100 before it is compared
     * with the eCPM floor or reported.
     */
    public double price;

    public FacebookInterstitialAdapter(final Activity activity, final RelativeLayout container) {
        super(activity, container);
    }

    @Override
    public void release() {
        super.release();

        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }

        pendingBid = null;
        // Resets bidPrice; requestAd sets it again from adInfo.biddingPrice when it loads with a
        // bid.
        bidPrice = -1;
    }

    /**
     * Sends the outcome of the current bid from a pool thread; with no pending bid it does
     * nothing.
     */
    public final void notifyBidOutcome(boolean win) {
        try {
            if (pendingBid != null) {
                // The task keeps its own reference, so a later change to pendingBid cannot change
                // which bid gets notified. A win clears pendingBid only if it still holds that
                // bid, and a loss leaves it set.
                // Scheduling exceptions are printed and not rethrown.
                final BidWithNotification notification = pendingBid;
                ThreadPool.addTask(new Runnable() {
                    @Override
                    public void run() {
                        if (win) {
                            notification.notifyWin();
                            if (pendingBid == notification) {
                                pendingBid = null;
                            }
                        } else {
                            notification.notifyLoss();
                        }
                    }
                });
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void cancelLoad() {
        notifyBidOutcome(false);
    }

    @Override
    public void loadAd(final AdInfoData info, AdResultListener listener) {
        // Failure is reported synchronously through the listener when the adapter is disposed or
        // the info has no ad id.
        if (disposed || info == null || TextUtils.isEmpty(info.getAdId())) {
            listener.onFailure(this);
            return;
        }

        prepareLoad();

        resultListener = listener;
        this.adInfo = info;
        // State 0 marks a bid in flight; requestAd fails at once while it stays 0.
        this.state = 0;

        BidManager.requestBid(activity, info.getAdId(), FacebookAdBidFormat.INTERSTITIAL, new BidManager.BidListener() {
            @Override
            public void onBid(String sid, BidWithNotification nf) {
                double bid = nf.getPrice();
                // Keep the current bid when it is already loaded at an equal or higher price
                boolean bidLess = pendingBid != null && isLoaded() && price >= bid;
                if (!bidLess) {
                    state = 3;
                    price = bid;
                    pendingBid = nf;
                } else {
                    // The newcomer is told it lost, and state 2 lets requestAd reuse the ad that
                    // is already loaded.
                    nf.notifyLoss();
                    state = 2;
                }

                // Reject bids below the configured eCPM floor
                double pcmBidPrice = price / 100.0;
                double ecpm = info.getEcpm();
                // Only a newly kept bid (state 3) is checked. For example, a price of 150 gives
                // 1.5; with a floor of 2.0 the bid is told it lost, state becomes 4 and the
                // placement finishes without a bid. In the state-2 branch, price still holds the
                // older bid.
                if (state == 3 && pcmBidPrice < ecpm) {
                    nf.notifyLoss();
                    state = 4;
                    pendingBid = null;
                    finishWithPlacement(sid);
                } else {
                    // The reported price uses the same divided units, so 150 is reported as 1.5.
                    reportPrice(sid, price / 100.0);
                }
            }

            @Override
            public void onBidFailed(String sid, int code, String msg) {
                // A bid failure moves to state 4, so the next requestAd fails without loading.
                state = 4;
                pendingBid = null;
                reportError(InterstitialAd.class.getName(), code, msg);
                finishWithPlacement(sid);
            }
        });
    }

    @Override
    public void refreshReadyState() {
        super.refreshReadyState();

        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                // Ready means loaded and not invalidated; an invalidated ad clears adReady, so
                // show reports failure instead of displaying.
                if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                    adReady = true;
                } else {
                    adReady = false;
                }
            }
        });
    }

    @Override
    public void show(Object[] args) {
        super.show(args);

        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd != null && adReady) {
                    interstitialAd.show();
                } else {
                    notifyFailed();
                }
            }
        });
    }

    @Override
    public void requestAd(AdInfoData adInfo, AdAdapterFailCallback callback) {
        if (closed || adInfo == null || activity == null) {
            callback.onFailed(this);
            return;
        }

        prepareRequest();

        failCallback = callback;
        // An already loaded ad is reused unless a fresh bid is waiting (state 3); restoring
        // loadTime keeps the original load time whatever notifyLoaded writes.
        if (isLoaded() && state != 3) {
            long time = loadTime;
            notifyLoaded();
            loadTime = time;
            return;
        }

        // No bid yet (0) or a failed or rejected bid (4) leaves nothing to load.
        if (state == 4 || state == 0) {
            notifyFailed();
            return;
        }

        this.adInfo = adInfo;
        // Any previous ad is destroyed before a new one is created for the new bid.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }

        if (TextUtils.isEmpty(getPlacementId())) {
            notifyFailed();
            return;
        }

        interstitialAd = new InterstitialAd(activity, getPlacementId());
        InterstitialAd.InterstitialAdLoadConfigBuilder adLoadConfigBuilder = interstitialAd.buildLoadAdConfig();

        adLoadConfigBuilder.withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Display counts as the auction win, so the win notice goes out only for bids that
                // are actually shown.
                notifyBidOutcome(true);
                notifyShowStarted();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                notifyDismissed();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                reportError(InterstitialAd.class.getName(), adError.getErrorCode(), adError.getErrorMessage());

                // A load or display error reports the pending bid as lost through cancelLoad
                // before the failure is reported.
                cancelLoad();
                notifyFailed();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                notifyLoaded();
            }

            @Override
            public void onAdClicked(Ad ad) {
                notifyClicked();
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // Loading needs the bid payload; with no pending bid the request fails instead of loading
        // without one.
        if (pendingBid != null) {
            bidPrice = this.adInfo.biddingPrice;
            adLoadConfigBuilder.withBid(pendingBid.getPayload());
            // Asks the SDK to cache all ad assets before it reports the load.
            adLoadConfigBuilder.withCacheFlags(CacheFlag.ALL);
            interstitialAd.loadAd(adLoadConfigBuilder.build());
        } else {
            notifyFailed();
        }
    }
}
