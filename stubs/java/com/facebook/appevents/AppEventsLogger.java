// Stand-in for Facebook app events (com.facebook.appevents): logs each event and purchase with all its
// parameters (tag "FacebookAppEvents") instead of uploading them.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Writes each call straight to the log, whereas the SDK queues events and flushes them in batches.
 */
public class AppEventsLogger {
    private static final String TAG = "FacebookAppEvents";

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.i(TAG, "logEvent " + eventName + " " + format(parameters));
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Log.i(TAG, "logPurchase " + purchaseAmount + " " + currency + " " + format(parameters));
    }

    private static String format(Bundle parameters) {
        StringBuilder text = new StringBuilder("{");
        if (parameters != null) {
            for (String key : parameters.keySet()) text.append(' ').append(key).append('=').append(parameters.get(key));
        }
        return text.append(" }").toString();
    }
}
