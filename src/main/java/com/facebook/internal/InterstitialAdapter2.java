/*
 * Base for interstitial adapters. It takes cache and show durations from remote config and tells
 * AdsManager when an interstitial closes. On each load success it raises the stored ltvValue to
 * this ad's value when that is higher, and reports an eCPM event.
 */
package com.facebook.internal;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.evreNix.utils.AdTypeUtils;

public class InterstitialAdapter2 extends AdAdapter {

    public InterstitialAdapter2(Activity activity, RelativeLayout layout) {
        super(activity, layout);
    }

    @Override
    public final long getCacheDuration() {
        return RemoteConfigManager.discardInterstitialMs;
    }

    @Override
    public long getShowDuration() {
        return RemoteConfigManager.videoLoadWaitingTime;
    }

    @Override
    public void onAdRequest() {
        super.onAdRequest();
        AdsManager.onAdClosed(AdTypeUtils.AdType.ETInterstitial);
    }

    @Override
    public void onLoadSuccess() {
        super.onLoadSuccess();
        // ltvValue keeps the highest ad value seen; for example, values 0.5 and then 0.3 leave it
        // at 0.5.
        if (RemoteConfigManager.ltvValue < getAdValue()) {
            RemoteConfigManager.ltvValue = getAdValue();
        }
        RemoteConfigManager.reportEcpmEvents(this.activity, getAdValue());
    }

    @Override
    public void onRelease() {
        resetAd();
    }

    @Override
    public String getSourceTag() {
        return "a1";
    }

    @Override
    public String getAdFormat() {
        return "interstitial";
    }
}
