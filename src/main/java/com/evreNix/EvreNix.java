/*
 * Static entry point the game calls. Each method forwards to the matching AdManager method. init
 * registers the SDKConfig listeners, turns on adaptive banners when asked, and loads the stored
 * consent answer, all before calling AdManager.init_. That way those settings are in place while
 * AdManager initialises.
 */
package com.evreNix;

import android.app.Activity;

import com.custom.policy.Policy;
import com.plugin.SDKConfig;

/**
 * The ad library's entry for the game (AdsBridge): each call goes to AdManager.
 */
public class EvreNix {
    public static void init(Activity activity, SDKConfig config) {
        AdManager.setRewardedAdListener_(config.rewardedAdListener);
        AdManager.setConfigConstantListener_(config.configConstantListener);
        // Adaptive banners are only switched on here and never switched off, so a false flag
        // leaves the current mode as it is.
        if (config.adaptiveBanner) {
            AdManager.useAdaptiveBanner_();
        }
        // Loaded before AdManager.init_ so Policy.personalAds reflects the stored answer from the
        // start.
        Policy.load(activity);
        AdManager.init_(activity, null, config.fixBannerWidth, null);
    }

    public static void start() {
        AdManager.start_();
    }

    public static String getConfigConstant() {
        return AdManager.getConfigConstant_();
    }

    public static boolean isBannerReady() {
        return AdManager.isBannerReady_();
    }

    public static boolean isInterstitialReady() {
        return AdManager.isInterstitialReady_();
    }

    public static boolean isInGameAdsReady() {
        return AdManager.isInGameReady_();
    }

    public static boolean isRewardVideoReady() {
        return AdManager.isRewardVideoReady_();
    }

    public static void showInterstitial(String scene) {
        AdManager.showInterstitialADWithAdScene_(scene);
    }

    public static void showRewardVideo(String scene) {
        AdManager.showRewardVideoWithAdScene_(scene);
    }

    /**
     * Without stack: the banner timer keeps one shown and rotates it.
     */
    public static void showBanner(String pos) {
        AdManager.showBottomADBanner_(pos, false);
    }

    public static void hideBanner() {
        // Passes the same false stack flag as showBanner.
        AdManager.hiddenBottomADBanner_(false);
    }

    /**
     * AdManager's in-game ad has no scene.
     */
    public static void showInGameAds(String scene, String pos) {
        AdManager.showInGameAD_(pos);
    }

    public static void hideInGameAds() {
        AdManager.hiddenInGameAD_();
    }

    public static void onStart() {
        AdManager.onStart_();
    }

    public static void onStop() {
        AdManager.onStop_();
    }

    public static void onResume() {
        AdManager.onResume_();
    }

    public static void onPause() {
        AdManager.onPause_();
    }

    public static void onDestroy() {
        AdManager.onDestroy_();
    }
}
