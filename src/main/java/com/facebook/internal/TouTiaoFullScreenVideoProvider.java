/*
 * Loads a full-screen video from TTAdSdk when showAd is called, and plays it when playAd is
 * called. showAd takes the code id from the second part of the configured ad id and builds a
 * one-ad AdSlot sized to the window and matched to the orientation. The load listener stores the
 * ad and attaches an interaction listener that maps show, click and close events to the base
 * adapter. onDestroy detaches that listener and drops the ad.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.calbetor.lib.base.Tools;

/**
 * 字节跳动全屏视频广告
 */
public class TouTiaoFullScreenVideoProvider extends InterstitialAdapter2 {

    public TTFullScreenVideoAd fullScreenAd;
    public TTAdNative adNative;
    public String codeId;

    public TouTiaoFullScreenVideoProvider(Activity activity, RelativeLayout container) {
        super(activity, container);
    }

    @Override
    public void showAd(AdInfoData ad, AdFailCallback callback) {
        if (interceptShow(ad, callback)) {
            return;
        }
        if (null == activity || TextUtils.isEmpty(ad.getAdId())) {
            return;
        }

        // The code id is the second of two parts split from adConfig's ad id.
        String[] param = splitParams(2, adConfig.getAdId());
        codeId = param[1];
        if (TextUtils.isEmpty(codeId)) {
            onFailed();
            return;
        }

        adNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Requests one ad sized to the window in pixels, vertical when the activity is portrait
        // and horizontal otherwise.
        adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(Tools.getWindowSize(activity).width, Tools.getWindowSize(activity).height)
                .setAdCount(1)
                .setOrientation(Tools.isPortrait(activity) ? TTAdConstant.VERTICAL : TTAdConstant.HORIZONTAL)
                .build();
        adNative.loadFullScreenVideoAd(adSlot, loadListener);
    }

    public AdSlot adSlot;
    public TTAdNative.FullScreenVideoAdListener loadListener = new TTAdNative.FullScreenVideoAdListener() {
        @Override
        public void onError(int code, String message) {
            // Error code 20001 marks the config as loaded before the usual error report and
            // onFailed.
            if (20001 == code) {
                adConfig.loaded = true;
            }
            reportLoadError(TTFullScreenVideoAd.class.getSimpleName(), code, message);
            onFailed();
        }

        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
            // onLoaded runs before fullScreenAd is assigned, so anything it triggers synchronously
            // still sees the previous value.
            onLoaded();
            fullScreenAd = ttFullScreenVideoAd;
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
        }

        @Override
        public void onFullScreenVideoCached() {
        }
    };

    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
        @Override
        public void onAdVideoBarClick() {
            onClicked();
        }

        @Override
        public void onAdShow() {
            onShow();
        }

        @Override
        public void onAdClose() {
            onClosed();
        }

        // Skip and completion events are ignored; only show, click and close reach the base
        // adapter.
        @Override
        public void onSkippedVideo() {
        }

        @Override
        public void onVideoComplete() {
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != fullScreenAd) {
            // Detaching the listener stops the old ad's callbacks from reaching this provider;
            // adNative and adSlot are kept.
            fullScreenAd.setFullScreenVideoAdInteractionListener(null);
            fullScreenAd = null;
        }
    }

    @Override
    public void playAd(Object[] param) {
        super.playAd(param);
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                // Both fields must be set, which means showAd ran and its load callback fired.
                if (null == adNative || null == fullScreenAd) {
                    onFailed();
                    return;
                }
                fullScreenAd.showFullScreenVideoAd(activity);
            }
        });
    }
}
