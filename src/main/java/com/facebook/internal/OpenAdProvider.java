/*
 * Configures the base app-open provider for the slot with code a8 and name open; on open it resets
 * the shown flag, then passes the ETOpen type to the shared handler.
 */
package com.facebook.internal;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.evreNix.utils.AdTypeUtils;

/**
 * description 开屏广告
 */
public class OpenAdProvider extends AppOpenAdProvider {
    public OpenAdProvider(Activity activity, RelativeLayout container) {
        super(activity, container);
    }

    @Override
    public String getSlotCode() {
        return "a8";
    }

    @Override
    public String getSlotName() {
        return "open";
    }

    @Override
    public void handleOpen() {
        shown = false;
        adTypeHandler.handle(AdTypeUtils.AdType.ETOpen);
    }
}
