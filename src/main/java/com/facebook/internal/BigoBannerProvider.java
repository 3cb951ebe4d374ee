/*
 * Loads a bidding banner through the sg.bigo.ads SDK and reports auction outcomes back to its bid.
 * loadAd drops any current banner, takes the slot id from the second part of the configured ad id
 * and requests a BANNER size. onAdLoaded records the price, swaps in the new banner at 320x50 dp
 * centered at the bottom, and keeps it hidden until playAd positions it. Placing the banner at a
 * real position reports a win; notifyLoss2 reports a loss with a given price and bidder. Only
 * click events from the banner reach the base adapter.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.calbetor.lib.base.ThreadPool;
import com.calbetor.lib.base.Tools;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.AdSize;
import sg.bigo.ads.api.BannerAd;
import sg.bigo.ads.api.BannerAdLoader;
import sg.bigo.ads.api.BannerAdRequest;

public class BigoBannerProvider extends BannerAdapter2 {

    public BannerAd bannerAd;

    public BigoBannerProvider(@NonNull Activity activity, RelativeLayout container) {
        super(activity, container);
    }

    @Override
    public void playAd(final Object[] param) {
        super.playAd(param);
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                try {
                    String position = "none";
                    if (null != param && param.length > 0) {
                        position = String.valueOf(param[0]);
                    }
                    // bannerAd is not null-checked here, so if no banner has loaded the exception
                    // is caught below and turned into onFailed.
                    applyPosition(activity, bannerAd.adView(), position);
                    // Placing the banner anywhere other than "none" counts as winning, so the win
                    // is reported to the current bid.
                    if (!"none".equals(position)) {
                        notifyLoss(true, null, null);
                    }
                } catch (Exception e) {
                    onFailed();
                }
            }
        });
    }

    @Override
    public void hideBanner() {
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                if (null != bannerAd && null != bannerAd.adView()) {
                    bannerAd.adView().setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }

    /**
     * The ad is captured up front, so the background task reports to the ad that was current when
     * called, even if loadAd replaces the field in the meantime. With win true, price and bidder
     * are ignored and notifyWin gets the second price and second bidder from BidHelper. With win
     * false, the given price and bidder go to the bid's notifyLoss with code 101.
     */
    public final void notifyLoss(final boolean win, final Double price, final String bidder) {
        final BannerAd currentAd = bannerAd;
        if (currentAd != null) {
            try {
                ThreadPool.addTask(new Runnable() {
                    @Override
                    public void run() {
                        if (currentAd.getBid() != null) {
                            if (win) {
                                currentAd.getBid().notifyWin(BidHelper.getInstance().getSecondPrice(currentAd.getBid().getPrice()), BidHelper.getInstance().getSecondBidder());
                            } else {
                                currentAd.getBid().notifyLoss(price, bidder, 101);
                            }
                        }
                    }
                });
            } catch (Exception e1) {
                // Only a failure to queue the task is caught here; exceptions thrown inside the
                // task are not.
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void notifyLoss2(Double price, String bidder) {
        notifyLoss(false, price, bidder);
    }

    @Override
    public void loadAd(final AdInfoData ad, final AdResultListener listener) {
        if (disabled) {
            listener.onFailure(this);
            return;
        }

        if (isLoaded()) {
            listener.onSuccess(this);
            return;
        }

        if (null == ad || TextUtils.isEmpty(ad.getAdId())) {
            listener.onFailure(this);
            return;
        }

        // Any earlier banner is removed and destroyed before the new request, so starting a load
        // drops a banner that may be on screen.
        if (null != bannerAd) {
            container.removeView(bannerAd.adView());
            bannerAd.destroy();
            bannerAd = null;
        }

        resultListener = listener;
        adConfig = ad;
        onLoadStart();
        loadSucceeded = false;

        String[] param = splitParams(2, ad.getAdId());
        // The slot is the second of two parts split from the ad id.
        final String slotId = param[1];
        if (TextUtils.isEmpty(slotId)) {
            onFailed();
            return;
        }
        BannerAdRequest adRequest = new BannerAdRequest.Builder()
                .withSlotId(slotId)
                .withAdSizes(AdSize.BANNER)
                .build();

        BannerAdLoader bannerAdLoader = new BannerAdLoader.Builder().withAdLoadListener(new AdLoadListener<BannerAd>() {
            @Override
            public void onError(@NonNull AdError adError) {
                reportError(slotId);
                onFailed();
            }

            @Override
            public void onAdLoaded(@NonNull BannerAd loadedAd) {
                // The price defaults to 0.0 when the loaded ad carries no bid.
                double price = 0.0;
                if (loadedAd.getBid() != null) {
                    price = loadedAd.getBid().getPrice();
                }
                // If this provider already counts as loaded and the new ad has no positive price,
                // the new bid is told it lost to the first price and bidder, and 0.0 is reported.
                if (isLoaded() && 0 >= price) {
                    price = 0.0;
                    if (loadedAd.getBid() != null) {
                        loadedAd.getBid().notifyLoss(getFirstPrice(), getFirstBidder(), 101);
                    }
                }

                reportPrice(slotId, price);
                bidPrice = adConfig.biddingPrice;
                // The banner is replaced even after that loss notice, and an earlier one is
                // removed from the container first.
                if (bannerAd != null) {
                    container.removeView(bannerAd.adView());
                    bannerAd.destroy();
                    bannerAd = null;
                }
                bannerAd = loadedAd;
                // A fixed 320x50 dp, matching the AdSize.BANNER requested, converted to pixels for
                // this activity.
                RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(
                        Tools.dp2px(activity, 320.0F),
                        Tools.dp2px(activity, 50.0F)
                );
                adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                adLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                bannerAd.adView().setLayoutParams(adLayoutParams);
                container.addView(bannerAd.adView());
                // The banner is kept hidden after it is added; playAd positions it later.
                bannerAd.adView().setVisibility(View.GONE);
                bannerAd.setAdInteractionListener(adInteractionListener);
                onLoaded();
            }
        }).build();
        bannerAdLoader.loadAd(adRequest);
    }

    /**
     * Only clicks are passed to the base adapter; impression, open, close and error events are
     * ignored.
     */
    public AdInteractionListener adInteractionListener = new AdInteractionListener() {
        @Override
        public void onAdImpression() {
        }

        @Override
        public void onAdOpened() {
        }

        @Override
        public void onAdClicked() {
            onClicked();
        }

        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdError(@NonNull AdError adError) {
        }
    };

    @Override
    public void showAd(AdInfoData adConfig, AdFailCallback callback) {
        if (interceptShow(adConfig, callback)) {
            return;
        }
        if (null == activity || TextUtils.isEmpty(adConfig.getAdId())) {
            return;
        }

        // Like the other providers, showAd does not load; it reports current readiness through
        // onLoaded or onFailed.
        if (isAdReady()) {
            onLoaded();
        } else {
            onFailed();
        }
    }

}
