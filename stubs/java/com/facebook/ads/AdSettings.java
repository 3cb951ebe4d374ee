// Stand-in for Facebook Audience Network's settings; the stand-in ads have no data processing or debugger.
package com.facebook.ads;

import android.content.Context;

public class AdSettings {
    public static void setDataProcessingOptions(String[] options) {
    }

    public static void turnOnSDKDebugger(Context context) {
    }
}
