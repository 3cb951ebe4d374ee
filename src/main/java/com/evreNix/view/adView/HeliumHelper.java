/*
 * Starts HeliumSdk through a static, synchronized init guarded by mInited, which is raised before
 * the start call so that repeat calls return at once. An error in the start callback clears the
 * flag so a later init can retry, and destroy clears it too.
 */
package com.evreNix.view.adView;

import android.app.Activity;

import com.evreNix.utils.AdUtil;
import com.chartboost.heliumsdk.HeliumSdk;
import com.custom.policy.Policy;

public class HeliumHelper {
    /**
     * 是否初始化成功
     */
    public static volatile boolean mInited;

    public static boolean support() {
        return true;
    }

    public static void destroy() {
        mInited = false;
    }

    public static synchronized void init(Activity contextActivity, String appKey, String signature) {
        if (mInited) {
            // 已经初始化
            return;
        }
        // Raised before the asynchronous start so that calls made while start is pending also
        // return early.
        mInited = true;

        HeliumSdk.start(contextActivity, appKey, signature, new HeliumSdk.HeliumSdkListener() {
            @Override
            public void didInitialize(Error error) {
                if (error != null) {
                    mInited = false;
                } else {
                    // On success, debug mode follows AdUtil.debug and consent comes from
                    // Policy.personalAds().
                    mInited = true;

                    if (AdUtil.debug) {
                        HeliumSdk.setDebugMode(true);
                    }
                    HeliumSdk.setSubjectToCoppa(false);
                    HeliumSdk.setSubjectToGDPR(false);
                    HeliumSdk.setUserHasGivenConsent(Policy.personalAds());
                }
            }
        });
    }
}
