package com.evreNix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the ad library keeps between runs: playing time, whether the user counts as a past user,
 * and the AdMob id load records of UserValueUtils.
 */
public class AdStorage {
    public static int userPlayingTime = 0;
    public static boolean pastUser = false;
    public static String mAdmobAdLoadData = "";

    private static SharedPreferences prefs(Activity activity) {
        return activity.getSharedPreferences("ad_storage", Context.MODE_PRIVATE);
    }

    public static void readStorage(Activity activity) {
        SharedPreferences sp = prefs(activity);
        userPlayingTime = sp.getInt("userPlayingTime", 0);
        pastUser = sp.getBoolean("pastUser", false);
        mAdmobAdLoadData = sp.getString("admobAdLoadData", "");
    }

    public static void writeStorage(Activity activity) {
        if (activity == null) {
            return;
        }
        prefs(activity).edit().putInt("userPlayingTime", userPlayingTime).putBoolean("pastUser", pastUser)
                .putString("admobAdLoadData", mAdmobAdLoadData).apply();
    }
}
