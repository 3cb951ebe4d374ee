/*
 * Wraps an AlxBannerView as a banner adapter. loadAd builds a hidden, fixed-size banner from the
 * fourth segment of the ad id, and the SDK's load, error and click events go to the base adapter.
 * showAd places the banner, and destroyAd tears it down before the base cleanup.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.calbetor.lib.base.Tools;
import com.nornelix.api.AlxBannerView;
import com.nornelix.api.AlxBannerViewAdListener;

/**
 * Adapter for AlxBanner ads.
 */
public class AlxBannerAdapter extends BannerAdapter2 {

    public AlxBannerView banner;

    public AlxBannerAdapter(Activity activity, RelativeLayout containerView) {
        super(activity, containerView);

        this.container = containerView;
    }

    @Override
    public void destroyAd() {
        // Exceptions from the SDK's destroy are swallowed so that super.destroyAd still runs.
        try {
            if (this.banner != null) {
                this.banner.destroy();
                banner = null;
            }
        } catch (Exception e) {
        }

        super.destroyAd();
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void hideBanner() {
        // The view change is posted to the UI thread, because only that thread may touch views.
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                if(banner != null)
                    banner.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void loadAd(AdInfoData adInfo, AdFailCallback callBack) {
        if (shouldSkipLoad(adInfo, callBack) || activity == null)
            return;

        // A reload detaches and destroys the previous banner before it creates another one.
        if(banner != null) {
            container.removeView(banner);
            banner.destroy();
        }

        String[] parts = splitAdId(4, adInfo.getAdId());

        // The id must split into at least four segments, and the placement is index 3; fewer
        // segments or an empty placement report a load failure.
        if(parts == null || parts.length < 4) {
            onAdLoadFailed();
            return;
        }

        String placementId = parts[3];

        if(TextUtils.isEmpty(placementId)) {
            onAdLoadFailed();
            return;
        }

        banner = new AlxBannerView(activity);
        banner.setBannerRefresh(0);
        banner.setBannerCanClose(false);

        // Only load, error and click events are forwarded; close and show events are ignored.
        banner.loadAd(placementId, new AlxBannerViewAdListener() {
            @Override
            public void onAdLoaded() {
                AlxBannerAdapter.this.onAdLoaded();
            }

            @Override
            public void onAdError(int code, String message) {
                onAdLoadFailed();
                reportError(AlxBannerView.class.getName(), code, message);
            }

            @Override
            public void onAdClicked() {
                AlxBannerAdapter.this.onAdClicked();
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdShow() {
            }
        });

        // The size is fixed at 320x50 dp, converted to pixels for this device by Tools.dp2px.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Tools.dp2px(activity, 320.0F), Tools.dp2px(activity, 50.0F));
        banner.setLayoutParams(layoutParams);

        container.addView(banner);
        // The banner is added in the GONE state, so loading never displays it; showAd later
        // applies the position.
        banner.setVisibility(View.GONE);
    }

    @Override
    public void showAd(final Object[] params) {
        super.showAd(params);

        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                try {
                    // The position comes from the first param, or is "none" when there is no
                    // param; any exception while positioning is swallowed.
                    String position = (params != null && params.length > 0) ? String.valueOf(params[0]) : "none";

                    applyPosition(activity, banner, position);

                } catch (Exception e) {
                }
            }
        });


    }
}
