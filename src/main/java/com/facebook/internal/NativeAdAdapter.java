/*
 * Native ad adapter that shows through displayNativeAd and resets the native ad at each session
 * start. It logs an in-game event on close and uses RemoteConfigManager.discardVideoMs as its
 * refresh interval.
 */
package com.facebook.internal;

import android.app.Activity;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.utils.AdTypeUtils;

public class NativeAdAdapter extends AdAdapter {

    public boolean intervalPassed;

    public NativeAdAdapter(@NonNull Activity activity, RelativeLayout adContainer) {
        super(activity, adContainer);
    }

    @Override
    public void checkInterval() {
        super.checkInterval();

        if(paused)
            return;

        // While paused, the flag keeps its last value. Otherwise it is set only when a ready ad is
        // strictly older than the interval: lastTime 1000, interval 30000 and now 32000 give 31000
        // > 30000, so the flag is set and lastTime becomes 32000.
        intervalPassed = false;

        if(ready) {
            long now = System.currentTimeMillis();

            if(now - lastTime > getRefreshInterval()) {
                // Refresh interval passed
                intervalPassed = true;
                lastTime = now;
            }
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();

        adManager.logEvent(AdTypeUtils.EventType.ETInGame);
    }

    @Override
    public void onSessionStart() {
        super.onSessionStart();

        resetNativeAd();
    }

    @Override
    public final long getRefreshInterval() {
        return RemoteConfigManager.discardVideoMs;
    }

    @Override
    public void showAd(Object[] params) {
        super.showAd(params);

        displayNativeAd();
    }

    @Override
    public String getAdTypeCode() {
        return "a7";
    }

    @Override
    public String getAdFormat() {
        return "native";
    }
}
