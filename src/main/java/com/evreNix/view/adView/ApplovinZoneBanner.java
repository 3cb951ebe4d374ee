/*
 * Shows an AppLovin banner in a horizontally centred 320x50 dp view that is added to the host
 * RelativeLayout. init splits the ad id into an app key and a placement id, then initializes the
 * shared SDK. loadAd builds the view once on the UI thread and asks it for the next ad. The
 * listeners report load, failure and click to AdViewBase, and restore the visibility that showAd
 * or hideAd last stored in mVisibility. onUpdateTimer is called repeatedly and triggers a reload
 * in three cases: a ready ad is older than the discard time, no ad has been ready for
 * mBannerRefreshTime ticks, or the banner has stayed visible for more than that many ticks.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.evreNix.utils.AdUtil;
import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.calbetor.lib.base.Tools;

public class ApplovinZoneBanner extends AdViewBase {

    public AppLovinAdView mBottomBannerAdView;
    /**
     * Ticks counted by onUpdateTimer while no ad is ready; it is reset to 0 when it reaches
     * mBannerRefreshTime.
     */
    public int mTime;
    /**
     * Ticks during which the banner was visible; reset on each request and on each received ad.
     */
    public int mShowTime = 0;

    public String mAppK;
    public String mPlacementId;
    /**
     * Visibility last chosen by showAd or hideAd, reapplied when a new ad arrives so that a reload
     * does not reveal a banner the caller hid; starts as GONE.
     */
    public int mVisibility = View.GONE;
    /**
     * Cleared when a click starts a reload and set again once that load succeeds or fails, so
     * repeated clicks during one load start only one reload.
     */
    public boolean mShouldRefresh = true;

    public AppLovinAdLoadListener mAppLovinAdLoadListener;
    public AppLovinAdViewEventListener mAppLovinAdViewEventListener;

    public ApplovinZoneBanner(@NonNull AdInfoData adInfoData, String adWay) {
        super(adInfoData, adWay);

        mAppLovinAdLoadListener = new AppLovinAdLoadListener() {

            @Override
            public void adReceived(AppLovinAd appLovinAd) {

                // A null ad is handled like a failed load.
                if (appLovinAd == null) {
                    adLoadFailed();
                    return;
                }
                mShouldRefresh = true;
                mShowTime = 0;
                adLoaded(true);
                // The view stays GONE until this point, so the banner appears only with a loaded
                // ad and only if the caller wants it shown.
                mBottomBannerAdView.setVisibility(mVisibility);
            }

            @Override
            public void failedToReceiveAd(int i) {
                mShouldRefresh = true;
                adLoadFailed();
                logMessage(AppLovinAdView.class.getSimpleName(), i, "");
            }
        };

        mAppLovinAdViewEventListener = new AppLovinAdViewEventListener() {
            @Override
            public void adOpenedFullscreen(AppLovinAd appLovinAd, AppLovinAdView appLovinAdView) {}

            @Override
            public void adClosedFullscreen(AppLovinAd appLovinAd, AppLovinAdView appLovinAdView) {}

            @Override
            public void adLeftApplication(AppLovinAd appLovinAd, AppLovinAdView appLovinAdView) {
                adClicked();
                if (mShouldRefresh) {
                    mShouldRefresh = false;
                    // Hidden while the replacement loads; adReceived later restores mVisibility.
                    mBottomBannerAdView.setVisibility(View.GONE);
                    loadAd();
                }
            }

            @Override
            public void adFailedToDisplay(AppLovinAd appLovinAd, AppLovinAdView appLovinAdView, AppLovinAdViewDisplayErrorCode appLovinAdViewDisplayErrorCode) {
                adLoadFailed();
                // A display failure carries no numeric code, so 0 is logged.
                logMessage(AppLovinAd.class.getSimpleName(), 0, "");
            }
        };
    }

    @Override
    public void init(Activity activity, RelativeLayout relativeLayout) {
        super.init(activity, relativeLayout);
        // Index 0 of the split id is used as the SDK key and index 1 as the placement id.
        String[] keys = spiltID(2, getAdId());
        mAppK = keys[0];
        mPlacementId = keys[1];
        ApplovinNewHelper.init(mInsActivity, mAppK);
    }

    @Override
    public void loadAd() {
        // Without a placement id nothing is requested and no failure is reported.
        if (TextUtils.isEmpty(mPlacementId)) {
            return;
        }
        if (isLoading()) {
            return;
        }
        requestBanner();
    }

    private void requestBanner() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recordLoading();
                // The view is built and attached only once; later requests only call loadNextAd on
                // it.
                if (mBottomBannerAdView == null) {
                    mBottomBannerAdView = new AppLovinAdView(ApplovinNewHelper.getApplovinInstance(), AppLovinAdSize.BANNER, mPlacementId, mInsActivity);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Tools.dp2px(mInsActivity, 320), Tools.dp2px(mInsActivity, 50));
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                    mBottomBannerAdView.setLayoutParams(layoutParams);
                    // Kept hidden until adReceived applies mVisibility.
                    mBottomBannerAdView.setVisibility(View.GONE);
                    mBottomBannerAdView.setAdLoadListener(mAppLovinAdLoadListener);
                    mBottomBannerAdView.setAdViewEventListener(mAppLovinAdViewEventListener);

                    mLayout.addView(mBottomBannerAdView);
                }
                mShowTime = 0;
                sendRequestEvent();
                mBottomBannerAdView.loadNextAd();
            }
        });
    }

    @Override
    public void showAd(final Object[] os) {
        super.showAd(os);
        if (TextUtils.isEmpty(mPlacementId)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBottomBannerAdView == null) {
                    loadAd();
                }
                // The first element of os, if any, names the screen position passed to
                // calculateBottomAdHidden; otherwise "none" is used.
                String where = "none";
                if (os != null && os.length > 0) {
                    where = String.valueOf(os[0]);
                }
                // loadAd may not have created the view yet, so the null check is repeated and the
                // call ends here if the view is still missing.
                if (mBottomBannerAdView == null) {
                    return;
                }
                AdUtil.calculateBottomAdHidden(mInsActivity, mBottomBannerAdView, where);
                // Records whatever visibility calculateBottomAdHidden chose, so later reloads keep
                // it.
                mVisibility = mBottomBannerAdView.getVisibility();
            }
        });
    }

    @Override
    public void hideAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBottomBannerAdView == null) {
                    return;
                }
                mBottomBannerAdView.setVisibility(View.GONE);
                mVisibility = mBottomBannerAdView.getVisibility();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBottomBannerAdView != null) {
            // The view is detached from its parent before being destroyed.
            if (mBottomBannerAdView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mBottomBannerAdView.getParent()).removeView(mBottomBannerAdView);
            }
            mBottomBannerAdView.destroy();
        }
        mBottomBannerAdView = null;
        // Resets the shared SDK flag so the next init call runs again.
        ApplovinNewHelper.destroy();
    }

    @Override
    public void onUpdateTimer() {
        if (mBottomBannerAdView == null) {
            return;
        }
        // Counters are frozen while a request is in flight.
        if (mLoading) {
            return;
        }
        boolean change = false;
        if ("true".equals(mAdReady)) {
            long time = System.currentTimeMillis();
            // For example, with a discard time of 60000 ms, an ad loaded at t=0 triggers a reload
            // on the first tick after t=60000.
            if (time - mLoadedTime > getDiscardTime()) {
                mLoadedTime = time;
                change = true;
            }
        } else {
            mTime = mTime + 1;
            // With mBannerRefreshTime = 30, a reload happens on the 30th tick without a ready ad.
            if (mTime >= AdUtil.mBannerRefreshTime) {
                mTime = 0;
                change = true;
            }
        }
        if (mBottomBannerAdView != null && mBottomBannerAdView.getVisibility() == View.VISIBLE) {
            mShowTime = mShowTime + 1;
            // Uses > rather than >=, so with a value of 30 the reload happens on the 31st visible
            // tick.
            if (mShowTime > AdUtil.mBannerRefreshTime) {
                mShowTime = 0;
                change = true;
            }
        }
        if (change) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // loadAd still skips the request if a load is already running or the placement
                    // id is empty.
                    loadAd();
                }
            });
        }
    }

    @Override
    public boolean isBannerShowing() {
        return mBottomBannerAdView != null && mBottomBannerAdView.getVisibility() == View.VISIBLE;
    }
}
