/*
 * Sends analytics to ThinkingData, Firebase Analytics, AppsFlyer and Facebook app events through
 * static methods. init must run first: it stores the application context that initAppsFlyer,
 * sendFirebaseEvent and sendFacebookEvent use, while the other methods take a context as a
 * parameter. A purchase goes to three sinks, with the product's JSON fields as parameters. User
 * tags are fetched from a configured server and cached in shared preferences.
 */
package com.plugin.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.calbetor.lib.base.NetWorkHelper;
import com.calbetor.lib.base.NetWorkListener;
import com.calbetor.lib.base.OnCallBackDelegate;
import com.calbetor.lib.base.SharedPreferencesUtils;
import com.calbetor.lib.base.Tools;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.internal.plugin.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One place for the analytics sinks: ThinkingData, Firebase Analytics, AppsFlyer and Facebook app events.
 */
public class AnalyticsControl {
    private static Context appContext;

    /**
     * Starts ThinkingData and asks for the install referrer; call first, from the launcher activity.
     */
    public static void init(Activity activity, String thinkingDataAppId) {
        // Only the application context is kept, so the static field does not hold the launcher
        // activity alive.
        appContext = activity.getApplicationContext();
        ThinkingData.active(activity, thinkingDataAppId, activity.getString(R.string.thinking_data_url), false);
        GooglePlayInstallReferrer.setInstallReferrerClient(activity);
    }

    /**
     * Starts AppsFlyer; its conversion data goes to the listener.
     */
    public static void initAppsFlyer(AFAttributionANDDeepLinkListener listener) {
        // The dev key comes from string resources, and the chain starts tracking right after
        // registering the conversion listener.
        AppsFlyerLib.getInstance().init(appContext.getString(R.string.appsflyer_dev_key), listener, appContext).start(appContext);
    }

    /**
     * ThinkingData event with JSON properties.
     */
    public static void sendEvent(String name, String properties) {
        ThinkingData.sendEvent(name, properties);
    }

    public static void sendThinkingDataEvent(String name, Bundle params) {
        JSONObject properties = new JSONObject();
        try {
            // Each Bundle value goes into the JSON. If a value is rejected with a JSONException
            // the loop stops, and the keys put so far are still sent.
            for (String key : params.keySet()) {
                properties.put(key, params.get(key));
            }
        } catch (JSONException e) {
        }
        ThinkingData.sendEvent(name, properties.toString());
    }

    public static void sendFirebaseEvent(String name, Bundle params) {
        FirebaseAnalytics.getInstance(appContext).logEvent(name, params);
    }

    public static void sendFacebookEvent(String name, Bundle params) {
        AppEventsLogger.newLogger(appContext).logEvent(name, params);
    }

    public static void sendAppsFlyerEvent(Context context, String name, Map<String, Object> values) {
        AppsFlyerLib.getInstance().logEvent(context, name, values);
    }

    /**
     * User properties go to ThinkingData and Firebase.
     */
    public static void setUserProperties(Context context, JSONObject properties) {
        ThinkingData.setUserProperty(properties);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        for (Iterator<String> it = properties.keys(); it.hasNext(); ) {
            String key = it.next();
            // Every property value reaches Firebase as a string through optString, whatever its
            // JSON type.
            firebaseAnalytics.setUserProperty(key, properties.optString(key));
        }
    }

    public static void setUserProperty(Context context, String name, String value) {
        // Wraps the pair as a one-entry JSON object: name level with value 5 gives {"level":"5"}.
        setUserProperties(context, new JSONObject(Collections.singletonMap(name, value)));
    }

    /**
     * A purchase to AppsFlyer, Facebook and Firebase. The pay bridges give the product as JSON
     * ({"productId":..}), the game gives the bare product id.
     */
    public static void sendPurchaseEvent(Context context, double revenue, String currency, String product) {
        Map<String, Object> values = new HashMap<>();
        Bundle params = new Bundle();
        try {
            // A product that parses as a JSON object gives each of its fields as a parameter, so
            // {"productId":"gem_pack"} puts productId into both maps. A bare id such as gem_pack
            // fails to parse and is stored under productId instead.
            JSONObject json = new JSONObject(product);
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                values.put(key, json.get(key));
                params.putString(key, json.getString(key));
            }
        } catch (JSONException e) {
            values.put("productId", product);
            params.putString("productId", product);
        }
        // Revenue and currency are added after the product fields, so they override any af_revenue
        // or af_currency keys from the JSON.
        values.put("af_revenue", revenue);
        values.put("af_currency", currency);
        AppsFlyerLib.getInstance().logEvent(context, "af_purchase", values);
        // Currency.getInstance throws for a code that isn't an ISO 4217 currency, and by then the
        // AppsFlyer event has already been sent.
        AppEventsLogger.newLogger(context).logPurchase(BigDecimal.valueOf(revenue), Currency.getInstance(currency), params);
        // value and currency are added after the Facebook call, so only Firebase's purchase event
        // carries them in the bundle.
        params.putDouble("value", revenue);
        params.putString("currency", currency);
        FirebaseAnalytics.getInstance(context).logEvent("purchase", params);
    }

    /**
     * The user's tags from the tag server (setting url_tag). The last answer is kept and handed back
     * again unless isRefresh asks the server anew.
     */
    public static void requestTagMessage(Activity activity, boolean isRefresh, final OnCallBackDelegate delegate) {
        final SharedPreferencesUtils prefs = new SharedPreferencesUtils(activity, "analysis");
        String kept = prefs.get("tag_message", "");
        // An empty stored answer counts as none, so the server is asked even when isRefresh is
        // false.
        if (!isRefresh && !TextUtils.isEmpty(kept)) {
            delegate.onSuccess(kept);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("distinct_id", ThinkingData.getUserDistinctId(activity));
        params.put("package", activity.getPackageName());
        // The request goes to the url_tag setting as returned by NetWorkHelper.log1.
        String url = NetWorkHelper.log1(Tools.getConfigUrl(activity, "url_tag"));
        NetWorkHelper.makeHttpPostRequest(activity, url, new JSONObject(params), new NetWorkListener() {
            @Override
            public void onRequestSuccess(String body) {
                // Only a successful answer is stored; a failure leaves the earlier cached answer
                // in place and is passed to the delegate.
                prefs.put("tag_message", body);
                prefs.apply();
                delegate.onSuccess(body);
            }

            @Override
            public void onRequestFailed(int code, String msg) {
                delegate.onFailure(code, msg);
            }
        });
    }
}
