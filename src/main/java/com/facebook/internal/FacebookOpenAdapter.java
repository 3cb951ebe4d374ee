/*
 * Reuses the Facebook interstitial adapter for the open format, tagged "a8"; closing only clears
 * playing and records the ETOpen ad type, without calling super.onClosed.
 */
package com.facebook.internal;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.evreNix.utils.AdTypeUtils;

public class FacebookOpenAdapter extends FacebookInterstitialAdapter {

    public FacebookOpenAdapter(Activity activity, RelativeLayout container) {
        super(activity, container);
    }

    @Override
    public void onClosed() {
        playing = false;
        adTypeUtils.setAdType(AdTypeUtils.AdType.ETOpen);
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
