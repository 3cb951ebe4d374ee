/*
 * Starts the Smaato SDK at most once until onDestroy clears the shared flag. Under the class lock,
 * init sets the flag and builds a Config with INFO logging when AdUtil.debug is on. It then
 * initializes the SDK with the app key and writes the privacy entries into the default
 * SharedPreferences. support asks Tools.canGetClass about the SDK class name.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evreNix.utils.AdUtil;
import com.calbetor.lib.base.Tools;
import com.smaato.sdk.core.Config;
import com.smaato.sdk.core.SmaatoSdk;
import com.smaato.sdk.core.log.LogLevel;

public class SmaatoHelper {
    public static volatile boolean mInited;
    public static synchronized void init(Activity activity, String appKey){
        if(!mInited){
            mInited = true;
            Config.ConfigBuilder builder = Config.builder();
            if(AdUtil.debug){
                builder.setLogLevel(LogLevel.INFO);
            }
            SmaatoSdk.init(activity.getApplication(), builder.build(), appKey);
            // privacy flags read by the SDK from the default preferences
            SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
            SharedPreferences.Editor editor = defaultPrefs.edit();
            int gdpr = 0;
            editor.putInt("IABTCF_gdprApplies", gdpr);
            String usPrivacyConsent = "1YNN";
            editor.putString("IABUSPrivacy_String", usPrivacyConsent);
            // commit writes synchronously, so the entries are stored before init returns.
            editor.commit();
        }
    }

    public static void onDestroy() {
        mInited = false;
    }
    public static boolean support(){
        return Tools.canGetClass("com.smaato.sdk.core.SmaatoSdk");
    }
}
