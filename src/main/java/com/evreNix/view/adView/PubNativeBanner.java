/*
 * Shows a PubNative HyBid banner in a 320x50 dp container added hidden to the host layout, and
 * reports its bid price. init splits the ad id into an app key and a placement id. showAd creates
 * the banner view and its first load on first use, then lets AdUtil.calculateBottomAdHidden decide
 * visibility. onUpdateTimer counts ticks and reloads when the ad is stale, when no ad has become
 * ready in time, or when the banner has been visible for a full refresh period. The listener turns
 * bid points into mCachePrice and mRealPrice before reporting success.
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

import java.math.BigDecimal;
import java.math.RoundingMode;

import net.pubnative.lite.sdk.views.HyBidBannerAdView;
import net.pubnative.lite.sdk.views.PNAdView;

public class PubNativeBanner extends AdViewBase {
    public String mAppKey;
    public String mPlacementId;
    public HyBidBannerAdView mBottomBannerAdView;
    public RelativeLayout mNativeLayout;
    /**
     * mTime counts ticks while no ad is ready; spendTime counts ticks while the container is
     * visible.
     */
    public int mTime;
    public int spendTime;


    public PubNativeBanner(@NonNull AdInfoData infoData, String uniqueId) {
        super(infoData, uniqueId);
    }

    @Override
    public void init(Activity instance, RelativeLayout lay) {
        super.init(instance, lay);
        // ids[0] is used as the app key and ids[1] as the placement id.
        String ids[] = spiltID(2, getAdId());
        mAppKey = ids[0];
        mPlacementId = ids[1];

        // With no app key, neither the helper nor the container is set up, and showAd returns
        // early for an empty key.
        if (TextUtils.isEmpty(mAppKey)) {
            return;
        }
        PubNativeHelper.init(instance, mAppKey);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //设置广告条容器
                mNativeLayout = new RelativeLayout(mInsActivity);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Tools.dp2px(mInsActivity, 320), Tools.dp2px(mInsActivity, 50));
                mNativeLayout.setLayoutParams(layoutParams);
                mNativeLayout.setVisibility(View.GONE);
                mLayout.addView(mNativeLayout);
            }
        });
    }

    @Override
    public void onUpdateTimer() {
        super.onUpdateTimer();

        // Nothing is refreshed until showAd has created the banner view.
        if (TextUtils.isEmpty(mPlacementId) || mBottomBannerAdView == null)
            return;

        if (mLoading)
            return;
        boolean needLoad = false;
        // A ready ad reloads after getDiscardTime ms. An unready one reloads after
        // AdUtil.mBannerRefreshTime ticks, so with a value of 30 the 30th tick without an ad
        // triggers a load.
        if ("true".equals(mAdReady)) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - mLoadedTime > getDiscardTime()) {
                mLoadedTime = currentTime;
                needLoad = true;
            }
        } else {
            mTime++;
            if (mTime >= AdUtil.mBannerRefreshTime) {
                needLoad = true;
            }
        }

        // A visible banner also refreshes every AdUtil.mBannerRefreshTime ticks, even while its ad
        // is ready.
        if (mNativeLayout != null && mNativeLayout.getVisibility() == View.VISIBLE) {
            spendTime++;
            if (spendTime >= AdUtil.mBannerRefreshTime) {
                spendTime = 0;
                needLoad = true;
            }
        }
        if (needLoad) {
            // mTime is reset here and again in loadAd_, so the no-ad countdown restarts after
            // every reload.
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
    public void onDestroy() {
        super.onDestroy();
        if (mBottomBannerAdView != null) {
            mBottomBannerAdView.destroy();
        }
        PubNativeHelper.onDestroy();
    }

    @Override
    public void showAd(final Object[] objects) {
        super.showAd(objects);
        if (TextUtils.isEmpty(mAppKey) || TextUtils.isEmpty(mPlacementId))
            return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The first show creates the banner to fill the container and starts its first
                // load.
                if (mBottomBannerAdView == null) {
                    //设置广告条
                    mBottomBannerAdView = new HyBidBannerAdView(mInsActivity);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    mBottomBannerAdView.setLayoutParams(layoutParams);
                    mNativeLayout.addView(mBottomBannerAdView);
                    loadAd_();
                }

                String type;
                if (objects != null && objects.length > 0) {
                    // objects[0] is passed on as a string; with no arguments the type is "none".
                    type = String.valueOf(objects[0]);
                } else {
                    type = "none";
                }
                AdUtil.calculateBottomAdHidden(mInsActivity, mNativeLayout, type);
            }
        });
    }

    @Override
    public boolean isBannerShowing() {
        return mNativeLayout != null && mNativeLayout.getVisibility() == View.VISIBLE;
    }

    final void loadAd_() {
        if (isLoading()) {
            return;
        }
        // A missing placement id is reported as a load failure without a request.
        if (TextUtils.isEmpty(mPlacementId)) {
            adLoadFailed();
            return;
        }

        //初始化计时器
        mTime = 0;

        /**
         * 发起广告请求时调用，主要用于记录一些数据
         */
        sendRequestEvent();

        recordLoading();

        mBottomBannerAdView.load(mPlacementId, mListener);
    }

    @Override
    public void hideAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Hiding only sets the container to GONE; it does not reload or destroy the
                    // banner.
                    mNativeLayout.setVisibility(View.GONE);
                } catch (Exception exception) {
                }
            }
        });
    }

    public PNAdView.Listener mListener = new PNAdView.Listener() {
        @Override
        public void onAdLoaded() {
            // Bid points are divided by 1000 in double arithmetic and rounded half-up to three
            // decimals, so 1234 points give a price of 1.234.
            mCachePrice = new BigDecimal((double) mBottomBannerAdView.getBidPoints() / 1000).setScale(3, RoundingMode.HALF_UP).doubleValue();
            mRealPrice = mCachePrice;
            biddingRequestSuccess(getAdId(), mRealPrice);
            adLoaded();
        }

        @Override
        public void onAdLoadFailed(Throwable throwable) {
            biddingRequestError(getAdId());
            adLoadFailed();
            // Failures are logged with the fixed code 1 after the bidding error and load failure
            // have been reported.
            logMessage(HyBidBannerAdView.class.getName(), 1, throwable.toString());
        }

        @Override
        public void onAdClick() {
            adClicked();
        }

        @Override
        public void onAdImpression() {

        }
    };
}
