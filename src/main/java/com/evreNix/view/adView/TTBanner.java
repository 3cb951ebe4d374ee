/*
 * Runs a bytedance express banner inside a container that init adds, hidden, to mLayout on the UI
 * thread. Ticks to onUpdateTimer decide when loadAd_ sends a new request. mLoadListener keeps the
 * first returned ad, destroys the one it replaces and renders it. Only mInteractionListener's
 * render success puts the view into the container and reports it as loaded. showAd requests an ad
 * if none is held and hands placement to AdUtil, and hideAd hides the container. mExpressAd, mTime
 * and mNativeLayout are shared by the timer, the SDK callbacks and UI-thread runnables.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.evreNix.data.AdInfoData;
import com.evreNix.utils.AdUtil;
import com.calbetor.lib.base.Tools;

import java.util.List;

/**
 * Express banner (320x50) from the bytedance openadsdk; the ad id holds the app key and the code
 * id. The ad is ready once it has rendered into the container.
 */
public class TTBanner extends AdViewBase {
    public String mAppK;
    public String mPlacementId;
    /**
     * Counts timer ticks while no ad is ready; it is reset whenever a request is sent.
     */
    public int mTime;
    /**
     * Created in init on the UI thread and null until then, which is why the timer and
     * isBannerShowing check it.
     */
    public FrameLayout mNativeLayout;
    /**
     * The current ad; any ad it replaces is destroyed first.
     */
    public TTNativeExpressAd mExpressAd;

    public TTBanner(@NonNull AdInfoData info, String adId) {
        super(info, adId);
        String[] strings = spiltID(2, getAdId());
        mAppK = strings[0];
        mPlacementId = strings[1];
    }

    @Override
    public void init(Activity activity, RelativeLayout layout) {
        super.init(activity, layout);
        // doInit returns at once if the SDK is already set up or the app key is empty.
        TTAdHelper.doInit(activity, mAppK);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Width is the shorter window side, height keeps the 320:50 ratio.
                mNativeLayout = new FrameLayout(mInsActivity);
                // Example: a 1080x2340 window gives min 1080 and a height of 1080*50/320 = 168
                // after integer division.
                int min = Math.min(Tools.getWindowSize(mInsActivity).width, Tools.getWindowSize(mInsActivity).height);
                mNativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(min, min * 50 / 320));
                // Starts hidden; this class never makes it visible itself, so showing depends on
                // AdUtil.calculateBottomAdHidden.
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
    public void onUpdateTimer() {
        super.onUpdateTimer();
        // With no container or a load in flight, the tick is skipped and mTime is not advanced.
        if (mNativeLayout == null || mLoading) {
            return;
        }
        boolean refresh = false;
        // A loaded banner is reloaded after the discard time, a missing one after
        // mBannerRefreshTime ticks.
        if ("true".equals(mAdReady)) {
            // mAdReady is compared as the string "true". A ready banner reloads once its age since
            // mLoadedTime exceeds getDiscardTime.
            refresh = System.currentTimeMillis() - mLoadedTime > getDiscardTime();
        } else {
            // Example: with mBannerRefreshTime 3, the third tick without a ready ad triggers a
            // reload.
            mTime++;
            refresh = mTime >= AdUtil.mBannerRefreshTime;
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

    final void loadAd_() {
        // Returns without reporting failure when a load is running or the code id is empty.
        if (isLoading() || TextUtils.isEmpty(mPlacementId)) {
            return;
        }
        // The tick count restarts with each request, so a failed load waits a full refresh period
        // before retrying.
        mTime = 0;
        sendRequestEvent();
        recordLoading();
        // The 320x50 request size matches the container's 320:50 ratio.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mPlacementId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(320, 50)
                .build();
        TTAdSdk.getAdManager().createAdNative(mInsActivity).loadBannerExpressAd(adSlot, mLoadListener);
    }

    public TTAdNative.NativeExpressAdListener mLoadListener = new TTAdNative.NativeExpressAdListener() {
        @Override
        public void onError(int code, String message) {
            adLoadFailed();
            logMessage(TTAdSdk.class.getSimpleName(), code, message);
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
            // A null or empty result counts as a failed load.
            if (list == null || list.isEmpty()) {
                adLoadFailed();
                return;
            }
            // The old ad is destroyed here, but its view stays in the container until the new ad
            // renders and removeAllViews runs.
            if (mExpressAd != null) {
                mExpressAd.destroy();
            }
            mExpressAd = list.get(0);
            mExpressAd.setExpressInteractionListener(mInteractionListener);
            // The dislike handlers are empty, so a user's dislike choice changes nothing in this
            // class.
            mExpressAd.setDislikeCallback(mInsActivity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onRefuse() {
                }
            });
            // Loading is not yet success; adLoaded is reported only from onRenderSuccess.
            mExpressAd.render();
        }
    };

    public TTNativeExpressAd.ExpressAdInteractionListener mInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
        @Override
        public void onAdClicked(View view, int type) {
            adClicked();
        }

        @Override
        public void onAdShow(View view, int type) {
        }

        @Override
        public void onRenderFail(View view, String message, int code) {
            // A render failure is reported as a load failure with the SDK's code and message.
            adLoadFailed();
            logMessage(TTAdSdk.class.getSimpleName(), code, message);
        }

        @Override
        public void onRenderSuccess(final View view, float width, float height) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The rendered view wraps its content and is centred in the container.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER;
                    view.setLayoutParams(params);
                    // Clears the previous ad's view so only one banner is ever in the container.
                    mNativeLayout.removeAllViews();
                    mNativeLayout.addView(view);
                    adLoaded();
                }
            });
        }
    };

    @Override
    public void hideAd() {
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
    public void showAd(final Object[] obj) {
        super.showAd(obj);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If no ad is held, a request starts, and the placement below still runs on the
                // empty container.
                if (mExpressAd == null) {
                    loadAd_();
                }
                // The position is obj[0] as a string, for example {1} gives "1", and "none" when
                // obj is null or empty.
                String pos = "none";
                if (obj != null && obj.length > 0) {
                    pos = String.valueOf(obj[0]);
                }
                AdUtil.calculateBottomAdHidden(mInsActivity, mNativeLayout, pos);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad is destroyed before the shared SDK flag is reset.
        if (mExpressAd != null) {
            mExpressAd.destroy();
            mExpressAd = null;
        }
        // The flag is static and shared with the other TT units, so the next doInit from any of
        // them repeats SDK setup.
        TTAdHelper.onDestroy();
    }
}
