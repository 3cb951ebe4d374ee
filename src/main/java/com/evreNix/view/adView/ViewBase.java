/*
 * Holds the host activity and layout for ad views and provides main-thread helpers that do nothing
 * once the activity is gone. init stores both references, and onDestroy clears them. After that,
 * runOnUiThread and the delayed variant drop their work. The lifecycle hooks are empty so that
 * subclasses can override them.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.evreNix.TimerAbstract;

public class ViewBase  extends TimerAbstract  {
    public Activity mInsActivity;
    public RelativeLayout mLayout;

    public final void runOnUiThread(final Runnable mainRunner) {
        // After onDestroy the activity is null, so the runnable is dropped.
        if (mInsActivity != null) {
            mInsActivity.runOnUiThread(mainRunner);
        }
    }

    public final void asynRunOnUiThreadDelayed(final Runnable mainRunner, final int timeSecond) {
        if (mInsActivity == null) return;
        // The delay is given in seconds, so 3 becomes 3000 ms; the activity is checked only when
        // posting, not when the runnable runs.
        new Handler(Looper.getMainLooper()).postDelayed(mainRunner, timeSecond * 1000);
    }

    public void init(Activity insActivity, RelativeLayout layout) {
        mInsActivity = insActivity;
        mLayout = layout;
    }

    public void onDestroy() {
        mInsActivity = null;
        mLayout = null;
    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onStart() {

    }

    public void onStop() {

    }
}
