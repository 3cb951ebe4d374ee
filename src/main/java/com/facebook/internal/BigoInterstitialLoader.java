/*
 * Loads a Bigo interstitial for the slot id carried in the ad id, reports the bid price, and keeps
 * the newest loaded ad with interactionListener attached. showAd only checks readiness and reports
 * success or failure. The actual display and the win notice happen in onEvent on the UI thread.
 * Bid outcomes go back to Bigo through sendBidResult, which runs on ThreadPool: onEvent reports a
 * win and notifyWin2 reports a loss. The static helpers let the anonymous listeners reach the
 * adapter's state.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.calbetor.lib.base.ThreadPool;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.InterstitialAd;
import sg.bigo.ads.api.InterstitialAdLoader;
import sg.bigo.ads.api.InterstitialAdRequest;

public class BigoInterstitialLoader extends InterstitialAdapter2 {

    public InterstitialAd interstitialAd;

    public BigoInterstitialLoader(Activity activity, RelativeLayout container) {
        super(activity, container);
    }

    /**
     * Static helpers like this forward to the base adapter, so anonymous callbacks can reach it
     * through the loader reference.
     */
    public static void notifyError(BigoInterstitialLoader loader, String slotId) {
        loader.onLoadError(slotId);
    }

    public static void notifyClosed(BigoInterstitialLoader loader) {
        loader.onClosed();
    }

    public static void notifyFailed(BigoInterstitialLoader loader) {
        loader.failed();
    }

    public static void notifyOpened(BigoInterstitialLoader loader) {
        loader.onLoadSuccess();
    }

    public static void notifyImpression(BigoInterstitialLoader loader) {
        loader.onImpression();
    }

    public static void notifyClicked(BigoInterstitialLoader loader) {
        loader.onClicked();
    }

    public static void notifyLoadFailed(BigoInterstitialLoader loader) {
        loader.failed();
    }

    public static void notifyBid(BigoInterstitialLoader loader, boolean win, Double score, String currency) {
        loader.sendBidResult(win, score, currency);
    }

    public static void notifyPrice(BigoInterstitialLoader loader, String slotId, double price) {
        loader.onPriceLoaded(slotId, price);
    }

    public static double setEcpm(BigoInterstitialLoader loader, double ecpm) {
        loader.ecpm = ecpm;
        return ecpm;
    }

    public static AdInfoData getAdInfo(BigoInterstitialLoader loader) {
        return loader.adInfo;
    }

    public static InterstitialAd getInterstitialAd(BigoInterstitialLoader loader) {
        return loader.interstitialAd;
    }

    public static InterstitialAd setInterstitialAd(BigoInterstitialLoader loader, InterstitialAd ad) {
        loader.interstitialAd = ad;
        return ad;
    }

    public static AdInteractionListener getInteractionListener(BigoInterstitialLoader loader) {
        return loader.interactionListener;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    @Override
    public void requestAd(final AdInfoData adInfo, AdResultListener p_listener) {
        // A destroyed adapter fails at once. An ad that is already loaded is reported as success
        // without a new request and without replacing the stored listener.
        if (destroyed) {
            p_listener.onFailure(this);
            return;
        }
        if (isLoaded()) {
            p_listener.onSuccess(this);
            return;
        }
        if (adInfo == null || TextUtils.isEmpty(adInfo.getAdId())) {
            p_listener.onFailure(this);
            return;
        }
        listener = p_listener;
        this.adInfo = adInfo;
        beginLoad();
        shown = false;
        // The slot id is the second element from splitAdId. An empty one fails after beginLoad has
        // run.
        String adIdStr = splitAdId(2, adInfo.getAdId())[1];
        final String slotId = adIdStr;
        if (TextUtils.isEmpty(slotId)) {
            failed();
            return;
        }
        InterstitialAdLoader loader = new InterstitialAdLoader.Builder()
                .withAdLoadListener(new AdLoadListener<InterstitialAd>() {
                    @Override
                    public void onError(@NonNull AdError adError) {
                        // A load error reports both onLoadError for the slot and a general
                        // failure.
                        notifyError(BigoInterstitialLoader.this, slotId);
                        notifyLoadFailed(BigoInterstitialLoader.this);
                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd p_interstitialAd) {
                        // A missing bid leaves the price at 0.
                        double price = 0;
                        if (p_interstitialAd.getBid() != null) {
                            price = p_interstitialAd.getBid().getPrice();
                        }
                        // When an ad is already loaded, a non-positive bid is reported to Bigo as
                        // a loss with reason 101 and the price is set to 0. The new ad still
                        // replaces the old one below. For example, a loaded adapter receiving a
                        // bid of 0 sends the loss and reports price 0.
                        if (isLoaded() && price <= 0) {
                            price = 0;
                            if (p_interstitialAd.getBid() != null) {
                                p_interstitialAd.getBid().notifyLoss(getAdId(), getChannelName(), 101);
                            }
                        }

                        notifyPrice(BigoInterstitialLoader.this, slotId, price);
                        // ecpm mirrors the adInfo's biddingPrice after the price has been
                        // reported.
                        setEcpm(BigoInterstitialLoader.this, getAdInfo(BigoInterstitialLoader.this).biddingPrice);
                        InterstitialAd oldAd = getInterstitialAd(BigoInterstitialLoader.this);
                        // The previous ad is destroyed only when it is a different object, so a
                        // repeated callback for the same ad does not destroy the one being kept.
                        if (oldAd != null && oldAd != p_interstitialAd) {
                            oldAd.destroy();
                        }
                        setInterstitialAd(BigoInterstitialLoader.this, p_interstitialAd);
                        getInterstitialAd(BigoInterstitialLoader.this).setAdInteractionListener(getInteractionListener(BigoInterstitialLoader.this));
                        // Load success is reported only after the new ad is stored and wired to
                        // the interaction listener.
                        notifyOpened(BigoInterstitialLoader.this);
                    }
                })
                .build();
        InterstitialAdRequest request = new InterstitialAdRequest.Builder()
                .withSlotId(slotId).build();
        loader.loadAd(request);
    }

    /**
     * Attached to each loaded ad. Clicks, impressions and closes are forwarded, while errors and
     * opens are ignored.
     */
    public AdInteractionListener interactionListener = new AdInteractionListener() {
        @Override
        public void onAdClicked() {
            notifyClicked(BigoInterstitialLoader.this);
        }

        @Override
        public void onAdImpression() {
            notifyImpression(BigoInterstitialLoader.this);
        }

        @Override
        public void onAdError(@NonNull AdError adError) {
        }

        @Override
        public void onAdOpened() {
        }

        @Override
        public void onAdClosed() {
            notifyClosed(BigoInterstitialLoader.this);
        }
    };

    @Override
    public void showAd(AdInfoData adInfo, AdFailCallback failCallback) {
        if (canShow(adInfo, failCallback) || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(adInfo.getAdId())) {
            return;
        }
        if (canShow(adInfo, failCallback) || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(adInfo.getAdId())) {
            return;
        }
        // Only checks readiness here: a ready ad reports load success, otherwise the show fails.
        // Nothing is displayed until onEvent.
        if (isAdReady()) {
            onLoadSuccess();
        } else {
            failed();
        }
    }

    @Override
    public void onEvent(Object[] args) {
        super.onEvent(args);
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                // Showing needs the UI thread. A win with null score and currency is reported
                // right after show, and a missing ad is reported as a failure.
                if (getInterstitialAd(BigoInterstitialLoader.this) != null) {
                    getInterstitialAd(BigoInterstitialLoader.this).show();
                    notifyBid(BigoInterstitialLoader.this, true, null, null);
                } else {
                    notifyFailed(BigoInterstitialLoader.this);
                }
            }
        });
    }


    /**
     * Sends a loss, not a win, with the given score and currency and reason 101.
     */
    @Override
    public void notifyWin2(Double score, String currency) {
        sendBidResult(false, score, currency);
    }

    /**
     * Captures the current ad first, so a later replacement or destroy does not change which ad
     * receives the notice. The notice runs on ThreadPool. A win ignores score and currency and
     * uses the bid's own price formatted by BidHelper, with its currency. Nothing is sent when
     * there is no ad or no bid, and a failure to queue the task is only printed.
     */
    public final void sendBidResult(final boolean win, final Double score, final String currency) {
        final InterstitialAd ad = interstitialAd;
        if (ad != null) {
            try {
                ThreadPool.addTask(new Runnable() {
                    @Override
                    public void run() {
                        if (ad.getBid() != null) {
                            if (win) {
                                ad.getBid().notifyWin(BidHelper.getInstance().formatPrice(ad.getBid().getPrice()), BidHelper.getInstance().getCurrency());
                            } else {
                                ad.getBid().notifyLoss(score, currency, 101);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
