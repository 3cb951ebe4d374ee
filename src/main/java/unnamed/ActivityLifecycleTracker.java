/*
 * Tracks whether the app has a started activity by counting activity start and stop callbacks, and
 * reports changes through the inherited onForeground and onBackground. A stop caused by a
 * configuration change, such as a rotation, sets a flag so that neither that stop nor the restart
 * that follows reports a change.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityLifecycleTracker extends AppStateMonitor implements Application.ActivityLifecycleCallbacks {
    public boolean changingConfigurations = false;
    public int startCount;
    public int stopCount;
    public boolean isForeground;

    public ActivityLifecycleTracker(Application application, AppStateCallback callback) {
        super(callback);
        // Unregistering first keeps this instance from being registered twice and getting each
        // callback twice.
        application.unregisterActivityLifecycleCallbacks(this);
        application.registerActivityLifecycleCallbacks(this);
        if (ForegroundDetector.isInForeground()) {
            // Already in the foreground when registered: count it as started.
            ++startCount;
            isForeground = true;
        }
    }


    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        ++startCount;
        // Skips the foreground report when the last stop was only a configuration change.
        if (!this.changingConfigurations) {
            if (!isForeground) {
               onForeground();
            }

            isForeground = true;
        }
        // Clearing the flag means only the one restart after that stop is skipped.
        changingConfigurations = false;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        ++stopCount;
        // The flag holds until the next start, which reads it.
        changingConfigurations = activity != null && activity.isChangingConfigurations();

        // Counts are never reset, so equal counts mean every start has its stop; with two
        // activities, starts give 2:0, one stop 2:1 (still foreground), the second stop 2:2
        // (background).
        if (!changingConfigurations && startCount == stopCount) {
            isForeground = false;
            onBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
