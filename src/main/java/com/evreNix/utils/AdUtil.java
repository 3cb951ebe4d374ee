/*
 * Keeps the ad library's settings in static fields that start at defaults and are overwritten by
 * parseConfigConst from a JSON config. It also has helpers that place bottom ad views and send
 * analytics events. parseConfigConst changes only the keys present in the config. Discard times
 * must exceed a floor, and values given in seconds are scaled to milliseconds. Ad events go to
 * AnalyticsControl through one shared parameter layout.
 */
package com.evreNix.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.plugin.analytics.AnalyticsControl;

import org.json.JSONObject;

/**
 * The ad library's settings, most of them config constants (parseConfigConst), and its analytics
 * events.
 */
public class AdUtil {
    /**
     * Set true by setDebug and never reset here. BiddingHelper reads it as its test-mode flag.
     */
    public static boolean debug = false;
    public static boolean isAdaptiveBanner = false;
    /**
     * Read only through isSmallBannerEnable.
     */
    private static boolean smallBanner = false;
    public static String mAdmobTestDevice = null;

    /** user group of the ad table ("config":{"weightGroup"}) and of the constants ("weightGroup") */
    public static String mUserGroup = "";
    /**
     * Filled from the constants' weightGroup. trySendPredictionEvent reports mUserGroup, not this
     * field.
     */
    public static String mUserGroupConfig = "";
    public static String mShopUrl = "";
    /** "type;min;max&..." version ranges that get the update prompt (PopViewTools) */
    public static String mPopVersionViewConfig = "";
    public static String mGDPRUrl = "";
    /**
     * Filled from config050 and config051. Policy shows its consent dialog only when both are
     * non-empty.
     */
    public static String mTermsUrl = "";
    public static String mNewGDPRUrl = "";
    /** comma-separated channel prefixes that get no view without personalised-ads consent */
    public static String mGDPRChannel = "";

    /** ms a loaded ad stays usable; the config gives seconds, taken above 300 */
    public static long mDiscardBanner = 300000;
    public static long mDiscardNative = 300000;
    public static long mDiscardMenu = 300000;
    public static long mDiscardInterstitial = 300000;
    public static long mDiscardRewardVideo = 300000;
    public static long mDiscardVideo = 300000;
    /** ms between two load cycles of one loader; the config gives seconds */
    public static long mAdLoadTimeCD = 0;
    /** ticks before a load counts as failed */
    public static long mAdLoadWaitingTime = 5;
    public static long mVideoLoadWaitingTime = 10;

    /** seconds of play after which a user is a past user */
    public static int mChangeAdTime = Integer.MAX_VALUE;
    /** 0: a load cycle ends at its first loaded ad */
    public static int mLoadMoreRewAd = 0;
    public static int mLoadMoreIntAd = 0;
    public static int mDelayToNextCache = 5;
    public static int mTryCacheTimes = 3;
    /** interstitial cool-downs: shows asked for between two shows, seconds between two shows */
    public static int mInterstitialCD = 0;
    public static int mInterstitialTimeCD = 0;
    public static int mNativeMenuTimeCD = 0;
    /** interstitials between two video interstitials (0: none) */
    public static int mInterstitialPerVideo = 0;
    /** ticks a banner stays before the next one */
    public static int mBannerTimeCD = 30;
    public static int mBannerRefreshTime = 30;
    public static int mDelayToChangeText = 5;
    public static int mNativeShowCount = 1;
    public static int mNativeMenuTemplateId = 1;
    public static int mNativeAdsCloseTime = 3;
    public static int mNativeClickAreaNew = 1;
    public static int mNativeClickAreaOld = 1;
    public static int mMenuClickAreaNew = 1;
    public static int mMenuClickAreaOld = 1;
    /** seconds of one AdMob id period (UserValueUtils) */
    public static int mUpdateTime = 12 * 60 * 60;

    public static void setDebug(String admobTestDevice, String facebookTestDevice) {
        debug = true;
        mAdmobTestDevice = admobTestDevice;
    }

