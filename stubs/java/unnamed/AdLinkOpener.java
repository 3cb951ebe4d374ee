// Stand-in, part of the Alx ad SDK (com.nornelix) whose helpers sit in package unnamed: opens an ad's deeplink, else its link, with an ACTION_VIEW intent.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.nornelix.entity.AlxTracker;

public class AdLinkOpener {
    public static void open(Context context, int dataType, String url, String deeplink, AlxTracker tracker, AdLinkOpenListener listener) {
        if (!TextUtils.isEmpty(deeplink)) {
            boolean opened = view(context, deeplink);
            listener.onDeeplinkOpen(opened, deeplink);
            if (opened) return;
        }
        listener.onLinkOpen(!TextUtils.isEmpty(url) && view(context, url), 1);
    }

    private static boolean view(Context context, String uri) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
