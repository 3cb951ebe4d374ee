// Stand-in, part of the Alx ad SDK (com.nornelix) whose helpers sit in package unnamed: refuses a missing context.
package unnamed;

import android.content.Context;

public class ContextChecker {
    public static void check(Context context) {
        if (context == null) throw new IllegalArgumentException("context is null");
    }
}
