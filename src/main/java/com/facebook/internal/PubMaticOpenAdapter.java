/*
 * Reuses the PubMatic interstitial adapter as an open ad: it reports source code "a8" and type
 * name "open", and on close clears ready and tells the listener an ETOpen ad closed.
 */
package com.facebook.internal;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.evreNix.utils.AdTypeUtils;

public class PubMaticOpenAdapter extends PubMaticInterstitialAdapter {

    public PubMaticOpenAdapter(Activity activity, RelativeLayout container) {
        super(activity, container);
    }

    @Override
    public void onClosed() {
        ready = false;
        adListener.onAdClosed(AdTypeUtils.AdType.ETOpen);
    }

    @Override
    public String getAdSourceCode() {
        return "a8";
    }

    @Override
    public String getAdTypeName() {
        return "open";
    }
}
