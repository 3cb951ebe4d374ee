/*
 * Runs a Chartboost banner inside a container that this class adds to the host layout. init reads
 * the three ad id parts, initializes the helper and posts creation of a hidden container. The
 * banner itself is built on the first showAd, which starts a cache and then shows the banner only
 * if it is cached and AdUtil left the container visible; otherwise it reports a load failure. The
 * listener marks the banner ready and visible after a successful cache, and a click hides it and
 * starts a new cache. onUpdateTimer starts further caches, and loadAd_ guards every cache with the
 * loading flag.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.evreNix.utils.AdUtil;
import com.chartboost.sdk.Banner.BannerSize;
import com.chartboost.sdk.ChartboostBanner;
import com.chartboost.sdk.ChartboostBannerListener;
import com.chartboost.sdk.Events.ChartboostCacheError;
import com.chartboost.sdk.Events.ChartboostCacheEvent;
import com.chartboost.sdk.Events.ChartboostClickError;
import com.chartboost.sdk.Events.ChartboostClickEvent;
import com.chartboost.sdk.Events.ChartboostShowError;
import com.chartboost.sdk.Events.ChartboostShowEvent;
import com.calbetor.lib.base.Tools;

public class ChartBoostLocalBanner extends AdViewBase {
    public ChartboostBanner mBottomBannerAdView;
    public RelativeLayout mNativeLayout;
    public boolean mShouldRefresh;
    public int mTime;
    public String mAppK;
    public String mAssign;
    public String mPlacementId;


    public ChartBoostLocalBanner(@NonNull AdInfoData adInfoData, String slotId) {
        super(adInfoData, slotId);
    }

    @Override
    public void init(final Activity activity, RelativeLayout layout) {
        super.init(activity, layout);

        // The ad id is split into three parts, read here in order as the app key, the second
        // helper argument and the placement id.
        String[] strings = spiltID(3, getAdId());
        mAppK = strings[0];
        mAssign = strings[1];
        mPlacementId= strings[2];

        // The helper is initialized here, before any banner exists, because the banner view is
        // only created later in showAd.
        ChartBoostHelper.init(activity,mAppK,mAssign);

        runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The container is created empty; the banner view is added to it in showAd.
                    mNativeLayout = new RelativeLayout(mInsActivity);
                    RelativeLayout.LayoutParams ll;
                    // The small setting gives a fixed 320x50 dp box; otherwise the width is the
                    // shorter window side and the height keeps the 320:50 ratio, so a width of
                    // 1080 px gives 1080*50/320 = 168 px after integer division.
                    if (AdUtil.isSmallBannerEnable()) {
                        ll = new RelativeLayout.LayoutParams(Tools.dp2px(mInsActivity, 320), Tools.dp2px(mInsActivity, 50));
                    } else {
                        int w = Math.min(Tools.getWindowSize(mInsActivity).width, Tools.getWindowSize(mInsActivity).height);
                        ll = new RelativeLayout.LayoutParams(w, w * 50 / 320);
                    }


                    mNativeLayout.setLayoutParams(ll);
                    // The container starts hidden; whether it becomes visible is decided by
                    // AdUtil.calculateBottomAdHidden in showAd.
                    mNativeLayout.setVisibility(View.GONE);
                    mLayout.addView(mNativeLayout);
                }
            });

    }

    @Override
    public void hideAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The container is hidden and auto refresh stops so the hidden banner does not
                // keep cycling content; any exception is swallowed so hiding never throws to the
                // caller.
                try {
                    mNativeLayout.setVisibility(View.GONE);
                    if (mBottomBannerAdView != null) {
                        mBottomBannerAdView.setAutomaticallyRefreshesContent(false);
                    }
                } catch (Exception ext) {

                }
            }
        });
    }

    @Override
    public boolean isBannerShowing() {
        // This checks the banner view, which the listener sets VISIBLE on a successful cache, not
        // the container's visibility.
        return mBottomBannerAdView != null && mBottomBannerAdView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onUpdateTimer() {
        super.onUpdateTimer();

        // Until the first showAd creates the banner, the timer has nothing to refresh.
        if(mBottomBannerAdView == null){
            return;
        }

        if (mLoading) {
            return;
        }

        boolean needRefresh = false;

        // Two refresh rules: a ready banner reloads once its age exceeds getDiscardTime(),
        // restarting the age from now; a banner that is not ready counts ticks and reloads when
        // mTime reaches AdUtil.mBannerRefreshTime, so with a limit of 30 the 30th tick triggers
        // it.
        if ("true".equals(mAdReady)) {
            long time = System.currentTimeMillis();
            if (time - mLoadedTime > getDiscardTime()) {
                needRefresh = true;
                mLoadedTime = time;
            }
        } else {
            mTime++;
            if (mTime >= AdUtil.mBannerRefreshTime) {
                needRefresh = true;
            }
        }

        if (needRefresh) {
            // The tick counter restarts after either kind of refresh.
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
    public void showAd(Object[] ext) {
        super.showAd(ext);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mBottomBannerAdView == null) {
                        // The banner is built only once, fills the container and gets mListener;
                        // loadAd_ then requests its first cache.
                        mBottomBannerAdView = new ChartboostBanner(mInsActivity, mPlacementId, BannerSize.fromInteger(0), mListener);
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                        mBottomBannerAdView.setLayoutParams(lp);
                        mNativeLayout.addView(mBottomBannerAdView);
                        loadAd_();
                    }

                    // When ext is null or empty, "none" is passed to calculateBottomAdHidden.
                    String ad = "none";
                    if (ext != null && ext.length > 0) {
                        ad = String.valueOf(ext[0]);
                    }

                    // Only a cached banner is placed; auto refresh and show are turned on only if
                    // calculateBottomAdHidden left the container VISIBLE, and a banner with no
                    // cached content reports a load failure.
                    if (mBottomBannerAdView != null && mBottomBannerAdView.isCached()) {
                        AdUtil.calculateBottomAdHidden(mInsActivity, mNativeLayout, ad);

                        if (mNativeLayout.getVisibility() == View.VISIBLE) {
                            mBottomBannerAdView.setAutomaticallyRefreshesContent(true);
                            mBottomBannerAdView.show();
                        }

                    } else {
                        adLoadFailed();
                    }
                } catch (Exception ex) {
                    // Any exception while building or showing is reported as a load failure.
                    adLoadFailed();
                }
            }
        });
    }


    /**
     * mShouldRefresh is set on a successful cache or show and cleared on a click, so a click
     * starts at most one reload for each cached or shown banner.
     */
    public ChartboostBannerListener mListener = new ChartboostBannerListener() {

        @Override
        public void onAdCached(ChartboostCacheEvent chartboostCacheEvent, ChartboostCacheError chartboostCacheError) {
            // On a cache error the failure is reported and logged with the error's code and name;
            // on success the banner view is made VISIBLE and reported as loaded.
            if (chartboostCacheError != null) {
                adLoadFailed();
                logMessage(ChartboostCacheError.class.getSimpleName(), chartboostCacheError.code.getErrorCode(), chartboostCacheError.code.name());
            } else {
                mShouldRefresh=true;
                adLoaded(true);
                mBottomBannerAdView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAdShown(ChartboostShowEvent chartboostShowEvent, ChartboostShowError chartboostShowError) {
            if (chartboostShowError != null) {
                adLoadFailed();
                logMessage(ChartboostShowError.class.getSimpleName(), chartboostShowError.code.getErrorCode(), chartboostShowError.code.name());

            } else {
                mShouldRefresh=true;
            }
        }

        @Override
        public void onAdClicked(ChartboostClickEvent chartboostClickEvent, ChartboostClickError chartboostClickError) {
           // A click hides the banner view and requests fresh content, which makes it visible
           // again once that cache succeeds.
           if (mShouldRefresh) {
               mShouldRefresh=false;
               if (mBottomBannerAdView != null) {
                   mBottomBannerAdView.setVisibility(View.GONE);
               }
               loadAd_();
           }
        }
    };


    /**
     * Requires mBottomBannerAdView to be non-null; each caller runs after it exists. While a load
     * is in progress the call does nothing; otherwise the request event is sent, the cache starts
     * and loading is recorded.
     */
    final void loadAd_() {

        if (isLoading()) {
            return;
        }

        sendRequestEvent();

        mBottomBannerAdView.cache();

        recordLoading();
    }

}
