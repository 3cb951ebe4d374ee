/*
 * A Runnable that sets static ThinkingData fields: language, package, SDK level, app version, the
 * day counters kept in the "analysis" preferences, and the advertising id from a callback.
 */
package com.google.ana;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.calbetor.lib.base.Tools;
import com.plugin.analytics.ThinkingData;

/**
 * Fills the common fields that ThinkingData.sendEvent adds to every event. Play days count the days
 * (UTC) the app was started on; retention days count the days since the first of them.
 */
public class ThinkingDataInitRunnable implements Runnable {
    /**
     * 86,400,000 ms; integer division of epoch millis by it gives whole UTC days since 1970.
     */
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;
    private final Activity activity;

    public ThinkingDataInitRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ThinkingData.language = ThinkingData.getSysLanguage();
        ThinkingData.packageName = activity.getPackageName();
        ThinkingData.sdkCode = Build.VERSION.SDK_INT;
        // If the package lookup fails, appCode and pluginVersion keep whatever values they had.
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            ThinkingData.appCode = info.versionCode;
            ThinkingData.pluginVersion = info.versionName;
        } catch (Exception e) {
        }
        long today = System.currentTimeMillis() / DAY_MILLIS;
        SharedPreferences prefs = activity.getSharedPreferences("analysis", Context.MODE_PRIVATE);
        // On the first run the first day defaults to today, so retention starts at 0.
        long firstDay = prefs.getLong("first_play_day", today);
        // The count rises by 1 only when the stored last day is not today; the -1 default makes a
        // first run count 1, and a second run on the same day adds 0.
        int playDay = prefs.getInt("play_days", 0) + (prefs.getLong("last_play_day", -1) == today ? 0 : 1);
        prefs.edit().putLong("first_play_day", firstDay).putLong("last_play_day", today).putInt("play_days", playDay).apply();
        ThinkingData.playDay = playDay;
        // For example, a first day of 19000 and today 19003 give a retention of 3.
        ThinkingData.retentionDay = (int) (today - firstDay);
        // idfa is set only inside this callback, not by run itself.
        Tools.requestAdvertisingId(activity, id -> ThinkingData.idfa = id);
    }
}
