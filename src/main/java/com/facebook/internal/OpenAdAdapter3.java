/*
 * Reuses the TouTiao full-screen video provider as an open ad. It differs only in its type and
 * name strings and in closing, which clears readyFlag and notifies adTypeHandler of an ETOpen
 * close.
 */
package com.facebook.internal;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.evreNix.utils.AdTypeUtils;

public class OpenAdAdapter3 extends TouTiaoFullScreenVideoProvider
{
    public OpenAdAdapter3(Activity activity, RelativeLayout layout) {
        super(activity, layout);
    }

    @Override
    public void markNotReady() {
        this.readyFlag=false;
        adTypeHandler.onAdClosed(AdTypeUtils.AdType.ETOpen);
    }

    @Override
    public String getAdType() {
        return "a8";
    }

    @Override
    public String getAdName() {
        return "open";
    }
}
