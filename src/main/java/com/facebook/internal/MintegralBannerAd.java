/*
 * Shows an MBridge banner. loadAd swaps any existing banner view for a new MBBannerView, 320 by 50
 * dp, pinned bottom-centre in the shared container and added hidden, then starts the load. SDK
 * events come back through bannerListener and the static bridges into onLoaded, notifyFailed and
 * notifyClicked. showAd later positions the view on the UI thread and hideBanner hides it. Pause,
 * resume and destroy are passed on to the view.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;
import com.calbetor.lib.base.Tools;

public class MintegralBannerAd extends BannerAdapter2 {

    /**
     * The view currently added to the container, or null after destroy.
     */
    public MBBannerView bannerView;

    public static void onBannerLoaded(MintegralBannerAd ad) {
        ad.onLoaded();
    }

    public static void onBannerFailed(MintegralBannerAd ad) {
        ad.notifyFailed();
    }

    public static void onBannerClicked(MintegralBannerAd ad) {
        ad.notifyClicked();
    }

    /**
     * Called when positioning in showAd throws. It takes the same failure path as a failed load.
     */
    public static void onBannerError(MintegralBannerAd ad) {
        ad.notifyFailed();
    }

    public MintegralBannerAd(@NonNull Activity activity, RelativeLayout container) {
        super(activity, container);
    }

    @Override
    public void hideBanner() {
        // Visibility changes run on the UI thread, and are skipped if no view exists at that
        // moment.
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                if (getBannerView(MintegralBannerAd.this) != null) {
                    getBannerView(MintegralBannerAd.this).setVisibility(View.GONE);
                }
            }
        });
    }

    public static AdInfoData getPlacement(MintegralBannerAd ad) {
        return ad.adInfo;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerView != null) {
            bannerView.release();
            bannerView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerView != null) {
            bannerView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerView != null) {
            bannerView.onResume();
        }
    }

    public static MBBannerView getBannerView(MintegralBannerAd ad) {
        return ad.bannerView;
    }

    @Override
    public void loadAd(AdInfoData adInfoData, AdFailCallback failedCallBack) {
        if (shouldSkipLoad(adInfoData, failedCallBack)) {
            return;
        }
        if (activity == null) {
            return;
        }
        // An empty id returns without reporting failure.
        if (TextUtils.isEmpty(adInfoData.getAdId())) {
            return;
        }
        // The old view is removed from the container and released first, so the container holds at
        // most one banner from this adapter.
        if (bannerView != null) {
            container.removeView(bannerView);
            bannerView.release();
            bannerView = null;
        }
        // Assumes splitParts returns at least three parts. The third part is the placement id.
        String[] ids = splitParts(3, adInfo.getAdId());
        String placement = ids[2];
        if (TextUtils.isEmpty(placement)) {
            notifyFailed();
            return;
        }

        bannerView = new MBBannerView(activity);
        bannerView.init(new BannerSize(3, 0, 0), null, placement);
        bannerView.setAllowShowCloseBtn(false);
        bannerView.setRefreshTime(0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Tools.dp2px(activity, 320.0f), Tools.dp2px(activity, 50.0f));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerView.setLayoutParams(params);
        container.addView(bannerView);
        // The view is added hidden, so a load by itself shows nothing.
        bannerView.setVisibility(View.GONE);
        // The listener is attached before load() starts the request.
        bannerView.setBannerAdListener(bannerListener);
        bannerView.load();
    }

    public BannerAdListener bannerListener = new BannerAdListener() {
        @Override
        public void onLoadFailed(MBridgeIds mBridgeIds, String message) {
            // No fill from the network
            if (message.contains("EXCEPTION_RETURN_EMPTY")) {
                // This placement's loaded flag is set only when the message holds that no-fill
                // text. Other failures leave it as it was.
                getPlacement(MintegralBannerAd.this).loaded = true;
            }
            onBannerFailed(MintegralBannerAd.this);
        }

        @Override
        public void onLoadSuccessed(MBridgeIds mBridgeIds) {
            onBannerLoaded(MintegralBannerAd.this);
        }

        @Override
        public void onLogImpression(MBridgeIds mBridgeIds) {

        }

        @Override
        public void onClick(MBridgeIds mBridgeIds) {
            onBannerClicked(MintegralBannerAd.this);
        }

        @Override
        public void onLeaveApp(MBridgeIds mBridgeIds) {
        }

        @Override
        public void showFullScreen(MBridgeIds mBridgeIds) {
        }

        @Override
        public void closeFullScreen(MBridgeIds mBridgeIds) {
        }

        @Override
        public void onCloseBanner(MBridgeIds mBridgeIds) {
        }
    };

    @Override
    public void showAd(final Object[] params) {
        super.showAd(params);
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                try {
                    String pos = "none";
                    // pos defaults to "none" when no params are given. Otherwise it is the string
                    // form of the first param, so an Integer 1 becomes "1".
                    if (params != null && params.length > 0) {
                        pos = String.valueOf(params[0]);
                    }
                    applyPosition(activity, getBannerView(MintegralBannerAd.this), pos);
                } catch (Exception e) {
                    onBannerError(MintegralBannerAd.this);
                }

            }
        });
    }
}
