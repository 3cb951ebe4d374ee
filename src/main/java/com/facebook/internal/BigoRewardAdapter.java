/*
 * Loads, shows and settles bids for a Bigo rewarded video ad. loadAd answers at once when the
 * adapter is destroyed or already cached. Otherwise it takes the slot id from the ad id and
 * requests an ad, reporting its price and attaching its listener before onLoaded fires. prepareAd
 * only reports whether an ad is ready. displayAd shows the kept ad and then sends a win notice,
 * while reportBidLoss sends a loss notice. Reward, click, impression and close events map to
 * onCompleted, onClick, onShown and onClosed.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.calbetor.lib.base.ThreadPool;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.RewardAdInteractionListener;
import sg.bigo.ads.api.RewardVideoAd;
import sg.bigo.ads.api.RewardVideoAdLoader;
import sg.bigo.ads.api.RewardVideoAdRequest;

/**
 * Bigo广告 激励视频
 */

public class BigoRewardAdapter extends RewardedVideoAd2 {

    public BigoRewardAdapter(Activity activity, RelativeLayout container) {
        super(activity, container);
    }

    public RewardVideoAd rewardAd;

    /**
     * The base release runs first; the SDK ad is then destroyed and dropped, so a later displayAd
     * reports onFailed.
     */
    @Override
    public void release() {
        super.release();
        if (rewardAd != null) {
            rewardAd.destroy();
            rewardAd = null;
        }
    }

    /**
     * Each early exit answers the listener directly; after them the listener is kept in
     * loadCallback, and later outcomes are reported only through onLoaded and onFailed.
     */
    @Override
    public void loadAd(AdInfoData adInfoData, AdResultListener adResultListener) {
        if (destroyed) {
            adResultListener.onFailure(this);
            return;
        }
        if (isCached()) {
            adResultListener.onSuccess(this);
            return;
        }
        if (adInfoData == null || TextUtils.isEmpty(adInfoData.getAdId())) {
            adResultListener.onFailure(this);
            return;
        }
        this.loadCallback = adResultListener;
        requestInfo = adInfoData;
        startLoading();
        loading = false;
        // Of the parts splitPart returns, only index 1 is used as the Bigo slot id; an empty one
        // fails the load through onFailed.
        String[] parter = splitPart(2, requestInfo.getAdId());

        String slotId = parter[1];
        if (TextUtils.isEmpty(slotId)) {
            onFailed();
            return;
        }
        RewardVideoAdRequest request = new RewardVideoAdRequest.Builder()
                .withSlotId(slotId)
                .build();
        AdLoadListener<RewardVideoAd> listener = new AdLoadListener<RewardVideoAd>() {

            @Override
            public void onAdLoaded(@NonNull RewardVideoAd ad) {
                // An ad without a bid keeps price 0. If an ad is already cached and the new bid is
                // 0 or less, for example -1, the price is clamped to 0 and the bid gets a loss
                // notice with reason code 101.
                double price = 0;
                if (ad.getBid() != null) {
                    price = ad.getBid().getPrice();
                }
                if (isCached() && 0 >= price) {
                    price = 0;
                    if (ad.getBid() != null) {
                        ad.getBid().notifyLoss(getLossPrice(), getLossInfo(), 101);
                    }
                }
                setSlotPrice(slotId, price);
                // The stored price is the request's biddingPrice, not the Bigo bid price read
                // above.
                storePrice(requestInfo.biddingPrice);
                // An earlier ad that is a different object is destroyed before it is replaced, so
                // one SDK ad stays alive at a time.
                RewardVideoAd oldAd = getRewardAd();
                if (oldAd != null && oldAd != ad) {
                    oldAd.destroy();
                }
                setRewardAd(ad);
                // The listener is attached before onLoaded, so rewards and closes of this ad reach
                // the base events.
                getRewardAd().setAdInteractionListener(getInteractionListener());
                dispatchPending();
            }

            @Override
            public void onError(@NonNull AdError adError) {
                failSlot(slotId);
                notifyFailedInstance();
            }
        };
        RewardVideoAdLoader loader = new RewardVideoAdLoader.Builder()
                .withAdLoadListener(listener)
                .build();
        // Load an ad
        loader.loadAd(request);
    }

    @Override
    public void prepareAd(AdInfoData adInfoData, FailCallback failCallback) {
        if (isShowBlocked(adInfoData, failCallback)) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(adInfoData.getAdId())) {
            return;
        }
        // Nothing is loaded here: a ready ad is reported with onLoaded, and anything else with
        // onFailed.
        if (isAdReady()) {
            dispatchPending();
        } else {
            onFailed();
        }
    }

    @Override
    public void displayAd(Object[] args) {
        super.displayAd(args);
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                if (getRewardAd() != null) {
                    getRewardAd().show();
                    // The win notice is sent right after show is requested, in the same UI-thread
                    // run.
                    sendBidResult(true, null, null);
                } else {
                    notifyFailedAccessor();
                }
            }
        });
    }

    @Override
    public void reportBidLoss(Double aLong, String adLossType) {
        sendBidResult(false, aLong, adLossType);
    }

    /**
     * The ad is captured before the task is queued, so the task works on the ad that was current
     * at call time. The try covers only the queuing step, not the bid calls that run later on the
     * ThreadPool. A win sends the encoded bid price and the bid token. A loss passes the given
     * price and loss type with reason 101. Nothing is sent when there is no ad or no bid.
     */
    public final void sendBidResult(boolean isWin, Double price, String adLossType) {
        try {
            final RewardVideoAd ad = rewardAd;
            if (ad != null) {
                ThreadPool.addTask(new Runnable() {
                    @Override
                    public void run() {
                        if (ad.getBid() != null) {
                            if (isWin) {
                                ad.getBid().notifyWin(BidHelper.getInstance().encodePrice(ad.getBid().getPrice()), BidHelper.getInstance().getBidToken());
                            } else {
                                ad.getBid().notifyLoss(price, adLossType, 101);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Errors and opens forward no event; only reward, click, impression and close reach the base
     * class.
     */
    public RewardAdInteractionListener interactionListener = new RewardAdInteractionListener() {
        @Override
        public void onAdRewarded() {
            dispatchRewarded();
        }

        @Override
        public void onAdClicked() {
            dispatchClicked();
        }

        @Override
        public void onAdImpression() {
            dispatchImpression();
        }

        @Override
        public void onAdClosed() {
            dispatchClosed();
        }

        @Override
        public void onAdError(@NonNull AdError adError) {

        }

        @Override
        public void onAdOpened() {
        }
    };


    private void notifyFailedInstance() {
        onFailed();
    }

    private void notifyFailedAccessor() {
        onFailed();
    }

    private RewardVideoAd getRewardAd() {
        return rewardAd;
    }

    private RewardVideoAd setRewardAd(RewardVideoAd ad) {
        rewardAd = ad;
        return rewardAd;
    }

    private void setSlotPrice(String unitId, double price) {
        reportPrice(unitId, price);
    }

    private double storePrice(double price) {
        this.storedPrice = price;
        return this.storedPrice;
    }

    private void failSlot(String networId) {
        reportError(networId);
    }

    private RewardAdInteractionListener getInteractionListener() {
        return interactionListener;
    }

    private void dispatchPending() {
        onLoaded();
    }

    private void dispatchRewarded() {
        onCompleted();
    }

    private void dispatchClicked() {
        onClick();
    }

    private void dispatchImpression() {
        onShown();
    }

    private void dispatchClosed() {
        onClosed();
    }


}
