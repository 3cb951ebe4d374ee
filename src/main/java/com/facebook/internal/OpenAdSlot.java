/*
 * Reuses UnityAdsRewardedAdapter for the open-ad format, changing only its tags and its close
 * handling.
 */
package com.facebook.internal;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.evreNix.utils.AdTypeUtils;

/**
 * 开屏广告
 */
public class OpenAdSlot extends UnityAdsRewardedAdapter {

    public OpenAdSlot(Activity activity, RelativeLayout adContainer) {
        super(activity, adContainer);
    }

    @Override
    public void onClosed() {
        // Overrides close handling without calling the parent: it clears loaded and sets the ad
        // type to open.
        loaded = false;
        adTypeHandler.setAdType(AdTypeUtils.AdType.ETOpen);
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
