/*
 * Shows a Vungle banner inside a 50dp container that init adds, hidden, to the host layout, and
 * keeps it fresh on a tick-driven schedule. loadAd_ requests a banner, and the load callback swaps
 * any previous VungleBanner for a new one placed in the container. onUpdateTimer decides when to
 * request again, using mAdReady, mLoadedTime, the mTime and mShowTime counters and the mLoading
 * flag. showAd positions the container through AdUtil. hideAd, onPause, onResume and onDestroy
 * hide, pause, resume or release the current banner view.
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
import com.vungle.warren.AdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.VungleBanner;
import com.vungle.warren.error.VungleException;

public class VungleLocalBanner extends AdViewBase {
    public String mAppK;
    public String mPlacementId;
    /**
     * Holds the banner view. It is created only when init runs with a non-empty app key, and its
     * visibility is what isBannerShowing reports.
     */
    public RelativeLayout mNativeLayout;
    public VungleBanner mBottomBannerAdView;
    /**
     * Counts ticks while no ready banner exists, and is reset to 0 whenever a reload is scheduled.
     */
    public int mTime;
    /**
     * Counts ticks while the container is visible, and is reset when a new banner loads or when
     * the count reaches the refresh time.
     */
    public int mShowTime;

    public VungleLocalBanner(@NonNull AdInfoData info, String place) {
        super(info, place);
        String[] ids = spiltID(2, getAdId());
        mAppK = ids[0];
        mPlacementId = ids[1];
    }

    @Override
    public void init(Activity activity, RelativeLayout layout) {
        super.init(activity, layout);
        if (!TextUtils.isEmpty(mAppK)) {
            VungleHelper.getInstance().initSDK(activity, mAppK);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mNativeLayout = new RelativeLayout(mInsActivity);
                    // The shorter window side is used, so the width is the same in portrait and
                    // landscape.
                    int width = Math.min(Tools.getWindowSize(mInsActivity).width, Tools.getWindowSize(mInsActivity).height);
                    int height = Tools.dp2px(mInsActivity, 50.0F);
                    RelativeLayout.LayoutParams reLayoutParams = new RelativeLayout.LayoutParams(width, height);
                    mNativeLayout.setLayoutParams(reLayoutParams);
                    // The container starts hidden, and hideAd later sets it back to GONE.
                    mNativeLayout.setVisibility(View.GONE);
                    mLayout.addView(mNativeLayout);
                }
            });
        }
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
    public boolean isBannerShowing() {
        return mNativeLayout != null && mNativeLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (mBottomBannerAdView != null) {
                mBottomBannerAdView.destroyAd();
                mBottomBannerAdView = null;
            }
        } catch (Exception ignored) {
        }

        VungleHelper.onDestroy();
    }

    @Override
    public void onPause() {
        try {
            if (mBottomBannerAdView != null) {
                mBottomBannerAdView.setAdVisibility(false);
            }
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onResume() {
        try {
            if (mBottomBannerAdView != null) {
                mBottomBannerAdView.setAdVisibility(true);
            }


        } catch (Exception ignored) {
        }
    }

    @Override
    public void onUpdateTimer() {
        super.onUpdateTimer();

        // No new request is made while one is pending.
        if (mLoading) return;

        boolean loadReady = false;
        // A ready banner is reloaded once it is older than the discard time, and mLoadedTime moves
        // to now so the next reload waits a full period. A banner that is not ready is reloaded
        // once mTime reaches AdUtil.mBannerRefreshTime. With a refresh time of 30, the 30th idle
        // tick schedules the load.
        if ("true".equals(mAdReady)) {
            long current = System.currentTimeMillis();
            if (current - mLoadedTime > getDiscardTime()) {
                mLoadedTime = current;
                loadReady = true;
            }
        } else {
            mTime++;
            if (mTime >= AdUtil.mBannerRefreshTime) {
                loadReady = true;
            }
        }

        // A banner that has stayed visible for the refresh time in ticks is marked not ready, so
        // later ticks count mTime toward a reload.
        if (mNativeLayout != null && mNativeLayout.getVisibility() == View.VISIBLE) {
            mShowTime++;
            if (mShowTime >= AdUtil.mBannerRefreshTime) {
                mAdReady = "false";
                mShowTime = 0;
            }
        }

        if (loadReady) {
            mTime = 0;
            // Loads are issued from the UI thread, both here and in showAd.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadAd_();
                }
            });
        }
    }

    @Override
    public void showAd(final Object[] parameter) {
        super.showAd(parameter);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Calling show before any banner exists starts a load, and the container is
                    // positioned either way.
                    if (mBottomBannerAdView == null) {
                        loadAd_();
                    }
                    // The first parameter, if present, becomes the direction string passed to
                    // AdUtil. Without one the direction is "none".
                    String direction = "none";
                    if (parameter != null && parameter.length > 0) {
                        direction = String.valueOf(parameter[0]);
                    }
                    AdUtil.calculateBottomAdHidden(mInsActivity, mNativeLayout, direction);
                } catch (Exception e) {
                    // On any failure the reference is dropped without destroyAd, so the next
                    // showAd requests a new banner.
                    mBottomBannerAdView = null;
                }
            }
        });
    }

    final void loadAd_() {
        Banners.loadBanner(mPlacementId, AdConfig.AdSize.BANNER, mLoadListener);
        sendRequestEvent();
        // mLoading is set after the request is sent, which stops onUpdateTimer from issuing
        // another.
        mLoading = true;
    }

    public PlayAdCallback mPlayAdCallback = new PlayAdCallback() {
        @Override
        public void onAdEnd(String identifier) {
            adClosed();
        }

        @Override
        public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {

        }

        @Override
        public void onAdStart(String identifier) {

        }

        @Override
        public void onAdRewarded(String id) {
        }

        @Override
        public void onAdLeftApplication(String id) {
        }

        @Override
        public void onAdClick(String id) {
            adClicked();
        }

        @Override
        public void onAdViewed(String id) {

        }

        @Override
        public void onError(String placementId, VungleException exception) {
            // A playback error is reported as a load failure.
            adLoadFailed();
            logMessage(VungleException.class.getSimpleName(), exception.getExceptionCode(), exception.getLocalizedMessage());
        }
    };

    public LoadAdCallback mLoadListener = new LoadAdCallback() {
        @Override
        public void onAdLoad(String identifier) {
            adLoaded(true);
            // A new banner restarts the visible-time count.
            mShowTime = 0;
            // The old view is destroyed before the new one is fetched, so only one VungleBanner is
            // held at a time.
            if (mBottomBannerAdView != null) {
                mBottomBannerAdView.destroyAd();
                mBottomBannerAdView = null;
            }
            mBottomBannerAdView = Banners.getBanner(mPlacementId, AdConfig.AdSize.BANNER, mPlayAdCallback);
            // getBanner may return null. That is reported as a failure, and the container is left
            // as it was.
            if (mBottomBannerAdView == null) {
                adLoadFailed();
                return;
            }
            RelativeLayout.LayoutParams reLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            reLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            mBottomBannerAdView.setLayoutParams(reLayoutParams);
            // The container is cleared so it holds only the new banner. This step relies on
            // mNativeLayout having been created in init.
            mNativeLayout.removeAllViews();
            mNativeLayout.addView(mBottomBannerAdView);
        }

        @Override
        public void onError(String identifier, VungleException exception) {
            logMessage(VungleException.class.getSimpleName(), exception.getExceptionCode(), exception.getLocalizedMessage());
            adLoadFailed();
            // A failed load also releases the current banner view.
            if (mBottomBannerAdView != null) {
                mBottomBannerAdView.destroyAd();
                mBottomBannerAdView = null;
            }
        }
    };
}
