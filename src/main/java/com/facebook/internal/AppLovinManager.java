/*
 * Acts as the AppLovin provider, a lazily created singleton. On load it initialises the AppLovin
 * SDK with a key taken from the ad id, registers the device as a test device in test mode, and
 * applies consent flags. It hands out one cached adapter per ad format. The create*Loader methods
 * build an adapter only when force is true, so callers passing false get null until one exists.
 * getOrCreateSdk relies on the key and activity stored by load.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.custom.policy.Policy;
import com.calbetor.lib.base.OnCallBackListener;
import com.calbetor.lib.base.Tools;

import java.util.Arrays;

/**
 * 广告提供商
 */
public class AppLovinManager extends AdSlotHolder {

    /**
     * Cleared by release, so the next getInstance call builds a fresh manager.
     */
    public static AppLovinManager instance;
    public AppLovinSdk sdk;
    public String sdkKey = "";

    @Override
    public void release() {
        super.release();
        instance = null;
    }

    @Override
    public AdAdapter createBannerLoader(boolean force) {
        // With force false, an existing adapter or null is returned; an existing adapter is
        // reused, never rebuilt.
        if (null == bannerLoader && force) {
            bannerLoader = new BannerAdapter(activity, container);
        }
        return bannerLoader;
    }

    @Override
    public AdAdapter createInterstitialLoader(boolean force) {
        if (null == interstitialLoader && force) {
            interstitialLoader = new InterstitialAdapter(activity, container);
        }
        return interstitialLoader;
    }

    @Override
    public AdAdapter createOpenLoader(boolean force) {
        if (null == openLoader && force) {
            openLoader = new AppOpenAdapter(activity, container);
        }
        return openLoader;
    }

    @Override
    public AdAdapter createRewardLoader(boolean force) {
        if (null == rewardLoader && force) {
            rewardLoader = new AppLovinRewardedAdapter(activity, container);
        }
        return rewardLoader;
    }

    @Override
    public String getName() {
        return "applovinzone";
    }

    public static AppLovinManager getInstance() {
        // The instance is created only when the AppLovin SDK class can be found, so without the
        // SDK this returns null and callers must check for that.
        if (null == instance && Tools.canGetClass("com.applovin.sdk.AppLovinSdk")) {
            instance = new AppLovinManager();
        }
        return instance;
    }

    @Override
    public void load(Activity activity, AdInfoData item, RelativeLayout adContainer) {
        // A second call while active, or a call without an activity or item, is ignored.
        if (active || null == activity || item == null) return;
        if (TextUtils.isEmpty(item.getAdId())) return;

        this.activity = activity;
        this.container = adContainer;
        // Because active is set before the key is checked, an empty key still blocks later load
        // calls, and sdk stays null until getOrCreateSdk is called.
        active = true;

        sdkKey = splitPart(2, 0, item.getAdId());
        if (TextUtils.isEmpty(sdkKey)) return;

        sdk = AppLovinSdk.getInstance(sdkKey, new AppLovinSdkSettings(this.activity), this.activity);

        active = true;

        if (RemoteConfigManager.sdkConfig.isTestMode()) {
            // The advertising id is fetched asynchronously and registered as the test device id
            // once it arrives.
            Tools.requestAdvertisingId(activity, new OnCallBackListener() {
                @Override
                public void onCallBack(String id) {
                    sdk.getSettings().setTestDeviceAdvertisingIds(Arrays.asList(id));
                }
            });
        }

        // Both flags follow Policy.personalAds(): consent true marks the user as not age
        // restricted, and consent false marks them as age restricted.
        AppLovinPrivacySettings.setHasUserConsent(Policy.personalAds(), this.activity);
        AppLovinPrivacySettings.setIsAgeRestrictedUser(!Policy.personalAds(), this.activity);
    }

    public AppLovinSdk getOrCreateSdk() {
        // Builds the SDK lazily from the stored key and activity when load has not created it.
        if (null == sdk) {
            sdk = AppLovinSdk.getInstance(sdkKey, new AppLovinSdkSettings(activity), activity);
        }
        return sdk;
    }
}
