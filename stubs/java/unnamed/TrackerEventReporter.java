// Stand-in, part of the Alx ad SDK (com.nornelix) whose helpers sit in package unnamed: reports a tracking event of an ad (to the log here); the tracker may be null.
package unnamed;

import android.util.Log;

import com.nornelix.entity.AlxTracker;

public class TrackerEventReporter {
    public static void reportEvent(AlxTracker tracker, int event) {
        Log.i("Alx-Tracker", "event " + event + " request " + (tracker == null ? null : tracker.requestId));
    }
}
