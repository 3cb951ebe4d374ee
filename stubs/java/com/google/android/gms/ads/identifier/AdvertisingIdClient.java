// Stand-in for Google Play services' advertising-id client (a device service): there is no ad id on this host,
// so it answers the all-zero id that a device with ad tracking limited reports.
package com.google.android.gms.ads.identifier;

import android.content.Context;

public class AdvertisingIdClient {
    public static class Info {
        public String getId() {
            return "00000000-0000-0000-0000-000000000000";
        }
    }

    public static Info getAdvertisingIdInfo(Context context) {
        return new Info();
    }
}
