/*
 * Shows a MoPub bottom banner. init passes the ad id to MopubHelper. The first showAd builds the
 * view on the UI thread, sizes it, attaches a listener, adds it hidden to the layout and starts a
 * load. AdUtil.calculateBottomAdHidden then decides visibility, which is kept in mVisibility and
 * applied again when a load finishes. onUpdateTimer ticks drive reloads while no request is
 * outstanding.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.evreNix.utils.AdUtil;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.calbetor.lib.base.Tools;

/**
 * mopub 适配
 */
public class MopubBanner extends AdViewBase {

    /**
     * Created by the first showAd and nulled by onDestroy; timer ticks do nothing while it is
     * null.
     */
    public MoPubView mBottomBannerAdView;
    /**
     * Visibility last chosen by showAd or hideAd; the loaded callback applies it, because the view
     * is created hidden.
     */
    public int mVisibility = View.GONE;
    /**
     * Timer ticks counted while no ad is ready; loadAd_ resets it.
     */
    public int mTime = 0;

    public MopubBanner(@NonNull AdInfoData data, String adId) {
        super(data, adId);
    }

    @Override
    public void init(Activity activity, RelativeLayout layout) {
        super.init(activity, layout);
        MopubHelper.init(activity, getAdId());
    }

    @Override
    public String isReady() {
        return mAdReady;
    }

    /**
     * Must run on the UI thread with the view already built; consent is refreshed before every
     * request, and mLoading is set after the load call.
     */
    final void loadAd_() {
        MopubHelper.refreshUserConsent();
        mTime = 0;
        sendRequestEvent();
        mBottomBannerAdView.loadAd();
        mLoading = true;
    }

    @Override
    public void onUpdateTimer() {
        if (mBottomBannerAdView == null) {
            return;
        }

        // No refresh is scheduled while mLoading is true.
        if (mLoading) {
            return;
        }

        // 顺延刷新
        boolean refresh = false;
        // A ready ad reloads once it is older than getDiscardTime in ms; otherwise ticks are
        // counted, so with a refresh time of 30, the 30th tick without a ready ad reloads and
        // resets the count.
        if ("true".equals(mAdReady)) {
            long curMs = System.currentTimeMillis();
            // 广告过时
            if (curMs - mLoadedTime > getDiscardTime()) {
                refresh = true;
                // Resetting the timestamp makes the next stale check wait a full discard period
                // from this refresh.
                mLoadedTime = curMs;
            }
        } else {
            mTime++;
            if (mTime >= AdUtil.mBannerRefreshTime) {
                mTime = 0;
                refresh = true;
            }
        }

        if (refresh) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadAd_();
                }
            });
        }
    }

    @Override
    public void showAd(Object[] parames) {
        super.showAd(parames);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mBottomBannerAdView == null) {
                        mBottomBannerAdView = new MoPubView(mInsActivity);
                        mBottomBannerAdView.setAdUnitId(getAdId());
                        RelativeLayout.LayoutParams layoutParams;
                        // With small banners enabled in landscape, the size is a fixed 320 x 50
                        // dp; otherwise the width is the smaller window dimension, so a 1080 x
                        // 2340 window gives 1080 wide and 50 dp tall.
                        if (AdUtil.isSmallBannerEnable() && !Tools.isPortrait(mInsActivity)) {
                            layoutParams = new RelativeLayout.LayoutParams(Tools.dp2px(mInsActivity, 320),
                                    Tools.dp2px(mInsActivity, 50));
                        } else {
                            layoutParams = new RelativeLayout.LayoutParams(Math.min(Tools.getWindowSize(mInsActivity).width,
                                    Tools.getWindowSize(mInsActivity).height), Tools.dp2px(mInsActivity, 50));
                        }
                        mBottomBannerAdView.setLayoutParams(layoutParams);
                        mBottomBannerAdView.setBannerAdListener(new MoPubView.BannerAdListener() {
                            @Override
                            public void onBannerLoaded(MoPubView banner) {
                                adLoaded(true);
                                mBottomBannerAdView.setVisibility(mVisibility);
                            }

                            @Override
                            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                                // The error code's hashCode stands in as the numeric code in the
                                // log.
                                logMessage(MoPubView.class.getName(), errorCode.hashCode(), errorCode.toString());
                                adLoadFailed();
                            }

                            @Override
                            public void onBannerClicked(MoPubView banner) {
                                adClicked();
                            }

                            @Override
                            public void onBannerExpanded(MoPubView banner) {
                            }

                            @Override
                            public void onBannerCollapsed(MoPubView banner) {
                            }
                        });

                        mLayout.addView(mBottomBannerAdView);
                        // Hidden until a later calculateBottomAdHidden call or a finished load
                        // sets visibility.
                        mBottomBannerAdView.setVisibility(View.GONE);

                        loadAd_();
                    }

                    // The first parameter, as a string, is the orientation hint; with no
                    // parameters it is "none".
                    String orient = "none";
                    if (parames != null && parames.length > 0) {
                        orient = String.valueOf(parames[0]);
                    }
                    AdUtil.calculateBottomAdHidden(mInsActivity, mBottomBannerAdView, orient);
                    // The visibility chosen here is remembered so a later load does not override
                    // it.
                    mVisibility = mBottomBannerAdView.getVisibility();
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void hideAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mBottomBannerAdView != null) {
                        mBottomBannerAdView.setVisibility(View.GONE);
                        mVisibility = mBottomBannerAdView.getVisibility();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public boolean isBannerShowing() {
        // Reads the view's actual visibility, not mVisibility.
        return mBottomBannerAdView != null && mBottomBannerAdView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onDestroy() {
        try {
            if (mBottomBannerAdView != null) {
                mBottomBannerAdView.destroy();
                // Nulling the view makes the next showAd build and load a new banner, and stops
                // timer refreshes until then.
                mBottomBannerAdView = null;
                mVisibility = View.GONE;
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

}