    public static void setSmallBannerEnable(boolean enable) {
        smallBanner = enable;
    }

    public static boolean isSmallBannerEnable() {
        return smallBanner;
    }

    /**
     * Returns the config value only when it is strictly greater than min; otherwise it keeps
     * current. A missing key also yields current through optLong. Example with min 300: a config
     * value of 200 keeps current, and 600 gives 600.
     */
    private static long above(JSONObject o, String key, long min, long current) {
        long value = o.optLong(key, current);
        return value > min ? value : current;
    }

    public static void parseConfigConst(String config) {
        JSONObject o;
        try {
            // An unparsable config leaves every setting unchanged.
            o = new JSONObject(config);
        } catch (Exception e) {
            return;
        }
        // Using the current value as the fallback means a missing key keeps the present setting.
        mUserGroupConfig = o.optString("weightGroup", mUserGroupConfig);
        mShopUrl = o.optString("shopUrl", mShopUrl);
        mPopVersionViewConfig = o.optString("popVersionViewConfig", mPopVersionViewConfig);
        mGDPRUrl = o.optString("GDPRUrl", mGDPRUrl);
        mTermsUrl = o.optString("config050", mTermsUrl);
        mNewGDPRUrl = o.optString("config051", mNewGDPRUrl);
        mGDPRChannel = o.optString("GDPRChannel", mGDPRChannel);
        // Discard times are held in ms but compared in seconds. The current 300000 becomes 300 as
        // the fallback, a config value of 600 becomes 600000, and a value of 300 or less keeps the
        // current one.
        mDiscardBanner = above(o, "discardBanner", 300, mDiscardBanner / 1000) * 1000;
        mDiscardNative = above(o, "discardNative", 300, mDiscardNative / 1000) * 1000;
        mDiscardMenu = above(o, "discardMenu", 300, mDiscardMenu / 1000) * 1000;
        mDiscardInterstitial = above(o, "discardInterstitial", 300, mDiscardInterstitial / 1000) * 1000;
        mDiscardRewardVideo = above(o, "discardRewardVideo", 300, mDiscardRewardVideo / 1000) * 1000;
        mDiscardVideo = above(o, "discardVideo", 300, mDiscardVideo / 1000) * 1000;
        // Unlike the discard times, loadTimeCD has no floor: any value, including 0 or a negative
        // one, is taken and scaled to ms.
        mAdLoadTimeCD = o.optLong("loadTimeCD", mAdLoadTimeCD / 1000) * 1000;
        // Waiting times stay in ticks. A config value must exceed 3, or 5 for video, to replace
        // the current value.
        mAdLoadWaitingTime = above(o, "adLoadWaitingTime", 3, mAdLoadWaitingTime);
        mVideoLoadWaitingTime = above(o, "videoLoadWaitingTime", 5, mVideoLoadWaitingTime);
        mBannerRefreshTime = (int) above(o, "bannerRefreshTime", 10, mBannerRefreshTime);
        // Any positive config068 replaces the AdMob id period; 0 or a negative value keeps it.
        mUpdateTime = (int) above(o, "config068", 0, mUpdateTime);
        // From here on, values are taken as given, with no bounds check.
        mChangeAdTime = o.optInt("changeAdTime", mChangeAdTime);
        mLoadMoreRewAd = o.optInt("loadMoreRewAd", mLoadMoreRewAd);
        mLoadMoreIntAd = o.optInt("loadMoreIntAd", mLoadMoreIntAd);
        mDelayToNextCache = o.optInt("delayToNextCache", mDelayToNextCache);
        mTryCacheTimes = o.optInt("tryCacheTimes", mTryCacheTimes);
        mInterstitialCD = o.optInt("interstitialCD", mInterstitialCD);
        mInterstitialTimeCD = o.optInt("interstitialTimeCD", mInterstitialTimeCD);
        mNativeMenuTimeCD = o.optInt("nativeMenuTimeCD", mNativeMenuTimeCD);
        mInterstitialPerVideo = o.optInt("interstitialPerVideo", mInterstitialPerVideo);
        mBannerTimeCD = o.optInt("bannerTimeCD", mBannerTimeCD);
        mDelayToChangeText = o.optInt("delayToChangeText", mDelayToChangeText);
        mNativeShowCount = o.optInt("nativeShowCount", mNativeShowCount);
        mNativeMenuTemplateId = o.optInt("nativeMenuTemplateId", mNativeMenuTemplateId);
        mNativeAdsCloseTime = o.optInt("nativeAdsCloseTime", mNativeAdsCloseTime);
        mNativeClickAreaNew = o.optInt("nativeClickAreaNew", mNativeClickAreaNew);
        mNativeClickAreaOld = o.optInt("nativeClickAreaOld", mNativeClickAreaOld);
        mMenuClickAreaNew = o.optInt("menuClickAreaNew", mMenuClickAreaNew);
        mMenuClickAreaOld = o.optInt("menuClickAreaOld", mMenuClickAreaOld);
    }

