// Stand-in for Fyber Marketplace / InnerActive (com.fyber.inneractive.sdk.external): SDK init state. Consent
// and US-privacy settings have no effect (no ad server).
package com.fyber.inneractive.sdk.external;

import android.content.Context;
import android.text.TextUtils;

public class InneractiveAdManager {
    private static boolean initialized;

    public static boolean wasInitialized() {
        return initialized;
    }

    public static void initialize(Context context, String appId) {
        initialized = !TextUtils.isEmpty(appId);
    }

    public static void setGdprConsent(boolean consent) {
    }

    public static void setUSPrivacyString(String privacyString) {
    }

    public static void destroy() {
        initialized = false;
    }
}
