package unnamed;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag, msg, tr);
    }
}
