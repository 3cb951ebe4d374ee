/*
 * Loads and shows a Chartboost banner inside a wrapper RelativeLayout that is added once to the
 * shared container. loadAd parses the ad unit from the ad id and builds the wrapper on first use.
 * It then replaces any view in the wrapper with a new Banner and starts caching, and the SDK
 * callback reports the load result on the UI thread. showAd positions the wrapper and shows the
 * banner only once it is cached. hide hides the wrapper and detaches and drops the banner, so
 * another loadAd must succeed before the next show.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.ClickError;
import com.chartboost.sdk.events.ClickEvent;
import com.chartboost.sdk.events.ImpressionEvent;
import com.chartboost.sdk.events.ShowError;
import com.chartboost.sdk.events.ShowEvent;
import com.calbetor.lib.base.Tools;

public class ChartboostBannerAdapter extends BannerAdapter2 {

    /**
     * Null after hide; the load callback and showAd both check for that before using it.
     */
    public Banner banner;

    /**
     * Created in the first loadAd and kept afterwards; later loads only swap its child view.
     */
    public RelativeLayout bannerContainer;

    public String adUnitId;

    public ChartboostBannerAdapter(Activity activity, RelativeLayout container) {
        super(activity, container);
    }

    @Override
    public void loadAd(AdInfoData ad, AdFailCallback resultListener) {

        if (shouldSkipLoad(ad, resultListener)) return;
        if (activity == null || TextUtils.isEmpty(ad.getAdId())) {
            return;
        }

        // parse id
        this.adUnitId = splitPart(3, adInfo.getAdId())[2];
        // The unit id is the third element of the three-part split of the stored ad info id; an
        // empty one fails the load before any view is built.
        if (TextUtils.isEmpty(this.adUnitId)) {
            onFailure();
            return;
        }

        if (bannerContainer == null) {
            // container
            bannerContainer = new RelativeLayout(activity);
            RelativeLayout.LayoutParams layoutParams;
            // The fixed setting gives the standard 320x50 dp box regardless of screen size.
            if (RemoteConfigManager.sdkConfig.useFixedBannerSize()) {
                layoutParams = new RelativeLayout.LayoutParams(Tools.dp2px(activity, 320.0F), Tools.dp2px(activity, 50.0F));
            } else {
                // Otherwise the width is the window's shorter side and the height keeps the 320:50
                // ratio with integer division, e.g. 1080 px gives 1080*50/320 = 168 px.
                int size = Math.min(Tools.getWindowSize(activity).width, Tools.getWindowSize(activity).height);
                layoutParams = new RelativeLayout.LayoutParams(size, size * 50 / 320);
            }
            bannerContainer.setLayoutParams(layoutParams);
            // Starts hidden; showAd calls banner.show only when the wrapper is visible after
            // positioning.
            bannerContainer.setVisibility(View.GONE);

            container.addView(bannerContainer);
        }


        // create view
        if (this.banner != null) {
            bannerContainer.removeView(this.banner);
            this.banner.detach();
        }
        this.banner = new Banner(activity, this.adUnitId, Banner.BannerSize.STANDARD, new BannerCallback(){

            @Override
            public void onAdClicked(@NonNull ClickEvent clickEvent, @Nullable ClickError clickError) {
                onClicked();
            }

            @Override
            public void onAdLoaded(@NonNull CacheEvent event, @Nullable CacheError error) {

                // result callback in ui thread
                runOnUiThreadSafely(new Runnable() {
                    @Override
                    public void run() {
                        if (error != null) {

                            // no fill
                            if (error.getCode() == CacheError.Code.NO_AD_FOUND) {
                                // NO_AD_FOUND is flagged on the ad info as no fill before the
                                // failure is reported.
                                adInfo.noFill = true;
                            }

                            onFailure();
                            reportError(CacheError.class.getSimpleName(), error.getCode().getErrorCode(), error.getCode().name());

                        } else {

                            // mark ready
                            if (banner == null) {
                                // hide may clear banner before this posted runnable runs; the late
                                // result is then dropped without marking the ad loaded.
                                return;
                            }
                            onLoaded();
                            banner.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            @Override
            public void onAdRequestedToShow(@NonNull ShowEvent showEvent) {

            }

            @Override
            public void onAdShown(@NonNull ShowEvent showEvent, @Nullable ShowError error) {

                // error
                if (error != null) {
                    // A show error is reported as a failure with the SDK's code and name.
                    onFailure();
                    reportError(ShowError.class.getSimpleName(), error.getCode().getErrorCode(), error.getCode().name());
                }
            }

            @Override
            public void onImpressionRecorded(@NonNull ImpressionEvent impressionEvent) {

            }
        }, null);
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        bannerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Clears any earlier banner so the wrapper holds only the new one, centred and filling it.
        bannerContainer.removeAllViews();
        banner.setLayoutParams(bannerParams);
        bannerContainer.addView(banner);

        // load data
        this.banner.cache();
    }

    @Override
    public void showAd(Object[] mixId) {
        super.showAd(mixId);
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                try {
                    // The first mix id element, or "none" when absent, selects the position passed
                    // to applyPosition.
                    String mId = mixId != null && mixId.length > 0 ? String.valueOf(mixId[0]) : "none";

                    // Fails the show when there is no banner or it has not finished caching.
                    if (banner == null || !banner.isCached()) {
                        onFailure();
                        return;
                    }

                    applyPosition(activity, bannerContainer, mId);
                    if (bannerContainer.getVisibility() == View.VISIBLE) {
                        banner.show();
                    }
                } catch (Exception e) {
                    // Any exception while positioning or showing counts as a failure.
                    onFailure();
                }
            }
        });
    }

    @Override
    public void hide() {
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                try {
                    if (bannerContainer != null) {
                        bannerContainer.setVisibility(View.GONE);
                    }
                    if (banner == null) {
                        return;
                    }
                    // Removes and detaches the banner and clears ready, so showAd fails until a
                    // new load succeeds; exceptions here are ignored.
                    bannerContainer.removeView(banner);
                    banner.detach();
                    banner = null;
                    ready = false;
                } catch (Exception e){}
            }
        });
    }
}
