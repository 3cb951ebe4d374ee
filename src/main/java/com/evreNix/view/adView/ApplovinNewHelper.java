/*
 * Creates one shared AppLovin SDK instance from an app key and applies the consent and
 * age-restricted flags taken from Policy. The banner and interstitial classes call init from their
 * own init and later read the instance through getApplovinInstance. In debug builds the device's
 * advertising ID is also registered as a test device. destroy resets the flag so that a later init
 * runs again.
 */
package com.evreNix.view.adView;

import android.content.Context;
import android.text.TextUtils;

import com.evreNix.utils.AdUtil;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.custom.policy.Policy;
import com.calbetor.lib.base.OnCallBackListener;
import com.calbetor.lib.base.Tools;

import java.util.Arrays;

public class ApplovinNewHelper {

    /**
     * Written only inside the synchronized init and in destroy, and volatile so that
     * unsynchronized readers see the latest value.
     */
    public volatile static boolean mInited;

    public static synchronized void init(Context context, String appKey) {
        if (mInited) {
            return;
        }
        // An empty or null key returns before the flag is set, so a later call with a real key can
        // still initialize.
        if (TextUtils.isEmpty(appKey)) {
            return;
        }
        mInited = true;

        mInstance = AppLovinSdk.getInstance(appKey, new AppLovinSdkSettings(context), context);
        if (AdUtil.debug) {
            // Register this device as a test device in debug mode
            Tools.requestAdvertisingId(context, new OnCallBackListener() {
                @Override
                public void onCallBack(String id) {
                    // Replaces the test device list with this single advertising ID.
                    mInstance.getSettings().setTestDeviceAdvertisingIds(Arrays.asList(id));
                }
            });
        }
        AppLovinPrivacySettings.setHasUserConsent(Policy.personalAds(), context);
        // Both flags come from the same personalAds() value, so they are always opposites: with
        // consent the user is not age-restricted, and without it they are.
        AppLovinPrivacySettings.setIsAgeRestrictedUser(!Policy.personalAds(), context);
    }

    public static void destroy() {
        mInited = false;
    }

    public static boolean support() {
        return Tools.canGetClass("com.applovin.sdk.AppLovinSdk");
    }

    public static AppLovinSdk mInstance;

    public static AppLovinSdk getApplovinInstance() {
        return mInstance;
    }
}
