// Stand-in for AppLovin's SDK settings; the stand-in ads neither log verbosely nor know test devices.
package com.applovin.sdk;

import android.content.Context;

import java.util.List;

public class AppLovinSdkSettings {
    public AppLovinSdkSettings(Context context) {
    }

    public void setVerboseLogging(boolean verbose) {
    }

    public void setTestDeviceAdvertisingIds(List<String> advertisingIds) {
    }
}
