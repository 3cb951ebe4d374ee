/*
 * Loads and shows an AppLovin MAX banner, optionally preceded by an Amazon bid request. requestAd
 * validates state, takes the ad unit id from the configured id, lazily builds a hidden container
 * and MaxAdView, sets size and listener, then calls loadBannerAd. loadBannerAd sends the Amazon
 * request once per process through the static amazonLoadPending flag and hands its response or
 * error to the MAX view as local extra parameters before loading. Listener callbacks report price
 * and network and notify the base class, while showAd and hideBanner change container visibility
 * inside tasks passed to runTask.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.calbetor.lib.base.Tools;

public class AppLovinBannerAdapter extends BannerAdapter2 {

    public RelativeLayout bannerContainer;
    public String adUnitId;
    /**
     * Read once per instance from the remote SDK config; it picks both the container height and
     * whether the MAX view gets the adaptive banner parameter.
     */
    public final boolean adaptiveBanner = RemoteConfigManager.sdkConfig.isAdaptiveBanner();
    public final int adaptiveHeight;
    public MaxAdView maxAdView;
    // Only the first banner load goes through an Amazon bid request
    public static boolean amazonLoadPending = true;

    public AppLovinBannerAdapter(Activity activity, RelativeLayout container) {
        super(activity, container);
        adaptiveHeight = MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight();
    }

    @Override
    public void requestAd(AdInfoData config, AdResultListener adListener){
        // These early exits answer through the passed listener directly, before resultListener and
        // adInfo are replaced.
        if(disabled) {
            adListener.onFailed(AppLovinBannerAdapter.this);
            return;
        }
        if(hasCachedAd()) {
            adListener.onLoaded(AppLovinBannerAdapter.this);
            return;
        }
        if(!(config != null  && !TextUtils.isEmpty(config.getAdId()))){
            adListener.onFailed(AppLovinBannerAdapter.this);
            return;
        }

        resultListener = adListener;
        adInfo = config;
        onLoadStart();
        showing = false;
        String value = adInfo.getAdId();

        // The second part of the split ad id is the MAX unit id; if it is empty the request ends
        // with reportLoadFailed only, without notifyFailed.
        String[] keys = splitAdId(2, value);
        adUnitId = keys[1];

        if(TextUtils.isEmpty(adUnitId)){
            reportLoadFailed(adUnitId);
            return;
        }

        if (null == bannerContainer) {
            bannerContainer = new RelativeLayout(activity);
            // Width is the shorter window side, so a 1080x2340 px window gives a 1080 px wide
            // container in either orientation; height is 50 dp or the adaptive height, converted
            // by Tools.dp2px. The container starts GONE until a show makes it visible.
            final int windowSize = Math.min(Tools.getWindowSize(activity).width, Tools.getWindowSize(activity).height);

            RelativeLayout.LayoutParams bannerContainerLayoutParams = new RelativeLayout.LayoutParams(windowSize, Tools.dp2px(activity, adaptiveBanner ? adaptiveHeight : 50.0F));
            bannerContainer.setLayoutParams(bannerContainerLayoutParams);
            bannerContainer.setVisibility(View.GONE);

            container.addView(bannerContainer);
        }

        // The view is built once with the first unit id and reused, so later requests load through
        // it even if their unit id differs.
        if (null == maxAdView) {
            maxAdView = new MaxAdView(adUnitId, AppLovinAdProvider.getInstance().getSdk(), activity);
            bannerContainer.removeAllViews();
            bannerContainer.addView(maxAdView);
        }

        if (adaptiveBanner) {
            int heightPx = AppLovinSdkUtils.dpToPx(activity, adaptiveHeight);

            maxAdView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, heightPx));
            maxAdView.setExtraParameter("adaptive_banner", "true");
        } else {
            maxAdView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        // The listener is replaced on every request, so its callbacks read the adInfo set by the
        // latest request.
        maxAdView.setExtraParameter("disable_auto_retries", "true");
        maxAdView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(final MaxAd ad) {
                if (null != ad) {
                    // Revenue is multiplied by 1000 before reporting, so a revenue of 0.0025 is
                    // reported as 2.5.
                    reportPrice(getAdUnitId(), ad.getRevenue() * 1000);
                    bidPrice = adInfo.biddingPrice;
                    networkName = ad.getNetworkName();
                    notifyLoaded();
                    // If the container is already visible when a load finishes, the banner counts
                    // as shown at once and the pending show is cleared.
                    if(bannerContainer.getVisibility() == View.VISIBLE){
                        onBannerShown();
                        showPending = false;
                    }
                } else {
                    reportLoadFailed(getAdUnitId());
                    notifyFailed();
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                reportLoadFailed(getAdUnitId());
                notifyFailed();
                reportError(MaxAdView.class.getName(), error.getCode(), error.getMessage());
            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {
            }

            @Override
            public void onAdHidden(final MaxAd ad) {
            }

            @Override
            public void onAdClicked(final MaxAd ad) {
                notifyClicked();
            }

            @Override
            public void onAdExpanded(final MaxAd ad) {
            }

            @Override
            public void onAdCollapsed(final MaxAd ad) {
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
            }
        });

        loadBannerAd();
    }

    public final void loadBannerAd() {
        // The Amazon path needs the flag, both remote Amazon keys and an initialized
        // AdRegistration; otherwise the view loads directly.
        if (amazonLoadPending && !TextUtils.isEmpty(RemoteConfigManager.applovinApsBanner) && !TextUtils.isEmpty(RemoteConfigManager.applovinApsKey) && AdRegistration.isInitialized()) {
            // Cleared before the request is sent, so every later load in this process skips
            // Amazon.
            amazonLoadPending = false;
            AppLovinSdkUtils.Size size;
            // Tablets bid with the leaderboard size and phones with the banner size.
            if(AppLovinSdkUtils.isTablet(activity))
                size = MaxAdFormat.LEADER.getSize();
            else
                size = MaxAdFormat.BANNER.getSize();
            DTBAdSize dtbAdSize = new DTBAdSize(size.getWidth(), size.getHeight(), RemoteConfigManager.applovinApsBanner);

            DTBAdRequest amazonAdLoader = new DTBAdRequest();
            amazonAdLoader.setSizes(dtbAdSize);
            amazonAdLoader.loadAd(new DTBAdCallback() {
                @Override
                public void onFailure(@NonNull AdError adError) {
                    // Both outcomes end in loadAd, so a failed bid still loads the MAX banner,
                    // with the error attached instead of a response.
                    maxAdView.setLocalExtraParameter("amazon_ad_error", adError);
                    maxAdView.loadAd();
                }
                @Override
                public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
                    maxAdView.setLocalExtraParameter("amazon_ad_response", dtbAdResponse);
                    maxAdView.loadAd();
                }
            });
        } else {
            maxAdView.loadAd();
        }
    }

    @Override
    public void release() {
        super.release();
        // Errors from destroy are swallowed; if destroy throws, maxAdView keeps its reference.
        try {
            if (maxAdView != null) {
                maxAdView.destroy();
                maxAdView = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void refreshAd(AdInfoData config, AdFailCallback callback) {
        // Refresh does not start a load: it needs adUnitId from an earlier requestAd, calls
        // onRefresh and notifies loaded only when isReady is true.
        if(!isLoadBlocked(config, callback)
            && this.activity != null
            && !TextUtils.isEmpty(adUnitId)){
            onRefresh();
            if (isReady())
                notifyLoaded();
        }
    }

    @Override
    public void showAd(Object[] args){
        super.showAd(args);
        runTask(new Runnable() {
            @Override
            public void run() {
                try {
                    // The position is the first argument turned into a string, or "none" when no
                    // arguments are given.
                    String position = args != null && args.length > 0 ? String.valueOf(args[0]) : "none";
                    showBannerView(activity, bannerContainer, position);
                } catch (Exception e) {
                    notifyFailed();
                }
            }
        });
    }

    @Override
    public void hideBanner(){
        runTask(new Runnable() {
            @Override
            public void run() {
                try {
                    if (bannerContainer != null)
                        bannerContainer.setVisibility(View.GONE);
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onStateChanged(boolean active){
    }
}
