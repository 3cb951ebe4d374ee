// Stand-in for AppLovin's privacy settings; the stand-in ads serve the same either way.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
    }

    public static void setIsAgeRestrictedUser(boolean isAgeRestricted, Context context) {
    }
}
