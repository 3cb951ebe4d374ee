/*
 * Reuses the Vungle interstitial adapter for the open ad format: each request clears loadFlag and
 * sets the open ad type, and the source tag and format name are its own.
 */
package com.facebook.internal;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.evreNix.utils.AdTypeUtils;

public class OpenAdScreen extends VungleInterstitialAdapter {
    public OpenAdScreen(Activity context, RelativeLayout layout) {
        super(context, layout);
    }

    @Override
    public void onAdRequest() {
        loadFlag = false;
        adTypeManager.setAdType(AdTypeUtils.AdType.ETOpen);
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
