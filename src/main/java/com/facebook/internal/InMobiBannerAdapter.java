/*
 * Loads and shows an InMobi banner fixed at 320x50 dp at the bottom centre of the shared
 * container. loadAd destroys any previous banner, parses a numeric slot from the ad id, and adds a
 * new hidden banner with animation and auto-refresh off before starting one load. bannerListener
 * turns SDK events into onLoaded, onFailure and onClicked. showAd only positions the banner, hide
 * only makes it GONE, and destroy releases it.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.calbetor.lib.base.Tools;

import java.util.Map;

public class InMobiBannerAdapter extends BannerAdapter2 {

    public InMobiBanner inMobiBanner;

    public InMobiBannerAdapter(@NonNull Activity activity, RelativeLayout container) {
        super(activity, container);
        this.container = container;
        this.activity = activity;
    }

    @Override
    public void loadAd(AdInfoData mAdData, AdFailCallback resultListener) {

        if (shouldSkipLoad(mAdData, resultListener)) return;
        if (activity == null || TextUtils.isEmpty(mAdData.getAdId())) {
            return;
        }

        // remove old
        if (inMobiBanner != null) {
            container.removeView(inMobiBanner);
            inMobiBanner.destroy();
            inMobiBanner = null;
        }

        // this is slot id
        long slot = 0;
        // The slot is the second element of a two-part split of the stored ad info id; an empty
        // one fails the load before a banner is created.
        String id = splitPart(2, adInfo.getAdId())[1];
        if (TextUtils.isEmpty(id)) {
            onFailure();
            return;
        }
        try {
            slot = Long.parseLong(id);
        } catch (Exception e){
            e.printStackTrace();
            onFailure();
            return;
        }

        // create view
        inMobiBanner = new InMobiBanner(activity, slot);
        inMobiBanner.setAnimationType(InMobiBanner.AnimationType.ANIMATION_OFF);
        // With auto-refresh off, fresh content comes from later loadAd calls, each of which
        // replaces the banner.
        inMobiBanner.setEnableAutoRefresh(false);
        inMobiBanner.setListener(bannerListener);
        final RelativeLayout.LayoutParams inMobiBannerParams = new RelativeLayout.LayoutParams(Tools.dp2px(activity, 320.0F), Tools.dp2px(activity, 50.0F));
        inMobiBannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        inMobiBannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        inMobiBanner.setLayoutParams(inMobiBannerParams);
        container.addView(inMobiBanner);
        inMobiBanner.setVisibility(View.GONE);

        // load data
        inMobiBanner.load();
    }

    @Override
    public void showAd(Object[] mixId) {
        super.showAd(mixId);
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                try {
                    String mId = mixId != null && mixId.length > 0 ? String.valueOf(mixId[0]) : "none";
                    // Only positions the view, with no readiness check; an exception is reported
                    // as a failure.
                    applyPosition(activity, inMobiBanner, mId);
                } catch (Exception e) {
                    onFailure();
                }
            }
        });
    }

    /**
     * Created with the adapter and shared by every banner that loadAd creates.
     */
    public BannerAdEventListener bannerListener = new BannerAdEventListener() {
        @Override
        public void onAdLoadSucceeded(@NonNull InMobiBanner inMobiBanner, @NonNull AdMetaInfo adMetaInfo) {
            onLoaded();
        }

        @Override
        public void onAdLoadFailed(@NonNull InMobiBanner inMobiBanner, @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
            if (inMobiAdRequestStatus.getStatusCode() == InMobiAdRequestStatus.StatusCode.NO_FILL) {
                // NO_FILL is flagged on the ad info before the failure is reported; other statuses
                // are plain failures.
                adInfo.noFill = true;
            }
            onFailure();
        }

        @Override
        public void onAdDisplayed(@NonNull InMobiBanner inMobiBanner) {

        }

        @Override
        public void onAdFetchSuccessful(@NonNull InMobiBanner inMobiBanner, @NonNull AdMetaInfo adMetaInfo) {

        }

        @Override
        public void onAdFetchFailed(@NonNull InMobiBanner inMobiBanner, @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {

        }

        @Override
        public void onAdClicked(@NonNull InMobiBanner inMobiBanner, Map<Object, Object> map) {
            onClicked();
        }

        @Override
        public void onAdDismissed(@NonNull InMobiBanner inMobiBanner) {

        }
    };

    @Override
    public void hide() {
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                // The banner is kept loaded; only the next loadAd or destroy releases it.
                if (inMobiBanner != null) {
                    inMobiBanner.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        if (inMobiBanner != null) {
            // Releases the SDK banner and clears the field so later calls see no banner.
            inMobiBanner.destroy();
            inMobiBanner = null;
        }
    }
}
