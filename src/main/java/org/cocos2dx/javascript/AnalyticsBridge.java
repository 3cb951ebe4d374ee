/*
 * Turns JSON strings from the script side into analytics calls routed through AnalyticsControl and
 * Firebase. onEvent and onFacebookEvent stamp each payload with the shared static group name, then
 * copy every key with a non-empty name, with its value as a string, into both a map and a Bundle
 * for the other senders. onFirebaseStandEvent logs straight to FirebaseAnalytics without the group
 * name. Payloads that are not valid JSON are dropped silently. requestTagMsg is the only path that
 * answers back, posting its result to the script through runOnGLThread.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.plugin.analytics.AnalyticsControl;
import com.calbetor.lib.base.OnCallBackDelegate;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsBridge {
    private static AnalyticsBridge mInstance;
    private static String TAG = "bbs-event";
    /**
     * Applied by onEvent and onFacebookEvent; holds "default" until setGroupName replaces it.
     */
    private static String groupName = "default";
    public static AnalyticsBridge getInstance(){
        if(mInstance == null){
            mInstance = new AnalyticsBridge();
        }
        return mInstance;
    }

    public static void setUserProperty(String properties){
        String praramsJson = properties;
        Log.d("bbs-pro", "data:" + praramsJson);
        try {
            // Invalid JSON throws here and the method returns without setting any property.
            JSONObject jsonObject = new JSONObject(praramsJson);
            AnalyticsControl.setUserProperties(AppActivity.app, jsonObject);
        } catch (JSONException e) {
            return;
        }
    }

    public static void onEvent(String key, String data){
        Log.d(TAG, "key:" + key + " data:" + data);
        String normalJson = data;
        try {
            JSONObject jsonObject = new JSONObject(normalJson);
            // put replaces any group_name the caller already supplied, so the shared group name
            // always wins.
            jsonObject.put("group_name", groupName);
            // The full JSON text, group name included, goes out first; the per-key copies below
            // are built afterwards for the AppsFlyer and Firebase senders.
            AnalyticsControl.sendEvent(key, jsonObject.toString());

            Bundle params = new Bundle();
            Map<String, Object> appFlyerParams = new HashMap<>();
            Iterator iterator = jsonObject.keys();
            Object jsonKey;
            while (iterator.hasNext()){
                jsonKey = iterator.next();
                String keyStr = String.valueOf(jsonKey);
                // String.valueOf never yields null here, so in effect only keys with an empty name
                // are skipped.
                if (keyStr == null || "".equals(keyStr)){
                    continue;
                }
                // getString returns each value as text, so {"level":3} reaches both the map and
                // the Bundle as level "3".
                appFlyerParams.put(keyStr, jsonObject.getString(keyStr));
                params.putString(keyStr, jsonObject.getString(keyStr));
            }
            AnalyticsControl.sendAppsFlyerEvent(AppActivity.app, key, appFlyerParams);
            AnalyticsControl.sendFirebaseEvent(key, params);
        } catch (JSONException jsonException) {

        }

    }

    public static void endTimedEvent(String key){

    }

    public static void onFacebookEvent(String key, String params){
        Log.d(TAG, "fb key:" + key + " data:" + params);
        String paramsJson = params;
        try {
            JSONObject jsonObject = new JSONObject(paramsJson);
            // Same fan-out as onEvent but without the sendEvent call, and the Bundle is also
            // passed to sendFacebookEvent.
            jsonObject.put("group_name", groupName);
            Bundle bundle = new Bundle();
            Map<String, Object> appFlyerParams = new HashMap<>();
            Iterator iterator = jsonObject.keys();
            Object jsonKey;
            while (iterator.hasNext()){
                jsonKey = iterator.next();
                String keyStr = String.valueOf(jsonKey);
                if (keyStr == null || "".equals(keyStr)){
                    continue;
                }
                appFlyerParams.put(keyStr, jsonObject.getString(keyStr));
                bundle.putString(keyStr, jsonObject.getString(keyStr));
            }
            AnalyticsControl.sendAppsFlyerEvent(AppActivity.app, key, appFlyerParams);
            AnalyticsControl.sendFirebaseEvent(key, bundle);
            AnalyticsControl.sendFacebookEvent(key, bundle);
        } catch (JSONException e) {

        }

    }

    /**
     * Unlike onEvent, no group name is added; values are logged under the given key directly
     * through the FirebaseAnalytics instance.
     */
    public static void onFirebaseStandEvent(String key, String params){
        Log.d(TAG, "firebase stand key:" + key + " data:" + params);
        String paramsJson = params;
        try {
            JSONObject jsonObject = new JSONObject(paramsJson);
            Bundle bundle = new Bundle();
            Object jsonKey;
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()){
                jsonKey = iterator.next();
                String keyStr = String.valueOf(jsonKey);
                if (keyStr == null || "".equals(keyStr)){
                    continue;
                }
                bundle.putString(keyStr, jsonObject.getString(keyStr));
            }
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(AppActivity.app.getApplicationContext());
            if (firebaseAnalytics != null){
                firebaseAnalytics.logEvent(key, bundle);
            }
            Log.d(TAG, "firebase stand success key:" + key);
        } catch (JSONException e) {

        }
    }

    public static void logPurchaseEvent(float price, String currency, String productID){
        AnalyticsControl.sendPurchaseEvent(AppActivity.app, price, currency, productID);
    }

    public static void requestTagMsg(boolean isRefresh){
        AnalyticsControl.requestTagMessage(AppActivity.app, isRefresh, new OnCallBackDelegate() {
            @Override
            public void onFailure(int i, String s) {
                Log.d(TAG, "onFailure = " + s);
            }

            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "onSuccess = " + result);
                final String json;
                try {
                    json = new JSONObject(result).toString();
                } catch (JSONException e) {
                    // A result that is not a JSON object stops here with a log line, so the script
                    // callback is not made.
                    Log.d(TAG, "onSuccess not a JSON object");
                    return;
                }
                AppActivity.app.runOnGLThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                // The result is parsed as a JSON object and passed on in its
                                // re-serialized form.
                                Cocos2dxJavascriptJavaBridge.evalString("talefun.SDKManager.analyticsManager.onTagSystemCallBack(" + json + ")");
                            }
                        }
                );
            }
        });
    }
    public static void setGroupName(String gName){
        // Affects only events sent after this call; nothing already sent is changed.
        groupName = gName;
    }
}
