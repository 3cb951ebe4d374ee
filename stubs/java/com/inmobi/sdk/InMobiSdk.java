// Stand-in for InMobi (com.inmobi.sdk): init answers its listener on the main looper, with no error when the
// account id is not empty. The consent object and log level have no effect (no ad server).
package com.inmobi.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONObject;

public class InMobiSdk {
    public enum LogLevel { DEBUG }

    public static void init(Context context, String accountId, JSONObject consent, SdkInitializationListener listener) {
        Error error = TextUtils.isEmpty(accountId) ? new Error("account id is required") : null;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(error));
    }

    public static void setLogLevel(LogLevel level) {
    }
}
