/*
 * Static wrapper around ThinkingAnalyticsSDK, keyed by one appId. active() sets up the shared SDK
 * instance, stores appId and a weak reference to the activity, and starts ThinkingDataInitRunnable
 * on a new thread. The other methods look up the instance by appId and forward the call.
 * Exceptions are swallowed, and only setUserId prints them. sendEvent adds the static fields and
 * two stored group values to each event before tracking it. active must run first so appId is set,
 * and several methods also need activityRef to hold a live activity.
 */
package com.plugin.analytics;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.thinkingdata.android.TDConfig;
import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.google.ana.ThinkingDataInitRunnable;
import com.calbetor.lib.base.SharedPreferencesUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.json.JSONObject;

public class ThinkingData {
    /**
     * Weak, so the static field does not keep the activity alive. It is null before active and
     * after onDestroy.
     */
    public static WeakReference<Activity> activityRef;
    public static String appId;
    
    /**
     * Shared static values with empty or zero defaults, not assigned in this class. sendEvent
     * copies all of them into every event.
     */
    public static String pluginVersion = "";
    public static int playDay = 0;
    public static int retentionDay = 0;
    public static int sdkCode = 0;
    public static int appCode = 0;
    public static String idfa = "";
    public static String language = "";
    public static String packageName = "";
    
    /**
     * @param appId: ThinkingData appId
     * @param serverUrl: ThinkingData URL
     * @param debugMode: enables DEBUG mode and track logging
     */
    public static void active(Activity activity, String appId, String serverUrl, boolean debugMode) {
		ThinkingData.appId = appId;
		// Debug mode builds an explicit TDConfig in DEBUG mode and turns on track logging.
		// Otherwise the SDK is created with its default configuration.
		if(debugMode){
			TDConfig config = TDConfig.getInstance(activity, appId, serverUrl);
			config.setMode(TDConfig.ModeEnum.DEBUG);
			ThinkingAnalyticsSDK.sharedInstance(config);
			ThinkingAnalyticsSDK.enableTrackLog(true);
		}else{
			ThinkingAnalyticsSDK.sharedInstance(activity, appId, serverUrl);
		}
        activityRef = new WeakReference<>(activity);
        // remaining setup runs on a background thread
        new Thread(new ThinkingDataInitRunnable(activity)).start();
    }
    
    public static void onResume() {
    
    }
    
    
    public static void onPause() {
    
    }
    
    
    public static void onDestroy() {
        // Afterwards sendEvent returns early. The activityRef.get() calls in setUserProperty,
        // setAddedProperty and setOnceProperty throw, the catch swallows it, and they do nothing.
        activityRef = null;
    }
    
    
    public static void setUserProperty(JSONObject json){
        try {
            // Overwrites the given user properties. The next method adds to numeric properties,
            // and setOnceProperty sets only properties that are not yet set.
            ThinkingAnalyticsSDK ta = ThinkingAnalyticsSDK.sharedInstance(activityRef.get(), appId);
            if (ta != null) {
                ta.user_set(json);
            }
        } catch (Exception e) {
        }
    }
    
    public static void setAddedProperty(JSONObject json){
        try {
            ThinkingAnalyticsSDK ta = ThinkingAnalyticsSDK.sharedInstance(activityRef.get(), appId);
            if (ta != null) {
                ta.user_add(json);
            }
        } catch (Exception e) {
        }
    }
    
    
    public static void setOnceProperty(JSONObject json){
        try {
            ThinkingAnalyticsSDK ta = ThinkingAnalyticsSDK.sharedInstance(activityRef.get(), appId);
            if (ta != null) {
                ta.user_setOnce(json);
            }
        } catch (Exception e) {
        }
    }
    
    
    public static void setUserId(Activity activity, String userId){
        try {
            ThinkingAnalyticsSDK ta = ThinkingAnalyticsSDK.sharedInstance(activity, appId);
            if (ta != null) {
                // Logs the user in under userId. Unlike the other forwarders, a failure here
                // prints its stack trace.
                ta.login(userId);
            }
        } catch (Exception e) {
			e.printStackTrace();
        }
    }
    
