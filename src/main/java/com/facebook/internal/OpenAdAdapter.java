/*
 * Reuses the Helium interstitial loading and showing as an app-open ad, overriding only the close
 * notification, network id and ad type.
 */
package com.facebook.internal;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.evreNix.utils.AdTypeUtils;

public class OpenAdAdapter extends HeliumInterstitialAdapter {

    public OpenAdAdapter(Activity activity, RelativeLayout container) {
        super(activity, container);
    }

    @Override
    public void notifyClosed() {
        // Closing clears showing and sends the ETOpen event to adEventListener, in place of the
        // inherited close handling.
        showing = false;
        adEventListener.onAdEvent(AdTypeUtils.AdEventType.ETOpen);
    }

    @Override
    public String getNetworkId() {
        return "a8";
    }

    @Override
    public String getAdType() {
        return "open";
    }
}
