// Stand-in for Vungle 6.x (com.vungle.warren): no ad server; init with a non-empty app id succeeds, a load of a
// non-empty placement is filled, an empty one fails. Answers go to the callbacks given, on the main looper;
// play starts, rewards, and ends the ad. Consent has no effect.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

public class Vungle {
    public enum Consent { OPTED_IN, OPTED_OUT }

    static final int NO_FILL = 1;
    static final int NOT_READY = 2;
    static final int NO_APP_ID = 3;
    static Context context;
    private static final Set<String> loaded = new HashSet<>();

    public static void init(String appId, Context appContext, InitCallback callback) {
        if (TextUtils.isEmpty(appId)) {
            post(() -> callback.onError(new VungleException(NO_APP_ID, "no app id")));
            return;
        }
        context = appContext;
        post(callback::onSuccess);
    }

    public static boolean isInitialized() {
        return context != null;
    }

    public static void updateConsentStatus(Consent status, String consentMessageVersion) {
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        post(() -> answerLoad(placementId, callback));
    }

    static void answerLoad(String placementId, LoadAdCallback callback) {
        if (TextUtils.isEmpty(placementId)) {
            callback.onError(placementId, new VungleException(NO_FILL, "no fill for placement " + placementId));
        } else {
            loaded.add(placementId);
            callback.onAdLoad(placementId);
        }
    }

    static boolean take(String placementId) {
        return loaded.remove(placementId);
    }

    public static boolean canPlayAd(String placementId) {
        return loaded.contains(placementId);
    }

    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        if (!take(placementId)) {
            post(() -> callback.onError(placementId, new VungleException(NOT_READY, "placement " + placementId + " is not loaded")));
            return;
        }
        post(() -> callback.onAdStart(placementId));
        post(() -> callback.onAdViewed(placementId));
        post(() -> callback.onAdRewarded(placementId));
        post(() -> callback.onAdEnd(placementId, true, false));
        post(() -> callback.onAdEnd(placementId));
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
