// Stand-in, part of the Alx ad SDK (com.nornelix) whose helpers sit in package unnamed: the SDK's logger, onto android.util.Log.
package unnamed;

import android.util.Log;

public class SdkLogger {
    public static void info(LogCategory category, String tag, String msg) {
        Log.i("Alx-" + category, tag + ": " + msg);
    }

    public static void warn(LogCategory category, String tag, String msg) {
        Log.w("Alx-" + category, tag + ": " + msg);
    }

    public static void error(LogCategory category, String tag, String msg) {
        Log.e("Alx-" + category, tag + ": " + msg);
    }
}
