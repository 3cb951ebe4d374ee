// Stand-in for the Smaato SDK (com.smaato.sdk.core): there is no ad server to set up, so init completes at once.
package com.smaato.sdk.core;

import android.app.Application;

public class SmaatoSdk {
    public static void init(Application application, Config config, String publisherId) {
    }
}
