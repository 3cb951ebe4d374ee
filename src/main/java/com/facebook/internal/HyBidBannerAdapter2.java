/*
 * Wraps a HyBid banner view as a bidding banner adapter. loadAd checks the ad id, takes the zone
 * id from it and starts a HyBid load. The listener then records the bid price and reports success
 * or failure upstream. showAd puts the loaded view inside a fixed-size holder, created once and
 * left hidden, within the shared container. onEvent moves that holder and hideAdView hides it. The
 * loaded flag set by the listener is what showAd checks, and onDestroy tears down the view and
 * resets both the flag and the bid.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.calbetor.lib.base.Tools;

import java.math.BigDecimal;

import net.pubnative.lite.sdk.models.ImpressionTrackingMethod;
import net.pubnative.lite.sdk.views.HyBidBannerAdView;
import net.pubnative.lite.sdk.views.PNAdView;

public class HyBidBannerAdapter2 extends BannerAdapter2 {
    public boolean loaded;
    public String zoneId;
    public HyBidBannerAdView bannerView;
    public RelativeLayout container6;

    public PNAdView.Listener bannerListener = new PNAdView.Listener() {
        @Override
        public void onAdLoaded() {
            loaded = true;
            // Bid points are divided by 1000 and rounded half-up to three decimals, so 1234 points
            // become 1.234; intValue drops any fraction before the division.
            adInfo.biddingPrice = new BigDecimal(bannerView.getBidPoints().intValue() / 1000.0)
                    .setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
            bidPoints = adInfo.biddingPrice;
            notifyPriceLoaded(HyBidBannerAdapter2.this.getName(), bidPoints);
        }

        @Override
        public void onAdLoadFailed(Throwable error) {
            // The price is zeroed so a failed load carries no earlier bid, and the error is
            // reported only after the failure has been passed upstream.
            adInfo.biddingPrice = 0;
            loaded = false;
            notifyLoadFailed(HyBidBannerAdapter2.this.getName());
            failLoad();

            reportAdError(HyBidBannerAdView.class.getName(), 1, error.toString());
        }

        @Override
        public void onAdImpression() {
        }

        @Override
        public void onAdClick() {
            handleClick();
        }
    };

    public HyBidBannerAdapter2(Activity context, RelativeLayout layout) {
        super(context, layout);
    }

    @Override
    public void hideAdView() {

        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                if (container6 != null) {
                    container6.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
        loaded = false;
        bidPoints = -1;
    }

    @Override
    public void loadAd(AdInfoData adInfo, AdResultListener listener) {
        // A destroyed adapter or a missing ad id fails at once, before any state changes, and a
        // banner that is already loaded succeeds without being reloaded.
        if (destroyed || adInfo == null || TextUtils.isEmpty(adInfo.getAdId())) {
            listener.onFailure(this);
            return;
        }
        if (isLoaded()) {
            listener.onSuccess(this);
            return;
        }

        loaded = false;
        prepareLoad();

        this.listener = listener;
        this.adInfo = adInfo;
        loadFlag = false;

        // The zone id is element 1 of splitPart(2, adId); an empty result fails the load before
        // any view is built.
        zoneId = splitPart(2, this.adInfo.getAdId())[1];


        if (TextUtils.isEmpty(zoneId)) {
            listener.onFailure(this);
            return;
        }

        // Any earlier view is destroyed before a new one replaces it, so the adapter keeps at most
        // one live HyBid view.
        if (bannerView != null) {
            bannerView.destroy();
        }

        bannerView = new HyBidBannerAdView(activity);
        // Impressions are tracked when the ad is viewable rather than when it is loaded, and the
        // view fills its parent, centered.
        bannerView.setTrackingMethod(ImpressionTrackingMethod.AD_VIEWABLE);
        RelativeLayout.LayoutParams adViewLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        adViewLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
        bannerView.setLayoutParams(adViewLayout);
        bannerView.load(zoneId, bannerListener);

    }

    @Override
    public void showAd(AdInfoData adInfo, AdFailCallback cb) {
        if (isShowHandled(adInfo, cb) || activity == null) {
            return;
        }

        // The holder is built on the first show at 320x50 dp and starts GONE; later shows reuse
        // it, and removeAllViews clears the previous banner before the new one is added.
        if (container6 == null) {
            container6 = new RelativeLayout(activity);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Tools.dp2px(activity, 320), Tools.dp2px(activity, 50));
            container6.setLayoutParams(layoutParams);
            container6.setVisibility(View.GONE);
            container.addView(container6);
        }

        container6.removeAllViews();
        // Only a banner whose load callback succeeded is attached and marked pending; otherwise
        // the show ends through failLoad.
        if (loaded) {
            container6.addView(bannerView);
            markPending();
        } else {
            failLoad();
        }
    }

    @Override
    public void onEvent(Object[] extras) {
        super.onEvent(extras);
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                // extras[0], when present, names the position; with no extras the holder is
                // positioned with the value none.
                String effectiveLocation = "none";
                if (extras != null && extras.length > 0) {
                    effectiveLocation = String.valueOf(extras[0]);
                }
                applyPosition(activity, container6, effectiveLocation);

            }
        });

    }
}
