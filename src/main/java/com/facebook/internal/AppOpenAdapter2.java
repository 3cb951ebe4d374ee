/*
 * App-open ad that reuses the Pubnative interstitial flow. On close it clears ready and logs an
 * open event without calling the base close handler, and it reports its own type code and format.
 */
package com.facebook.internal;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.evreNix.utils.AdTypeUtils;

/**
 * Adapter for AppOpen ads.
 */
public class AppOpenAdapter2 extends PubnativeInterstitialAdapter {

    public AppOpenAdapter2(Activity activity, RelativeLayout adContainer) {
        super(activity, adContainer);
    }

    @Override
    public void onAdClosed() {
        ready = false;
        adManager.logEvent(AdTypeUtils.EventType.ETOpen);
    }

    @Override
    public String getAdTypeCode() {
        return "a8";
    }

    @Override
    public String getAdFormat() {
        return "open";
    }
}
