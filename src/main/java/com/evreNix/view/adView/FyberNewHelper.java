/*
 * Initialises the Inneractive SDK once, guarded by a synchronized method and a volatile flag,
 * until onDestroy clears the flag and destroys the SDK.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.text.TextUtils;

import com.custom.policy.Policy;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;

public class FyberNewHelper {
    public static volatile boolean mInited = false;

    public static synchronized void init(Activity activity, String appId) {
        if (mInited) {
            return;
        }
        // An empty app id leaves mInited false, so a later call with a real id can still
        // initialise the SDK.
        if (!TextUtils.isEmpty(appId)) {
            if (!InneractiveAdManager.wasInitialized()) {
                InneractiveAdManager.initialize(activity, appId);
                boolean gdpr = Policy.personalAds();
                InneractiveAdManager.setGdprConsent(gdpr);
                InneractiveAdManager.setUSPrivacyString("1YNN");
            }
            mInited = true;
        }
    }

    // 注销
    public static void onDestroy() {
        // Clearing the flag lets the next init call set up the SDK again after it is destroyed.
        mInited = false;
        InneractiveAdManager.destroy();
    }

    public static boolean support() {
        return true;
    }
}
