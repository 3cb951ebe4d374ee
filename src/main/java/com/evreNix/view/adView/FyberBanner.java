/*
 * Shows a Fyber (Inneractive) banner in a 50dp container that this unit adds to the host layout.
 * init sets up the SDK helper and the container. showAd starts the first request if no ad spot
 * exists, then passes the container to AdUtil. loadAd_ replaces the ad spot on every request, and
 * onUpdateTimer acts as the refresh clock: it counts ticks in mTime and mShowTime and posts
 * loadAd_ when a cached ad is stale, when no ad has been ready for long enough, or when the banner
 * has been visible for long enough.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.evreNix.utils.AdUtil;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController;
import com.fyber.inneractive.sdk.external.InneractiveAdViewVideoContentController;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.calbetor.lib.base.Tools;

public class FyberBanner extends AdViewBase {
    public RelativeLayout mNativeLayout;

    public InneractiveAdSpot mBottomBannerAdView;
    public String mAppK;
    public String mPlacementId;
    public int mTime = 0;
    public int mShowTime;

    public FyberBanner(@NonNull AdInfoData data, String adId) {
        super(data, adId);
        // The ad id is split into two parts: the app key, used to initialise the SDK, and the
        // placement id, used for each ad request.
        String[] ids = spiltID(2, getAdId());
        mAppK = ids[0];
        mPlacementId = ids[1];
    }

    final void loadAd_() {
        if (isLoading()) { // 正在请求广告
            return;
        }
        recordLoading();
        // Both counters restart with each new request, so refresh timing is measured from this
        // load.
        mShowTime = 0;
        mTime = 0;
        // The old spot is destroyed before a new one is created, so only one spot is live at a
        // time.
        if (mBottomBannerAdView != null) {
            mBottomBannerAdView.destroy();
        }
        mBottomBannerAdView = InneractiveAdSpotManager.get().createSpot();
        InneractiveAdViewUnitController mController = new InneractiveAdViewUnitController();
        mBottomBannerAdView.addUnitController(mController);
        mController.addContentController(new InneractiveAdViewVideoContentController());
        mBottomBannerAdView.setRequestListener(spotListener);
        InneractiveAdRequest request = new InneractiveAdRequest(mPlacementId);
        sendRequestEvent();
        mBottomBannerAdView.setMediationVersion("7.7.4");
        mBottomBannerAdView.setMediationName("in_house");
        mBottomBannerAdView.requestAd(request);
        // While mLoading is set, onUpdateTimer skips all refresh checks.
        mLoading = true;
    }

    public InneractiveAdSpot.RequestListener spotListener = new InneractiveAdSpot.RequestListener() {
        public void onInneractiveFailedAdRequest(InneractiveAdSpot adSpot, InneractiveErrorCode errorCode) {
            logMessage(InneractiveAdSpot.class.getName(), 0, errorCode.toString());
            adLoadFailed();
        }

        public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot adSpot) {
            try {
                mShowTime = 0;
                InneractiveAdViewUnitController controller = (InneractiveAdViewUnitController) mBottomBannerAdView.getSelectedUnitController();
                controller.setEventsListener(eventsListener);
                // Any earlier banner view is removed before the new one is bound, so the container
                // holds a single ad; if this throws, the exception is only printed and adLoaded is
                // not called.
                mNativeLayout.removeAllViews();
                controller.bindView(mNativeLayout);
                adLoaded(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    public InneractiveAdViewEventsListener eventsListener = new InneractiveAdViewEventsListener() {

        @Override
        public void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {
        }

        @Override
        public void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {
            adClicked();
        }

        @Override
        public void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) {
        }

        @Override
        public void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {
        }

        @Override
        public void onAdEnteredErrorState(InneractiveAdSpot inneractiveAdSpot, InneractiveUnitController.AdDisplayError adDisplayError) {
        }

        @Override
        public void onAdExpanded(InneractiveAdSpot inneractiveAdSpot) {
        }

        @Override
        public void onAdResized(InneractiveAdSpot inneractiveAdSpot) {
        }

        @Override
        public void onAdCollapsed(InneractiveAdSpot inneractiveAdSpot) {
        }
    };

    @Override
    public void hideAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mNativeLayout != null) {
                        mNativeLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void init(Activity activity, RelativeLayout layout) {
        super.init(activity, layout);
        if (!TextUtils.isEmpty(mAppK)) {
            FyberNewHelper.init(activity, mAppK);
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 创建横幅容器并设置大小
                mNativeLayout = new RelativeLayout(mInsActivity);
                // The width is the shorter window side; on a 1080 by 2340 window the banner is
                // 1080 pixels wide.
                int smallerSize = Math.min(Tools.getWindowSize(mInsActivity).width, Tools.getWindowSize(mInsActivity).height);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(smallerSize, Tools.dp2px(mInsActivity, 50));
                mNativeLayout.setLayoutParams(params);
                // The container starts hidden, so isBannerShowing returns false until something
                // makes it visible.
                mNativeLayout.setVisibility(View.GONE);
                mLayout.addView(mNativeLayout);
            }
        });
    }

    @Override
    public boolean isBannerShowing() {
        return mNativeLayout != null && mNativeLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (mBottomBannerAdView != null) {
                mBottomBannerAdView.destroy();
                mBottomBannerAdView = null;
            }
        } catch (Exception e) {
        }
        FyberNewHelper.onDestroy();
    }

    @Override
    public void onUpdateTimer() {
        super.onUpdateTimer();
        if (mBottomBannerAdView == null) {
            return;
        }
        if (mLoading) {
            return;
        }

        boolean refreshing = false;
        // A ready ad is reloaded once it has been held longer than getDiscardTime milliseconds;
        // mLoadedTime moves to now so the same stale ad does not trigger again on the next tick.
        if ("true".equals(mAdReady)) { // 缓存广告刷新
            long discardTime = getDiscardTime();
            long cur = System.currentTimeMillis();
            if (cur - mLoadedTime > discardTime) {
                mLoadedTime = cur;
                refreshing = true;
            }
        } else {
            // 未就绪时定时重新请求
            mTime++;
            // Without a ready ad, each tick adds one to mTime, and a new request goes out when
            // mTime reaches AdUtil.mBannerRefreshTime; with a value of 30, the 30th tick reloads.
            if (mTime >= AdUtil.mBannerRefreshTime) {
                refreshing = true;
            }
        }

        if (mNativeLayout != null && mNativeLayout.getVisibility() == View.VISIBLE) {
            mShowTime++;
            // The comparison is strict, so with a refresh time of 30 a visible banner reloads when
            // mShowTime reaches 31.
            if (mShowTime > AdUtil.mBannerRefreshTime) {
                mShowTime = 0;
                refreshing = true;
            }
        }

        if (refreshing) {
            // loadAd_ works on views and the ad spot, so it is posted to the UI thread instead of
            // running inside the timer call.
            mTime = 0;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadAd_();
                }
            });
        }
    }

    @Override
    public void showAd(Object[] args) {
        super.showAd(args);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mBottomBannerAdView == null) {
                        loadAd_();
                    }
                    // The first argument, as text, is passed to AdUtil as the ad name; with no
                    // arguments, "none" is used.
                    String adName = (args != null && args.length > 0) ? String.valueOf(args[0]) : "none";
                    AdUtil.calculateBottomAdHidden(mInsActivity, mNativeLayout, adName);
                } catch (Exception e) {
                    // On any failure the spot is destroyed and cleared, so the next showAd starts
                    // a fresh request.
                    if (mBottomBannerAdView != null) {
                        mBottomBannerAdView.destroy();
                    }
                    mBottomBannerAdView = null;
                }
            }
        });
    }
}
