/*
 * Holds the ad component's activity and posts actions to its UI thread, dropping them once
 * clearActivity has nulled it; lifecycle hooks default to no-ops.
 */
package com.facebook.internal;

import android.app.Activity;

public class ActivityBoundAdapter extends AdComponent {
    public Activity activity;

    public final void runOnUiThreadSafely(Runnable action) {
        Activity current = this.activity;
        if (current != null) {
            current.runOnUiThread(action);
        }
    }

    public void clearActivity() {
        activity = null;
    }

    public void onResumeAd() {}

    public void onPauseAd() {}

    public void onStartAd() {}

    public void onStopAd() {}
}
