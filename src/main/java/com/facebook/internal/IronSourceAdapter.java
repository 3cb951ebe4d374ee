/*
 * Holds the single IronSource slot. getInstance creates it only when the IronSource SDK class can
 * be found. load starts the SDK once, in demand-only mode, for rewarded video and interstitial
 * units. The create methods then build the matching adapters lazily from the stored activity and
 * container. release clears the singleton so the next getInstance builds a fresh one.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.ironsource.mediationsdk.IronSource;
import com.calbetor.lib.base.Tools;

public class IronSourceAdapter extends AdSlotHolder {
    public static IronSourceAdapter instance;
    public String initKey;

    public static IronSourceAdapter getInstance() {
        // Returns null while the SDK class is missing, so callers must handle a null instance.
        if (instance == null  && Tools.canGetClass("com.ironsource.mediationsdk.IronSource")) {
            instance = new IronSourceAdapter();
        }
        return instance;
    }

    @Override
    public void release() {
        super.release();
        instance = null;
    }

    @Override
    public String getName() {
        return "ironsource";
    }

    @Override
    public AdAdapter createInterstitialLoader(boolean reload) {
        // A loader is built only when none exists and reload is true; with reload false the
        // current loader, possibly null, is returned as is.
        if (interstitialLoader == null && reload) {
            interstitialLoader = new IronSourceInterstitialAdapter(activity, container);
        }
        return interstitialLoader;
    }

    @Override
    public AdAdapter createRewardLoader(boolean reload) {
        if (rewardLoader == null && reload) {
            rewardLoader = new IronSourceRewardedAdapter(activity, container);
        }
        return rewardLoader;
    }

    @Override
    public void load(Activity context, AdInfoData adData, RelativeLayout containerLayout) {
        // The initialized flag makes load a one-shot, so later calls, even with another ad id, are
        // ignored.
        if (context == null || adData == null || TextUtils.isEmpty(adData.getAdId()) || initialized) {
            return;
        }
        initialized = true;
        activity = context;
        container = containerLayout;
        // The key passed to the SDK is taken from the ad id with splitPart(2, 0, ...).
        initKey = splitPart(2, 0, adData.getAdId());

        IronSource.initISDemandOnly(activity, initKey, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.INTERSTITIAL);
    }

}
