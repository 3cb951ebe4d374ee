// Stand-in for Chartboost Helium (com.chartboost.heliumsdk): start answers its listener on the main looper,
// with no error when the app id and signature are not empty. Debug, COPPA, GDPR and consent settings have no
// effect (no ad server).
package com.chartboost.heliumsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class HeliumSdk {
    public interface HeliumSdkListener {
        void didInitialize(Error error);
    }

    public static void start(Context context, String appId, String appSignature, HeliumSdkListener listener) {
        Error error = TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSignature) ? new Error("app id and signature are required") : null;
        new Handler(Looper.getMainLooper()).post(() -> listener.didInitialize(error));
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setSubjectToCoppa(boolean subject) {
    }

    public static void setSubjectToGDPR(boolean subject) {
    }

    public static void setUserHasGivenConsent(boolean consent) {
    }
}