    /**
     * Shows a bottom ad's view at the bottom for a position, hides it for "none" (created, not shown).
     * The view may not be made yet (FacebookBanner makes it after its bid).
     */
    public static void calculateBottomAdHidden(Activity activity, View view, String pos) {
        if (view == null) {
            return;
        }
        // The bottom rule is added only when the view has RelativeLayout params. Under any other
        // parent only its visibility changes.
        if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) view.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        // GONE rather than INVISIBLE, so a hidden view takes no layout space. Any pos other than
        // "none" shows the view.
        view.setVisibility("none".equals(pos) ? View.GONE : View.VISIBLE);
    }

    public static void calculateNativeMenuADHidden(RelativeLayout layout, int showType, String direction) {
        // Only direction decides visibility: "none" hides the layout and anything else shows it.
        layout.setVisibility("none".equals(direction) ? View.GONE : View.VISIBLE);
    }

    /**
     * Sends a "prediction" ThinkingData event carrying the current user group. A null activity
     * sends nothing.
     */
    public static void trySendPredictionEvent(Activity activity) {
        if (activity == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("sdk_group_a", mUserGroup);
        AnalyticsControl.sendThinkingDataEvent("prediction", params);
    }

    public static void sendAdEvent(Activity activity, String event) {
        // Sends only the event name to Firebase, with no parameters.
        AnalyticsControl.sendFirebaseEvent(event, null);
    }

    /**
     * Shared layout for the ad events: type, channel, id, scene and price under sdk_ad_* keys,
     * sent to ThinkingData. Each send helper below fixes only the event name.
     */
    private static void sendEvent(String event, String type, String channel, String adId, String scene, double price) {
        Bundle params = new Bundle();
        params.putString("sdk_ad_type", type);
        params.putString("sdk_ad_channel", channel);
        params.putString("sdk_ad_id", adId);
        params.putString("sdk_ad_scene", scene);
        params.putDouble("sdk_ad_price", price);
        AnalyticsControl.sendThinkingDataEvent(event, params);
    }

    public static void sendPreShowEvent(String type, String channel, String adId, String scene, double price) {
        sendEvent("tf_preShow", type, channel, adId, scene, price);
    }

    public static void sendShowAdEvent(Context context, String type, String channel, String adId, String scene, double price) {
        sendEvent("tf_show", type, channel, adId, scene, price);
    }

    public static void sendRewardAdEvent(Context context, String type, String channel, String adId, String scene, double price) {
        sendEvent("tf_reward", type, channel, adId, scene, price);
    }

    public static void sendClickAdEvent(Context context, String type, String channel, String adId, String scene, double price) {
        sendEvent("tf_click", type, channel, adId, scene, price);
    }

    public static void sendBidAdEvent(Context context, String type, String channel, String adId, double price) {
        // Bid events have no scene, so that key holds null.
        sendEvent("tf_bid", type, channel, adId, null, price);
    }
}
