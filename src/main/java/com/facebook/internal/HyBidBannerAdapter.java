/*
 * Shows a HyBid banner inside its own 320 by 50 dp layout, which it adds once to the shared
 * container. requestAd takes the zone key from the second part of the split ad id, destroys any
 * previous banner and clears the inner layout. It then loads a new banner view that fills that
 * layout, and adListener reports load, click and failure to the base class. The inner layout
 * starts hidden. show passes it to applyPosition with the first argument as the position, and
 * hideBanner sets it back to gone.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.calbetor.lib.base.Tools;

import net.pubnative.lite.sdk.HyBidError;
import net.pubnative.lite.sdk.HyBidErrorCode;
import net.pubnative.lite.sdk.models.ImpressionTrackingMethod;
import net.pubnative.lite.sdk.views.HyBidAdView;
import net.pubnative.lite.sdk.views.HyBidBannerAdView;
import net.pubnative.lite.sdk.views.PNAdView;

public class HyBidBannerAdapter extends BannerAdapter2 {

    public HyBidBannerAdView bannerAd;
    /**
     * Inner layout that holds the banner; it is created on the first request and reused, so it is
     * added to the container only once.
     */
    public RelativeLayout container4;

    public HyBidBannerAdapter(@NonNull Activity activity, RelativeLayout container) {
        super(activity, container);
    }

    @Override
    public void release() {
        super.release();

        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }

    @Override
    public void hideBanner() {
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                if (container4 != null) {
                    // Hiding changes only visibility; the banner stays in the layout, and
                    // container4 is still null before the first request.
                    container4.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void requestAd(AdInfoData info, AdAdapterFailCallback callback) {
        if (checkLoadable(info, callback)) {
            return;
        }

        if (activity == null) {
            return;
        }

        // The second part of the split ad id is the HyBid zone key; an empty key ends the request
        // without any notify call.
        String key = splitIds(2, adInfo.getAdId())[1];
        if (TextUtils.isEmpty(key)) {
            return;
        }

        // The previous banner is destroyed here and detached by removeAllViews below, leaving the
        // new view as the inner layout's only child.
        if (bannerAd != null) {
            bannerAd.destroy();
        }

        if (container4 == null) {
            container4 = new RelativeLayout(activity);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    Tools.dp2px(activity, 320), Tools.dp2px(activity, 50));
            container4.setLayoutParams(params);
            container4.setVisibility(View.GONE);
            container.addView(container4);
        }

        container4.removeAllViews();

        bannerAd = new HyBidBannerAdView(activity);
        // Impressions are tracked when the ad becomes viewable.
        bannerAd.setTrackingMethod(ImpressionTrackingMethod.AD_VIEWABLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        bannerAd.setLayoutParams(params);
        container4.addView(bannerAd);

        bannerAd.load(key, adListener);
    }

    @Override
    public void show(Object[] args) {
        super.show(args);

        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                // With no arguments the position is "none"; otherwise the first argument goes
                // through String.valueOf, so a null element becomes "null".
                String where = (args != null && args.length > 0) ? String.valueOf(args[0]) : "none";
                applyPosition(activity, container4, where);
            }
        });
    }

    public PNAdView.Listener adListener = new PNAdView.Listener() {
        @Override
        public void onAdLoaded() {
            notifyLoaded();
        }

        @Override
        public void onAdImpression() {

        }

        @Override
        public void onAdClick() {
            notifyClicked();
        }

        @Override
        public void onAdLoadFailed(Throwable throwable) {
            // A no-fill marks adInfo loaded; every failure is reported with the fixed code 1 and
            // the throwable's text.
            if (throwable instanceof HyBidError && ((HyBidError) throwable).getErrorCode() == HyBidErrorCode.NO_FILL) {
                adInfo.loaded = true;
            }

            notifyFailed();
            reportError(HyBidBannerAdView.class.getName(), 1, throwable.toString());
        }
    };
}
