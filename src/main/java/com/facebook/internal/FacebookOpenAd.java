/*
 * Reuses the bidding interstitial adapter for open ads under its own key and type. On close it
 * only clears ready and reports the open type, without the parent's close handling.
 */
package com.facebook.internal;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.evreNix.utils.AdTypeUtils;

public class FacebookOpenAd extends FacebookBidAdapter {

    public FacebookOpenAd(Activity activity, RelativeLayout container) {
        super(activity, container);

    }

    @Override
    public void notifyClosed() {

        ready = false;
        reporter.reportAdType(AdTypeUtils.AdType.ETOpen);
    }


    @Override
    public String getAdKey() {
        return "a8";
    }

    @Override
    public String getAdType() {
        return "open";
    }
}
