// Stand-in, part of the Alx ad SDK (com.nornelix) whose helpers sit in package unnamed: request ids, network type and the ad request URL (the stand-in config server on this machine).
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.util.UUID;

public class AdRequestHelper {
    public static String generateRequestId() {
        return UUID.randomUUID().toString();
    }

    /** 0 none, otherwise the ConnectivityManager type + 1. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info == null || !info.isConnected() ? 0 : info.getType() + 1;
    }

    public static String buildRequestUrl(Context context, String slotId, String requestId, int adType, int networkType) {
        return Uri.parse("http://127.0.0.1:18765/alx").buildUpon()
                .appendQueryParameter("sid", slotId).appendQueryParameter("rid", requestId)
                .appendQueryParameter("type", String.valueOf(adType)).appendQueryParameter("net", String.valueOf(networkType))
                .build().toString();
    }
}
