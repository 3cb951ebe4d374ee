/*
 * A plain open-ad adapter. It takes its discard time from the interstitial setting in remote
 * config, runs the parent's close handling before reporting the open ad type, and closes the ad
 * when onFinish fires.
 */
package com.facebook.internal;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.evreNix.utils.AdTypeUtils;

public class OpenAdUnit extends AdAdapter {

    public OpenAdUnit(Activity activity, RelativeLayout container) {
        super(activity, container);

    }

    @Override
    public final long getDiscardTime() {

        return RemoteConfigManager.discardInterstitialMs;
    }

    @Override
    public void notifyClosed() {
        super.notifyClosed();

        reporter.reportAdType(AdTypeUtils.AdType.ETOpen);
    }

    @Override
    public void onFinish() {
        closeAd();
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
