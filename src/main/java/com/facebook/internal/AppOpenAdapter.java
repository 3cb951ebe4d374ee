/*
 * Reuses InterstitialAdapter1 for app-open ads, changing only the reported code and type name, and
 * making dismissal clear adReady and report an ETOpen close to adController.
 */
package com.facebook.internal;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.evreNix.utils.AdTypeUtils;

public class AppOpenAdapter extends InterstitialAdapter1 {
    public AppOpenAdapter(Activity activity, RelativeLayout container) {
        super(activity, container);
    }

    @Override
    public String getAdCode() {
        return "a8";
    }

    @Override
    public void notifyDismissed() {
        adReady = false;
        adController.onAdClosed(AdTypeUtils.AdType.ETOpen);
    }

    @Override
    public String getAdTypeName() {
        return "open";
    }
}
