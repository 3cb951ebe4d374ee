// Stand-in, part of the Alx ad SDK (com.nornelix) whose helpers sit in package unnamed: reports a caught exception (to the log here).
package unnamed;

import android.util.Log;

public class ExceptionReporter {
    public static void report(Exception e) {
        Log.e("Alx-Exception", String.valueOf(e), e);
    }
}
