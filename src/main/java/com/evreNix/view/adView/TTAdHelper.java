package com.evreNix.view.adView;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.evreNix.utils.AdUtil;
import com.calbetor.lib.base.Tools;

/**
 * One-time Pangle (TikTok) SDK setup shared by the TT units; onDestroy clears the flag so a later
 * init repeats it.
 */
public class TTAdHelper {
    public static volatile boolean mInited = false;

    public static synchronized void doInit(Activity activity, String appKey) {
        if (mInited || TextUtils.isEmpty(appKey)) {
            return;
        }
        TTAdSdk.init(activity, new TTAdConfig.Builder()
                .appId(appKey)
                .useTextureView(true)
                .coppa(0)
                .setGDPR(0)
                .debug(AdUtil.debug)
                .build(), null);
        mInited = true;
    }

    public static void onDestroy() {
        mInited = false;
    }

    public static boolean support() {
        return Tools.canGetClass("com.bytedance.sdk.openadsdk.TTAdSdk");
    }
}
