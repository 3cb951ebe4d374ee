/*
 * Shows a 320x50 Unity Ads banner inside a container of its own and reloads it from the periodic
 * timer. init builds a hidden container, adds it to the host layout and starts SDK setup through
 * UnityHelper. showAd then creates the BannerView on the UI thread, puts it in the container and
 * starts the first load. After that, onUpdateTimer decides on each tick whether to load again, and
 * mListener passes load results and clicks to the base callbacks. init must run before showAd,
 * because showAd adds the banner into the container that init creates.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.evreNix.utils.AdUtil;
import com.calbetor.lib.base.Tools;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public class UnityBanner extends AdViewBase {
    public BannerView mBannerView;
    public String mPlacementId, mAppK;
    public RelativeLayout mNativeLayout;
    public int mTime, mShowTime;

    public UnityBanner(@NonNull AdInfoData config, String name) {
        super(config, name);
        // The ad id is split into two parts: the first is the key passed to SDK setup and the
        // second names the banner placement.
        String[] ids = spiltID(2, getAdId());
        mAppK = ids[0];
        mPlacementId = ids[1];
    }

    /***
     * 正式加载
     */
    final void loadAd_() {
        sendRequestEvent();
        // While mLoading is true, onUpdateTimer returns early and schedules no other load, and
        // mTime restarts the retry count for this request.
        mLoading = true;
        mTime = 0;
        mBannerView.load();
    }

    @Override
    public void hideAd() {
        // Only the container is hidden; the banner view stays in place, so a later showAd reuses
        // it without creating a new one.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mNativeLayout != null) {
                    mNativeLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void init(Activity insActivity, RelativeLayout layout) {
        super.init(insActivity, layout);
        // Without both ids nothing is built, so mNativeLayout stays null; the null checks in
        // hideAd, isBannerShowing and onDestroy handle that case.
        if (TextUtils.isEmpty(mPlacementId) || TextUtils.isEmpty(mAppK)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mNativeLayout = new RelativeLayout(mInsActivity);
                RelativeLayout.LayoutParams rllp;
                // In landscape with the small banner enabled the width is fixed at 320 dp;
                // otherwise it is the shorter window side, so a 1080x2340 window gives 1080 px,
                // with a height of 50 dp either way.
                if (AdUtil.isSmallBannerEnable() && !Tools.isPortrait(mInsActivity)) {
                    rllp = new RelativeLayout.LayoutParams(Tools.dp2px(mInsActivity, 320), Tools.dp2px(mInsActivity, 50));
                } else {
                    rllp = new RelativeLayout.LayoutParams(Math.min(Tools.getWindowSize(mInsActivity).width, Tools.getWindowSize(mInsActivity).height), Tools.dp2px(mInsActivity, 50));
                }
                rllp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                mNativeLayout.setLayoutParams(rllp);
                mNativeLayout.setVisibility(View.GONE);
                mLayout.addView(mNativeLayout);
            }
        });
        // SDK setup runs on the calling thread and can happen before the posted runnable has built
        // the container.
        UnityHelper.initSdk(insActivity, mAppK);
    }


    @Override
    public boolean isBannerShowing() {
        return mNativeLayout != null && mNativeLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If the container was never built, the banner and the shared UnityHelper state are left
        // as they are.
        if (mNativeLayout == null) return;
        mNativeLayout.removeAllViews();
        // UnityHelper.destroy clears static state, including the listeners that the video
        // placements registered.
        UnityHelper.destroy();
        if (mBannerView != null) {
            mBannerView.destroy();
            mBannerView = null;
        }
    }

    @Override
    public void onUpdateTimer() {
        super.onUpdateTimer();
        // No banner exists until the first showAd, so the timer has nothing to reload before then.
        if (mBannerView == null) {
            return;
        }
        if (mLoading) {
            return;
        }
        boolean load = false;
        // When an ad is ready, it is reloaded only once it is older than getDiscardTime, measured
        // in milliseconds since mLoadedTime.
        if ("true".equals(mAdReady)) {
            long time = System.currentTimeMillis();
            if (time - mLoadedTime > getDiscardTime()) {
                mLoadedTime = time;
                load = true;
            }
        } else {
            // When no ad is ready, ticks are counted instead; with mBannerRefreshTime at 30, the
            // 30th such tick triggers a load and resets the count.
            ++mTime;
            if (mTime >= AdUtil.mBannerRefreshTime) {
                mTime = 0;
                load = true;
            }
        }
        if (mNativeLayout != null && mNativeLayout.getVisibility() == View.VISIBLE) {
            ++mShowTime;
            // The comparison is strict, so with a refresh time of 30 a visible banner is refreshed
            // on its 31st visible tick.
            if (mShowTime > AdUtil.mBannerRefreshTime) {
                load = true;
                mShowTime = 0;
            }
        }

        if (load) {
            // The load is posted to the UI thread and is not called directly from the timer
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadAd_();
                }
            });
        }
    }

    /**
     * onBannerClick does nothing; a click is reported only when the banner leaves the application.
     */
    public BannerView.IListener mListener = new BannerView.IListener() {
        @Override
        public void onBannerLoaded(BannerView bannerAdView) {
            adLoaded(true);
        }

        @Override
        public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
            // The SDK error message is logged with code 0 before the failure is reported.
            logMessage(BannerView.class.getSimpleName(), 0, errorInfo.errorMessage);
            adLoadFailed();
        }

        @Override
        public void onBannerClick(BannerView bannerAdView) {

        }

        @Override
        public void onBannerLeftApplication(BannerView bannerView) {
            adClicked();
        }
    };

    @Override
    public void showAd(final Object[] extra) {

        super.showAd(extra);
        if (TextUtils.isEmpty(mPlacementId) || TextUtils.isEmpty(mAppK)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The banner is created and loaded only once; later calls only run the visibility
                // check below.
                if (mBannerView == null) {
                    mBannerView = new BannerView(mInsActivity, mPlacementId, new UnityBannerSize(320, 50));
                    mBannerView.setListener(mListener);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    mBannerView.setLayoutParams(layoutParams);
                    mNativeLayout.removeAllViews();
                    mNativeLayout.addView(mBannerView);
                    loadAd_();
                }
                // The first extra element is passed as a string, or "none" when no extras are
                // given.
                String adUnitId = extra != null && extra.length > 0 ? String.valueOf(extra[0]) : "none";
                AdUtil.calculateBottomAdHidden(mInsActivity, mNativeLayout, adUnitId);
            }
        });

    }
}
