/*
 * Starts the com.brandio ads SDK at most once and reports whether that SDK is on the classpath.
 * The `init` method sets child compliance from `Policy.personalAds`, installs an init listener,
 * marks the start as posted, and then hands the SDK's own init to the activity's UI thread. An
 * init error clears the posted flag, so a later call can try again.
 */
package com.evreNix.view.adView;

import android.app.Activity;

import com.brandio.ads.Controller;
import com.brandio.ads.InitProperties;
import com.brandio.ads.consent.CompliantState;
import com.brandio.ads.exceptions.DIOError;
import com.brandio.ads.listeners.SdkInitListener;
import com.custom.policy.Policy;
import com.calbetor.lib.base.Tools;

public class DisplayHelper {

    /**
     * Volatile, so the reset in `onInitError` is seen by later callers on any thread.
     */
    private static volatile boolean initPosted = false;

    /**
     * Returns at once if the SDK is already initialized or its initialization is already posted,
     * so repeated calls are harmless;
     * synchronized keeps two threads from both passing that check.
     */
    public synchronized static void init(final Activity activity, String appId) {
        if (initPosted || Controller.getInstance().isInitialized()) return;

        final InitProperties initProperties = new InitProperties();
        // If personalized ads are allowed, the SDK is told the app is not child compliant;
        // otherwise it is told it is.
        if (Policy.personalAds()) {
            initProperties.setChildCompliant(CompliantState.NO);
        } else {
            initProperties.setChildCompliant(CompliantState.YES);
        }

        Controller.getInstance().setSdkInitListener(new SdkInitListener() {
            @Override
            public void onInit() {
            }

            @Override
            public void onInitError(DIOError error) {
                initPosted = false;
                // ignore error
            }
        });
        // Set before the runnable runs, so the guard also covers the gap before the SDK reports
        // itself initialized.
        initPosted = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Controller.getInstance().init(activity, initProperties, appId);
            }
        });
    }

    public static boolean support() {
        // True only when the SDK's Controller class can be found by name.
        return Tools.canGetClass("com.brandio.ads.Controller");
    }
}
