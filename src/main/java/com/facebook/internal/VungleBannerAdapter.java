/*
 * Shows a Vungle banner inside a child layout whose width is the shorter window side and whose
 * height is 50 dp. loadAd takes the placement id from the second part of the ad id and asks
 * Banners to load it. loadAdCallback then fetches the banner view, replaces any earlier one and
 * places it in the child layout, while errors report the code, fail the load and destroy the
 * banner. playVideo positions the child, hideBanner hides it, and pause, resume and clearActivity
 * act on the current banner view.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calbetor.lib.base.Tools;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.VungleBanner;
import com.vungle.warren.error.VungleException;

public class VungleBannerAdapter extends BannerAdapter2 {
    /**
     * Set on every loadAd and read again by loadAdCallback when fetching the banner.
     */
    public String placementId;
    public VungleBanner banner;
    /**
     * Created by the first loadAd and reused afterwards; it starts GONE until applyPosition shows
     * it.
     */
    public RelativeLayout bannerContainer;

    public VungleBannerAdapter(Activity act, RelativeLayout container) {
        super(act, container);
    }

    @Override
    public void loadAd(AdInfoData info, AdFailCallback callback) {
        // isLoadBlocked decides whether this call may go on; when it returns true nothing is
        // requested.
        if(isLoadBlocked(info, callback)) return;

        if(activity == null || TextUtils.isEmpty(info.getAdId())) {
            return;
        }

        String listener_and_id = adInfo.getAdId();
        // splitPart(2, ...) divides the ad id in two; index 1 is used as the placement id, and an
        // empty one fails the load.
        String[] arr = splitPart(2, listener_and_id);
        placementId = arr[1];
        if(TextUtils.isEmpty(placementId)) {
            onLoadFailed();
            return;
        }
        if(bannerContainer == null) {
            bannerContainer = new RelativeLayout(activity);
            // Example: a 1080 by 2340 window gives a width of 1080 and a height of 50 dp converted
            // to pixels.
            int minSide = Math.min(Tools.getWindowSize(activity).width, Tools.getWindowSize(activity).height);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(minSide, Tools.dp2px(activity, 50.0F));
            bannerContainer.setLayoutParams(layoutParams);
            bannerContainer.setVisibility(View.GONE);
            container.addView(bannerContainer);
        }

        // Loading is asynchronous; the result arrives through loadAdCallback.
        Banners.loadBanner(placementId, AdConfig.AdSize.BANNER, loadAdCallback);
    }

    @Override
    public void onPauseAd() {
        try {
            if(banner != null) {
                banner.setAdVisibility(false);
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onResumeAd() {
        try {
            if(banner != null) {
                banner.setAdVisibility(true);
            }
        } catch (Exception ignored) {

        }
    }

    public LoadAdCallback loadAdCallback = new LoadAdCallback() {
        @Override
        public void onAdLoad(String id) {
            // The previous banner is destroyed before the new one is fetched and put in its place.
            if(banner != null) {
                banner.destroyAd();
            }
            banner = Banners.getBanner(placementId, AdConfig.AdSize.BANNER, playAdCallback);
            if(banner == null) {
                onLoadFailed();
                return;
            }

            // onLoaded runs before the view is attached, so pendingShow is set even though the
            // banner is shown only by a later playVideo.
            onLoaded();

            // Setup layout
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            banner.setLayoutParams(layoutParams);

            // Clearing first keeps exactly one banner view in bannerContainer.
            bannerContainer.removeAllViews();
            bannerContainer.addView(banner);
        }

        @Override
        public void onError(String id, VungleException exception) {
            int code = exception.getExceptionCode();
            // Only code 1 marks adInfo.loaded; all codes are reported and fail the load.
            if(code == 1) {
                adInfo.loaded = true;
            }
            reportError(VungleException.class.getSimpleName(), code, exception.getLocalizedMessage());
            onLoadFailed();
            if(banner != null) {
                banner.destroyAd();
                banner = null;
            }
        }
    };

    public PlayAdCallback playAdCallback = new PlayAdCallback() {
        @Override
        public void onError(String id, VungleException exception) {
            // Play errors are only reported; the banner stays and no failure callback runs.
            reportError(VungleException.class.getSimpleName(), exception.getExceptionCode(), exception.getLocalizedMessage());
        }

        @Override
        public void creativeId(String creativeId) {

        }

        @Override
        public void onAdStart(String id) {

        }

        @Override
        public void onAdEnd(String id) {

        }

        @Override
        public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {

        }

        @Override
        public void onAdClick(String id) {
            onClicked();
        }

        @Override
        public void onAdLeftApplication(String id) {

        }

        @Override
        public void onAdRewarded(String id) {

        }

        @Override
        public void onAdViewed(String s) {

        }
    };

    @Override
    public void hideBanner() {
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                if(bannerContainer != null)
                    bannerContainer.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void playVideo(final Object[] args) {
        super.playVideo(args);
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                try {
                    String position = (args!=null&&args.length>0)?String.valueOf(args[0]):"none";
                    // A missing banner is reported as a failed load instead of showing an empty
                    // container.
                    if(banner == null) {
                        onLoadFailed();
                        return;
                    }
                    applyPosition(activity, bannerContainer, position);
                } catch (Exception ex) {
                    // Any error while positioning drops the banner view and reports a failed load.
                    if(bannerContainer != null) {
                        bannerContainer.removeAllViews();
                    }
                    if(banner != null) {
                        banner.destroyAd();
                    }
                    banner = null;
                    onLoadFailed();
                }
            }
        });
    }

    @Override
    public void clearActivity() {
        super.clearActivity();
        try {
            if(banner != null) {
                banner.destroyAd();
                banner = null;
            }
        } catch (Exception ignored) {

        }
    }
}
