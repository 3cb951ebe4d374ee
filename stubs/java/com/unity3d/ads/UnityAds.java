// Stand-in for Unity Ads 3.x (com.unity3d.ads): no ad server; a placement is fetched the first time the code
// asks whether it is ready, and is filled when its id is not empty. Callbacks go to every added listener on
// the main looper; show plays start and finish (COMPLETED), and a placement shown is fetched again on demand.
// Debug mode has no effect.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class UnityAds {
    public enum FinishState { COMPLETED }

    public enum UnityAdsError { VIDEO_PLAYER_ERROR, SHOW_ERROR }

    public enum PlacementState { }

    private static final Set<IUnityAdsListener> listeners = new LinkedHashSet<>();
    private static final Set<String> requested = new HashSet<>();
    private static final Set<String> ready = new HashSet<>();
    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Activity activity, String gameId) {
        initialized = !TextUtils.isEmpty(gameId);
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void setDebugMode(boolean debugMode) {
    }

    public static boolean isReady(String placementId) {
        if (initialized && !TextUtils.isEmpty(placementId) && requested.add(placementId)) {
            post(() -> {
                ready.add(placementId);
                for (IUnityAdsListener l : new ArrayList<>(listeners)) l.onUnityAdsReady(placementId);
            });
        }
        return ready.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if (!ready.remove(placementId)) {
            post(() -> {
                for (IUnityAdsListener l : new ArrayList<>(listeners)) l.onUnityAdsError(UnityAdsError.SHOW_ERROR, "placement " + placementId + " is not ready");
            });
            return;
        }
        requested.remove(placementId);
        post(() -> {
            for (IUnityAdsListener l : new ArrayList<>(listeners)) l.onUnityAdsStart(placementId);
        });
        post(() -> {
            for (IUnityAdsListener l : new ArrayList<>(listeners)) l.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
