/*
 * Loads and shows an IronSource demand-only interstitial for one instance id, taken from the
 * second segment of the ad id. One listener is registered with the SDK in the constructor and
 * hears events for every instance. It forwards only the events whose id matches instanceId.
 * isReady asks the SDK on each call.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;

/**
 * Adapter for IronSource Interstitial ads.
 */
public class IronSourceInterstitialAdapter extends InterstitialAdapter2 {

    /**
     * Set only by loadAd. While it is null, isReady is false and every listener callback is
     * ignored.
     */
    public String instanceId;

    public final ISDemandOnlyInterstitialListener listener = new ISDemandOnlyInterstitialListener() {
        @Override
        public void onInterstitialAdReady(String s) {
            if(s.equals(instanceId))
                onAdLoaded();
        }

        @Override
        public void onInterstitialAdLoadFailed(String s, IronSourceError ironSourceError) {
            if(s.equals(instanceId)) {
                // Error code 1158 marks the config as loaded, but the failure is still signalled
                // and reported.
                if(ironSourceError.getErrorCode() == 1158)
                    adConfig.loaded = true;
                onAdLoadFailed();
                reportError(ISDemandOnlyInterstitialListener.class.getSimpleName(),ironSourceError.getErrorCode(),ironSourceError.getErrorMessage());
            }
        }

        @Override
        public void onInterstitialAdOpened(String s) {
            if(s.equals(instanceId))
                onAdOpened();
        }

        @Override
        public void onInterstitialAdClosed(String s) {
            if(s.equals(instanceId))
                onAdClosed();
        }

        @Override
        public void onInterstitialAdShowFailed(String s, IronSourceError ironSourceError) {
            if(s.equals(instanceId)) {
                // A show failure signals both a load failure and a show failure, then reports the
                // SDK error.
                onAdLoadFailed();
                onAdShowFailed();
                reportError(ISDemandOnlyInterstitialListener.class.getSimpleName(),ironSourceError.getErrorCode(),ironSourceError.getErrorMessage());
            }
        }

        @Override
        public void onInterstitialAdClicked(String s) {
            if(s.equals(instanceId))
                onAdClicked();
        }
    };

    public IronSourceInterstitialAdapter(Activity activity, RelativeLayout containerView) {
        super(activity, containerView);

        IronSource.setISDemandOnlyInterstitialListener(listener);
    }

    @Override
    public boolean isReady() {
        // The flag is recomputed on every call, so the cached ready flag follows the SDK's current
        // state.
        ready = !TextUtils.isEmpty(instanceId) && IronSource.isISDemandOnlyInterstitialReady(instanceId);

        return ready;
    }

    @Override
    public void showAd(Object[] params) {
        super.showAd(params);

        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                // If the ad is no longer available when the UI thread runs, a load failure is
                // signalled instead of a show.
                if(isReady())
                    IronSource.showISDemandOnlyInterstitial(instanceId);
                else
                    onAdLoadFailed();
            }
        });
    }

    @Override
    public void loadAd(AdInfoData adInfo, AdFailCallback callBack) {
        if (shouldSkipLoad(adInfo, callBack) || activity == null || TextUtils.isEmpty(adInfo.getAdId()))
            return;

        // The id is split into two parts and index 1 is used. An empty value reports a failure and
        // leaves the previous instanceId unchanged.
        String id = splitAdId(2,adInfo.getAdId())[1];

        if(TextUtils.isEmpty(id)) {
            onAdLoadFailed();
            return;
        }

        instanceId = id;
        IronSource.loadISDemandOnlyInterstitial(activity, instanceId);
    }
}
