/*
 * Holds one process-wide AppLovinSdk instance and its init state, shared by the MAX banner,
 * interstitial and rewarded wrappers. init sets logging, privacy flags and the mediation provider
 * once, and destroy clears both fields so that the next init builds the instance again.
 */
package com.evreNix.view.adView;

import android.content.Context;
import android.text.TextUtils;

import com.evreNix.utils.AdUtil;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.custom.policy.Policy;
import com.calbetor.lib.base.Tools;

public class ApplovinMaxHelper {

    public static AppLovinSdk appLovinSdk;
    public static volatile boolean mInited = false;

    public static boolean support() {
        return Tools.canGetClass("com.applovin.sdk.AppLovinSdk");
    }

    public static AppLovinSdk getApplovinSdk(String mAppK, Context context) {
        // The instance is created on the first call; later calls return the cached instance even
        // when a different key is passed.
        if (appLovinSdk == null) {
            appLovinSdk = AppLovinSdk.getInstance(mAppK, new AppLovinSdkSettings(context), context);
        }
        return appLovinSdk;
    }

    public synchronized static void init(Context context, String appK) {
        if (!mInited) {
            // An empty key returns without setting mInited, so a later call with a key can still
            // initialize the SDK.
            if (TextUtils.isEmpty(appK)) {
                return;
            }
            getApplovinSdk(appK, context);
            mInited = true;
            if (AdUtil.debug) {
                appLovinSdk.getSettings().setVerboseLogging(true);
            }
            // User consent follows Policy.personalAds(), and the age-restricted flag is set to the
            // opposite value.
            AppLovinPrivacySettings.setHasUserConsent(Policy.personalAds(), context);
            AppLovinPrivacySettings.setIsAgeRestrictedUser(!Policy.personalAds(), context);
            appLovinSdk.setMediationProvider( "max" );
            appLovinSdk.initializeSdk(new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {

                }
            });
        }
    }

    /**
     * Every ad wrapper's onDestroy calls this, so destroying any one of them resets the shared
     * state for all of them.
     */
    public static void destroy() {
        mInited = false;
        appLovinSdk = null;
    }
}
