/*
 * Loads an Amazon 320x50 banner bid, turns its price point into a CPM through PricePointTable and
 * reports that price, then builds and places the banner view when asked to show. requestAd must
 * succeed first, because showAd fails unless bidInfo was stored from the bid response. The static
 * notify and accessor helpers let the SDK callbacks and inner classes reach the base adapter's
 * state. BannerListener forwards load, failure and click events, and onEvent positions the view.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdBannerListener;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.DTBAdView;
import com.amazon.device.ads.SDKUtilities;
import com.calbetor.lib.base.Tools;

public class AmazonBannerLoader extends BannerAdapter2 {

    public DTBAdView adView;
    public String bidInfo;

    public AmazonBannerLoader(@NonNull Activity activity, RelativeLayout container) {
        super(activity, container);
    }

    public static void notifyError(AmazonBannerLoader loader, String slotId) {
        loader.onLoadError(slotId);
    }

    public static void notifyLoaded(AmazonBannerLoader loader) {
        loader.onLoadSuccess();
    }

    public static void notifyFailed(AmazonBannerLoader loader) {
        loader.failed();
    }

    public static void notifyClicked(AmazonBannerLoader loader) {
        loader.onClicked();
    }

    public static DTBAdView getAdView(AmazonBannerLoader loader) {
        return loader.adView;
    }

    public static void notifyAdFailed(AmazonBannerLoader loader) {
        loader.failed();
    }

    public static AdInfoData setAdInfo(AmazonBannerLoader loader, AdInfoData adInfo) {
        loader.adInfo = adInfo;
        return adInfo;
    }

    public static void notifyPrice(AmazonBannerLoader loader, String slotId, double price) {
        loader.onPriceLoaded(slotId, price);
    }

    public static double setEcpm(AmazonBannerLoader loader, double ecpm) {
        loader.ecpm = ecpm;
        return ecpm;
    }

    public static AdInfoData getAdInfo(AmazonBannerLoader loader) {
        return loader.adInfo;
    }

    /**
     * Only load, failure and click are forwarded. Open, close, leave-application and impression
     * callbacks are ignored.
     */
    public class BannerListener implements DTBAdBannerListener {

        @Override
        public void onAdLoaded(View view) {
            notifyLoaded(AmazonBannerLoader.this);
        }

        @Override
        public void onAdFailed(View view) {
            notifyFailed(AmazonBannerLoader.this);
        }

        @Override
        public void onAdClicked(View view) {
            notifyClicked(AmazonBannerLoader.this);
        }

        @Override
        public void onAdOpen(View view) {
        }

        @Override
        public void onAdClosed(View view) {
        }

        @Override
        public void onAdLeftApplication(View view) {
        }

        @Override
        public void onImpressionFired(View view) {
        }
    }

    @Override
    public void hideBanner() {
        // Posted to the UI thread because view visibility must change there. Does nothing when no
        // view has been built.
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                if (getAdView(AmazonBannerLoader.this) != null) {
                    getAdView(AmazonBannerLoader.this).setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void destroy() {
        // Calls the base destroy before releasing the SDK view and clearing the reference, so a
        // later hideBanner or onEvent finds no view.
        super.destroy();
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public void requestAd(final AdInfoData adInfo, AdResultListener p_listener) {
        // Fails at once when destroyed or when there is no ad id, without storing the listener.
        if (destroyed || adInfo == null || TextUtils.isEmpty(adInfo.getAdId())) {
            p_listener.onFailure(this);
            return;
        }
        listener = p_listener;
        this.adInfo = adInfo;
        beginLoad();
        shown = false;
        // The slot id is the second element from splitAdId. An empty value fails the load after
        // beginLoad has already run.
        final String slotId = splitAdId(2, adInfo.getAdId())[1];
        if (TextUtils.isEmpty(slotId)) {
            failed();
            return;
        }

        final DTBAdRequest loader = new DTBAdRequest();
        // Requests a 320 by 50 slot. showAd lays the view out at the same size in dp.
        loader.setSizes(new DTBAdSize(320, 50, slotId));
        loader.loadAd(new DTBAdCallback() {

            @Override
            public void onFailure(@NonNull AdError adError) {
                // A failed request reports only onLoadError for the slot. failed() is not called
                // here.
                notifyError(AmazonBannerLoader.this, slotId);
            }

            @Override
            public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
                try {
                    String pricePoint = SDKUtilities.getPricePoint(dtbAdResponse);
                    Double cpm = PricePointTable.cpmByPricePoint.get(pricePoint);
                    bidInfo = SDKUtilities.getBidInfo(dtbAdResponse);
                    double price = 0;
                    // Price stays 0 when the price point is not in the table, or when an ad is
                    // already loaded and this CPM is not positive. For example, not yet loaded
                    // with CPM 0 gives price 0, while loaded with CPM 1.2 gives 1.2.
                    if (cpm != null && (!isLoaded() || !(cpm <= 0))) {
                        price = cpm;
                        setAdInfo(AmazonBannerLoader.this, adInfo);
                    }

                    notifyPrice(AmazonBannerLoader.this, slotId, price);
                    // ecpm is copied from the adInfo's biddingPrice after the price is reported.
                    // Any exception in this block is only printed, so the steps after it,
                    // including the price report, are skipped.
                    setEcpm(AmazonBannerLoader.this, getAdInfo(AmazonBannerLoader.this).biddingPrice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void showAd(AdInfoData adInfo, AdFailCallback failCallback) {
        if (canShow(adInfo, failCallback) || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(adInfo.getAdId())) {
            return;
        }
        // Removes and destroys any earlier banner, so only one Amazon view sits in the container.
        if (adView != null) {
            container.removeView(adView);
            adView.destroy();
            adView = null;
        }
        beginShow();
        // beginShow runs before this check, so a missing bid marks the show as failed rather than
        // returning silently.
        if (TextUtils.isEmpty(bidInfo)) {
            failed();
            return;
        }
        adView = new DTBAdView(activity, new BannerListener());
        adView.fetchAd(bidInfo);
        RelativeLayout.LayoutParams bannerParam = new RelativeLayout.LayoutParams(Tools.dp2px(activity, 320.0F),
                Tools.dp2px(activity, 50.0F));
        bannerParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adView.setLayoutParams(bannerParam);
        container.addView(adView);
        // Added hidden. onEvent later places it with applyPosition.
        adView.setVisibility(View.GONE);
    }

    @Override
    public void onEvent(final Object[] args) {
        super.onEvent(args);
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                try {
                    String location = "none";
                    // The first event argument names the position, and it defaults to "none" when
                    // no arguments are given. Any exception while placing the view is reported as
                    // a failure.
                    if (args != null && args.length > 0) {
                        location = String.valueOf(args[0]);
                    }
                    applyPosition(activity, getAdView(AmazonBannerLoader.this), location);
                } catch (Exception e) {
                    notifyAdFailed(AmazonBannerLoader.this);
                }
            }
        });
    }

}
