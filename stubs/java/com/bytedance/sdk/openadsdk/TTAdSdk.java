// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk): no ad server; init with a non-empty app id
// initialises the SDK (calling back success, when a callback is given, on the main looper). Loads through
// the ad manager's TTAdNative are filled for a slot with a non-empty code id once the SDK is initialised.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TTAdSdk {
    static boolean initialized;
    private static final TTAdManager adManager = new TTAdManager();

    public interface InitCallback {
        void success();
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        if (TextUtils.isEmpty(config.appId)) return;
        initialized = true;
        if (callback != null) post(callback::success);
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
