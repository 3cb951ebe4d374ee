// Stand-in for the Display.io SDK (com.brandio.ads): no ad server; init with a non-empty app id succeeds
// (else init error), each on the main looper. A placement is had only once the SDK is initialised
// (DioSdkException otherwise); its requests are filled for a non-empty placement id. A placement is a
// rewarded-video one when its id contains "reward" (the network's dashboard decides this for real ids).
package com.brandio.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brandio.ads.exceptions.DIOError;
import com.brandio.ads.exceptions.DioSdkException;
import com.brandio.ads.exceptions.ErrorCode;
import com.brandio.ads.listeners.SdkInitListener;
import com.brandio.ads.placements.Placement;

public class Controller {
    private static Controller instance;
    private SdkInitListener initListener;
    private boolean initialized;

    public static Controller getInstance() {
        if (instance == null) instance = new Controller();
        return instance;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setSdkInitListener(SdkInitListener listener) {
        initListener = listener;
    }

    public void init(Activity activity, InitProperties properties, String appId) {
        initialized = !TextUtils.isEmpty(appId);
        post(() -> {
            if (initListener == null) return;
            if (initialized) {
                initListener.onInit();
            } else {
                initListener.onInitError(new DIOError(ErrorCode.InitializationError, "no app id"));
            }
        });
    }

    public Placement getPlacement(String placementId) throws DioSdkException {
        if (!initialized) throw new DioSdkException("SDK not initialized, placement " + placementId + " unknown");
        return new Placement(placementId);
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
