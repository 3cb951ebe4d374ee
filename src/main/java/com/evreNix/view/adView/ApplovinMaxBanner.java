/*
 * Shows a MAX banner inside a 50dp strip that is added to the host layout. The constructor splits
 * the ad id into an app key and a placement id, and init creates the strip in a hidden state.
 * loadAd_ creates the MaxAdView inside the strip on first use and starts loading. onUpdateTimer
 * drives reloads from the periodic tick, and showAd passes the strip to AdUtil to place or hide.
 * The timer and the load path share mTime, mLoadedTime and the base class loading and ready flags.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.evreNix.utils.AdUtil;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.calbetor.lib.base.Tools;

public class ApplovinMaxBanner extends AdViewBase {

    public RelativeLayout mNativeLayout;
    public MaxAdView mBannerAdView;

    public String mAppK;
    public String mPlacementId;

    /**
     * Counts timer ticks while no ad is ready, and is reset to zero whenever a reload is
     * scheduled.
     */
    public int mTime = 0;

    public ApplovinMaxBanner(@NonNull AdInfoData data, String mAdId) {
        super(data, mAdId);
        // spiltID(2, ...) gives two parts: index 0 is the app key and index 1 is the placement id.
        String[] strings = spiltID(2, getAdId());
        mAppK = strings[0];
        mPlacementId = strings[1];
    }

    @Override
    public void hideAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mNativeLayout != null) {
                        mNativeLayout.setVisibility(View.GONE);
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    @Override
    public void init(Activity activity, RelativeLayout layout) {
        super.init(activity, layout);
        // An empty app key skips SDK setup here, but loadAd_ still passes that key to
        // getApplovinSdk.
        if (!TextUtils.isEmpty(mAppK)) {
            ApplovinMaxHelper.init(activity, mAppK);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mNativeLayout = new RelativeLayout(mInsActivity);
                // The width is the shorter window side so the strip fits in either orientation;
                // for example, a 1080x2340 window gives 1080 px. The height is 50dp converted to
                // pixels.
                int width = Math.min(Tools.getWindowSize(mInsActivity).width, Tools.getWindowSize(mInsActivity).height);
                int height = Tools.dp2px(mInsActivity, 50);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                mNativeLayout.setLayoutParams(params);
                // The strip starts hidden, and isBannerShowing reads this visibility.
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
            if (mBannerAdView != null) {
                mBannerAdView.destroy();
                mBannerAdView = null;
            }
        } catch (Exception ignored) {
        }
        ApplovinMaxHelper.destroy();
    }

    @Override
    public void onUpdateTimer() {
        super.onUpdateTimer();
        if (mBannerAdView == null) {
            return;
        }
        // No reload is scheduled while a request is in flight.
        if (mLoading) {
            return;
        }
        long currentTime = System.currentTimeMillis();

        // Reload once a loaded ad has gone stale, or every refresh interval while none is ready
        if ("true".equals(mAdReady)) {
            // A ready ad is reloaded only once it is older than the discard time; mLoadedTime is
            // then moved to now, so the next check starts a fresh interval.
            boolean isOver = currentTime - mLoadedTime > getDiscardTime();
            if (isOver) {
                mLoadedTime = currentTime;
            } else {
                return;
            }
        } else {
            // With no ready ad, a reload fires on every AdUtil.mBannerRefreshTime-th tick; with a
            // value of 30, ticks 1 to 29 return and tick 30 reloads.
            mTime++;
            if (mTime < AdUtil.mBannerRefreshTime) {
                return;
            }
        }

        mTime = 0;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadAd_();
            }
        });
    }

    /**
     * Returns early when an ad is held or a load is running; otherwise it creates the MaxAdView
     * and its listener on first use, marks loading and requests an ad.
     */
    final void loadAd_() {
        if (hasUsefulAd()) {
            return;
        }
        if (isLoading()) {
            return;
        }
        if (mBannerAdView == null) {
            mBannerAdView = new MaxAdView(mPlacementId,
                    ApplovinMaxHelper.getApplovinSdk(mAppK, mInsActivity),
                    mInsActivity);
            mNativeLayout.addView(mBannerAdView);
            mBannerAdView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdLoaded(MaxAd maxAd) {
                    if (maxAd != null) {
                        // Revenue is multiplied by 1000 before it is reported and stored, so
                        // 0.0025 becomes 2.5.
                        biddingRequestSuccess(getAdId(), maxAd.getRevenue() * 1000);
                        mRealPrice = maxAd.getRevenue()  * 1000;
                        adLoaded();
                    } else {
                        biddingRequestError(getAdId());
                        adLoadFailed();
                    }
                }

                @Override
                public void onAdLoadFailed(String s, int i) {
                    biddingRequestError(getAdId());
                    adLoadFailed();
                    logMessage(MaxAdView.class.getName(), i, "onAdLoadFailed");
                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, int i) {

                }

                @Override
                public void onAdClicked(MaxAd maxAd) {

                }

                @Override
                public void onAdExpanded(MaxAd maxAd) {

                }

                @Override
                public void onAdCollapsed(MaxAd maxAd) {

                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {

                }

                @Override
                public void onAdHidden(MaxAd maxAd) {

                }
            });
        }
        recordLoading();
        mBannerAdView.loadAd();
    }

    @Override
    public void showAd(final Object[] data) {
        super.showAd(data);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mBannerAdView == null) {
                        loadAd_();
                    }
                    // The first element of data, as a string, is passed to AdUtil as the callback
                    // value; null or empty data passes "none".
                    String callback = data != null && data.length > 0 ? String.valueOf(data[0]) : "none";
                    AdUtil.calculateBottomAdHidden(mInsActivity, mNativeLayout, callback);
                } catch (Exception e) {
                    if (mBannerAdView != null) {
                        adLoadFailed();
                    }
                }
            }
        });
    }
}
