/*
 * Keeps one manager for the Audience Network and BiddingKit SDKs. The first load initialises both.
 * The create methods then hand out cached interstitial, open and banner adapters built on the
 * activity and container stored by load. release here drops only the singleton and leaves the
 * active flag as it was.
 */
package com.facebook.internal;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.biddingkit.bridge.BiddingKit;

public class FacebookAdManager extends AdSlotHolder {

    /**
     * Typed as the base class, so callers see only AdSlotHolder methods.
     */
    public static AdSlotHolder instance = null;

    public static AdSlotHolder getInstance() {
        if (instance == null) {
            instance = new FacebookAdManager();
        }

        return instance;
    }

    @Override
    public void release() {
        super.release();
        instance = null;
    }

    @Override
    public AdAdapter createInterstitialLoader(boolean loadImmediately) {
        // With loadImmediately false and nothing cached, each create method returns null.
        if (interstitialLoader == null) {
            if (loadImmediately) {
                interstitialLoader = new FacebookBidAdapter(activity, container);
            }
        }

        return interstitialLoader;
    }

    @Override
    public AdAdapter createOpenLoader(boolean loadImmediately) {
        // The open-ad adapter is kept in the bannerLoader field, and the banner adapter in
        // videoLoader.
        if (bannerLoader == null) {
            if (loadImmediately) {
                bannerLoader = new FacebookOpenAd(activity, container);
            }
        }

        return bannerLoader;

    }

    @Override
    public AdAdapter createBannerLoader(boolean loadImmediately) {
        if (videoLoader == null) {
            if (loadImmediately) {
                videoLoader = new NativeBannerAdapter(activity, container);
            }
        }

        return videoLoader;
    }

    @Override
    public void load(Activity ac, AdInfoData adInfoData, RelativeLayout layout) {
        // active is set before initialisation, so the SDKs are set up at most once per instance.
        if (active) {
            return;
        }

        active = true;

        activity = ac;
        container = layout;

        // An empty options array is passed to setDataProcessingOptions on every first load.
        AdSettings.setDataProcessingOptions(new String[]{});
        // The SDK debugger and the debug build flag are turned on only when remote config reports
        // debug.
        if (RemoteConfigManager.sdkConfig.isDebug()) {
            AdSettings.turnOnSDKDebugger(activity);
            BiddingKit.setDebugBuild(true);
        }
        AudienceNetworkAds.initialize(activity);

        BiddingKit.init(activity);
    }


    @Override
    public String getName() {
        return "fullfacebook";
    }
}
