/*
 * Reuses the InMobi interstitial adapter for the "open" ad format. When the ad closes, it clears
 * ready and tracks an ETOpen event; it also reports source tag "a8".
 */
package com.facebook.internal;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.evreNix.utils.AdTypeUtils;

public class AppOpenAdapterC extends InMobiInterstitialAdapter {
    public AppOpenAdapterC(Activity activity, RelativeLayout rl) {
        super(activity, rl);
    }

    @Override
    public void onAdClosed() {
        ready = false;
        eventTracker.track(AdTypeUtils.EventType.ETOpen);
    }

    @Override
    public String getSourceTag() {
        return "a8";
    }

    @Override
    public String getAdFormat() {
        return "open";
    }
}
