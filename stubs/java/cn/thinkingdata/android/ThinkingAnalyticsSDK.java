// Stand-in for the ThinkingData analytics SDK (cn.thinkingdata.android): one instance per app id; events,
// user properties and super properties are kept and logged (tag "ThinkingData") instead of being uploaded.
package cn.thinkingdata.android;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ThinkingAnalyticsSDK {
    private static final String TAG = "ThinkingData";
    private static final Map<String, ThinkingAnalyticsSDK> instances = new HashMap<>();
    private static boolean trackLog;
    private final TDConfig config;
    /**
     * A new random id for each instance, kept only in memory. The real SDK keeps its distinct id
     * across launches.
     */
    private final String distinctId = UUID.randomUUID().toString();
    private final JSONObject userProperties = new JSONObject();
    private JSONObject superProperties = new JSONObject();
    private String accountId = "";

    private ThinkingAnalyticsSDK(TDConfig config) {
        this.config = config;
        Log.i(TAG, "instance appId=" + config.appId + " url=" + config.serverUrl + " mode=" + config.mode);
    }

    public static synchronized ThinkingAnalyticsSDK sharedInstance(TDConfig config) {
        ThinkingAnalyticsSDK sdk = instances.get(config.appId);
        if (sdk == null) {
            sdk = new ThinkingAnalyticsSDK(config);
            instances.put(config.appId, sdk);
        }
        return sdk;
    }

    public static ThinkingAnalyticsSDK sharedInstance(Context context, String appId, String serverUrl) {
        return sharedInstance(TDConfig.getInstance(context, appId, serverUrl));
    }

    /** The instance made for the app id before, or null. */
    public static synchronized ThinkingAnalyticsSDK sharedInstance(Context context, String appId) {
        return instances.get(appId);
    }

    /**
     * Only adds " (debug)" to track log lines here, since every call logs anyway. In the real SDK
     * this switch turns the SDK's own logging on or off.
     */
    public static void enableTrackLog(boolean enable) {
        trackLog = enable;
    }

    public synchronized void track(String eventName, JSONObject properties) {
        JSONObject event = new JSONObject();
        try {
            merge(event, superProperties);
            merge(event, properties);
        } catch (JSONException e) {
            Log.w(TAG, "track " + eventName + ": " + e);
            return;
        }
        Log.i(TAG, "track " + eventName + " " + event + " distinct_id=" + distinctId + " account_id=" + accountId
                + (trackLog ? " (debug)" : ""));
    }

    public synchronized void user_set(JSONObject properties) {
        try {
            merge(userProperties, properties);
        } catch (JSONException e) {
            return;
        }
        Log.i(TAG, "user_set " + properties + " -> " + userProperties);
    }

    public synchronized void user_add(JSONObject properties) {
        try {
            for (Iterator<String> it = properties.keys(); it.hasNext(); ) {
                String key = it.next();
                // Sums locally as doubles, starting from 0 for a new key, so an int property reads
                // back as a double, for example 1 plus 2 gives 3.0.
                userProperties.put(key, userProperties.optDouble(key, 0) + properties.getDouble(key));
            }
        } catch (JSONException e) {
            return;
        }
        Log.i(TAG, "user_add " + properties + " -> " + userProperties);
    }

    public synchronized void user_setOnce(JSONObject properties) {
        try {
            for (Iterator<String> it = properties.keys(); it.hasNext(); ) {
                String key = it.next();
                if (!userProperties.has(key)) userProperties.put(key, properties.get(key));
            }
        } catch (JSONException e) {
            return;
        }
        Log.i(TAG, "user_setOnce " + properties + " -> " + userProperties);
    }

    public synchronized void login(String accountId) {
        this.accountId = accountId;
        Log.i(TAG, "login " + accountId);
    }

    public synchronized void setSuperProperties(JSONObject properties) {
        try {
            merge(superProperties, properties);
        } catch (JSONException e) {
            return;
        }
        Log.i(TAG, "setSuperProperties " + superProperties);
    }

    public synchronized void unsetSuperProperty(String name) {
        superProperties.remove(name);
        Log.i(TAG, "unsetSuperProperty " + name);
    }

    public synchronized void clearSuperProperties() {
        superProperties = new JSONObject();
        Log.i(TAG, "clearSuperProperties");
    }

    public String getDistinctId() {
        return distinctId;
    }

    private static void merge(JSONObject into, JSONObject from) throws JSONException {
        for (Iterator<String> it = from.keys(); it.hasNext(); ) {
            String key = it.next();
            into.put(key, from.get(key));
        }
    }
}