    public static void setUserProperties(Activity activity, JSONObject properties){
        try {
            ThinkingAnalyticsSDK ta = ThinkingAnalyticsSDK.sharedInstance(activity, appId);
            if (ta != null) {
                ta.user_set(properties);
            }
        } catch (Exception e) {
        }
    }
    
    public static void setPublicEventProperties(Context context, JSONObject properties){
        try {
            ThinkingAnalyticsSDK ta = ThinkingAnalyticsSDK.sharedInstance(context, appId);
            if (ta != null) {
                // Super properties are attached to every later tracked event until they are unset
                // or cleared below.
                ta.setSuperProperties(properties);
            }
        } catch (Exception e) {
        }
    }
    public static void clearPublicEventProperty(Context context , String propertyName){
        try {
            ThinkingAnalyticsSDK ta = ThinkingAnalyticsSDK.sharedInstance(context, appId);
            if (ta != null) {
                ta.unsetSuperProperty(propertyName);
            }
        } catch (Exception e) {
        }
    }
    
    public static void clearPublicEventProperties(Context context){
        try {
            ThinkingAnalyticsSDK ta = ThinkingAnalyticsSDK.sharedInstance(context, appId);
            if (ta != null) {
                ta.clearSuperProperties();
            }
        } catch (Exception e) {
        }
    }
    
    public static String getUserDistinctId(Context context){
        try {
            ThinkingAnalyticsSDK ta = ThinkingAnalyticsSDK.sharedInstance(context, appId);
            if (ta != null) {
                return ta.getDistinctId();
            }
        } catch (Exception e) {
           
        }
        // An empty string is returned when there is no instance or the lookup threw.
        return "";
    }
    
    public static void sendEvent(String name, String properties){
        // An event needs a name and a live activity, because the activity is also used below to
        // open preferences.
        if (TextUtils.isEmpty(name) || activityRef == null || activityRef.get() == null) {
            return;
        }
        JSONObject obj;
        try {
            // Properties that fail to parse, including null, fall back to an empty object. For
            // example, "{\"level\":3}" keeps level plus the common fields, and "abc" yields only
            // the common fields.
            obj = new JSONObject(properties);
        } catch (Exception e) {
            obj = new JSONObject();
        }
        SharedPreferencesUtils shared = new SharedPreferencesUtils(activityRef.get(),"w");
        // put replaces any caller key with the same name, so these common values win over the
        // caller's.
        try {
            obj.put("lan", language);
            obj.put("pn", packageName);
            obj.put("tf_plugin_version", pluginVersion);
            obj.put("idfa", idfa);
            // The stored group values come from the "w" preferences. When a key is absent, the
            // literal string "null" is sent, not JSON null.
            obj.put("groupA", shared.get("groupA", "null"));
            obj.put("groupC", shared.get("groupC", "null"));
            obj.put("sdk_play_day", playDay);
            obj.put("sdk_retention_day", retentionDay);
            obj.put("app_code", appCode);
            obj.put("sdk_code", sdkCode);
        } catch (Exception e) {
           
        }
        try {
            ThinkingAnalyticsSDK ta = ThinkingAnalyticsSDK.sharedInstance(activityRef.get(), appId);
            if (ta != null) {
                ta.track(name, obj);
            }
        } catch (Exception e) {
            
        }
    }
    
    /**
     * Returns the system language; for Chinese the country is appended (e.g. zh_CN).
     */
    public static String getSysLanguage() {
        String lg = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        // Only Chinese gets the country appended, so the result separates "zh_CN" from "zh_TW",
        // while English in the US gives just "en".
        if (lg.equals("zh")) {
            lg += "_" + country;
        }
        return lg;
    }
}
