// Stand-in for the AppsFlyer SDK (com.appsflyer): logs each event with all its values (tag "AppsFlyer")
// instead of uploading it; on start it reports the conversion data of the stand-in data folder
// (conversion.json) to the listener on the main thread, or a failure when that file is missing.
package com.appsflyer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import standin.StubData;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static AppsFlyerLib instance;
    private AppsFlyerConversionListener listener;

    public static synchronized AppsFlyerLib getInstance() {
        if (instance == null) instance = new AppsFlyerLib();
        return instance;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.listener = listener;
        Log.i(TAG, "init devKey=" + devKey);
        return this;
    }

    public void start(Context context) {
        Log.i(TAG, "start");
        AppsFlyerConversionListener target = listener;
        if (target == null) return;
        File file = StubData.file("conversion.json");
        Map<String, Object> data = new HashMap<>();
        String error = null;
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                data.put(key, json.get(key));
            }
        } catch (Exception e) {
            error = "no conversion data: " + e;
        }
        String failure = error;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure == null) target.onConversionDataSuccess(data);
            else target.onConversionDataFail(failure);
        });
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i(TAG, "logEvent " + eventName + " " + eventValues);
    }
}
