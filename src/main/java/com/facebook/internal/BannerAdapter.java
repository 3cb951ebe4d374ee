/*
 * Shows AppLovin banners inside the container handed to BannerAdapter2. loadAd replaces any
 * previous view with a new, hidden 320 by 50 dp view and starts a load. The two listeners turn
 * load results, display failures and leaving the app into notify and reportError calls. show
 * places the loaded view through applyPosition on the UI thread, hide sets it to GONE there, and
 * onDestroy releases the view.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.calbetor.lib.base.Tools;

public class BannerAdapter extends BannerAdapter2 {
    /**
     * Current banner view; null before the first load and after onDestroy.
     */
    public AppLovinAdView bannerView;
    public String adUnitId;

    public BannerAdapter(Activity activity, RelativeLayout container) {
        super(activity, container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
    }

    @Override
    public void hide() {
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                if (bannerView != null) {
                    bannerView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void show(final Object[] data) {
        super.show(data);
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                // The first data element, turned into a string, is the position passed to
                // applyPosition; with no element the position is none. Without a view, nothing
                // happens.
                String pos = data != null && data.length > 0 ? String.valueOf(data[0]) : "none";
                if (bannerView == null) {
                    return;
                }
                applyPosition(activity, bannerView, pos);
            }
        });
    }

    @Override
    public void loadAd(final AdInfoData info, AdFailCallback callback) {
        if (shouldSkipLoad(info, callback)) {
            return;
        }
        if (activity != null && !TextUtils.isEmpty(info.getAdId())) {
            // The unit id is the second element that parseAdUnitIds returns for the adInfo field's
            // id, not the info parameter's; an empty value fails at once.
            adUnitId = parseAdUnitIds(2, adInfo.getAdId())[1];
            if (TextUtils.isEmpty(adUnitId)) {
                notifyFailed();
                return;
            }
            // Only one banner view stays in the container, because the old one is detached and
            // destroyed before its replacement is built.
            if (bannerView != null) {
                container.removeView(bannerView);
                bannerView.destroy();
            }
            bannerView = new AppLovinAdView(AppLovinManager.getInstance().getOrCreateSdk(),
                    AppLovinAdSize.BANNER, adUnitId, activity);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    Tools.dp2px(activity, 320), Tools.dp2px(activity, 50));
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            bannerView.setLayoutParams(layoutParams);
            // The view starts hidden, so nothing appears until show positions it.
            bannerView.setVisibility(View.GONE);
            bannerView.setAdLoadListener(loadListener);
            bannerView.setAdViewEventListener(viewListener);
            container.addView(bannerView);
            bannerView.loadNextAd();
        }
    }

    public AppLovinAdLoadListener loadListener = new AppLovinAdLoadListener() {
        @Override
        public void adReceived(AppLovinAd appLovinAd) {
            if (appLovinAd == null) {
                notifyFailed();
                return;
            }
            notifyLoaded();
        }

        @Override
        public void failedToReceiveAd(int i) {
            // 204: no fill
            if (204 == i) {
                // A no-fill still marks adInfo as loaded before the failure is reported, while
                // other codes leave that flag as it was.
                adInfo.loaded = true;
            }
            notifyFailed();
            reportError(AppLovinAdView.class.getSimpleName(), i, "");
        }
    };
    public AppLovinAdViewEventListener viewListener = new AppLovinAdViewEventListener() {
        @Override
        public void adOpenedFullscreen(AppLovinAd appLovinAd, AppLovinAdView appLovinAdView) {
        }

        @Override
        public void adClosedFullscreen(AppLovinAd appLovinAd, AppLovinAdView appLovinAdView) {
        }

        @Override
        public void adLeftApplication(AppLovinAd appLovinAd, AppLovinAdView appLovinAdView) {
            // Leaving the app from the banner is counted as a click.
            notifyClicked();
        }

        @Override
        public void adFailedToDisplay(AppLovinAd appLovinAd, AppLovinAdView appLovinAdView,
                                      AppLovinAdViewDisplayErrorCode appLovinAdViewDisplayErrorCode) {
            notifyFailed();
            // Display failures carry no SDK code here, so 0 and an empty message are reported.
            reportError(AppLovinAd.class.getSimpleName(), 0, "");
        }
    };
}
