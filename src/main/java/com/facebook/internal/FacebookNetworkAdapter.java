/*
 * Holds the Audience Network slot adapters as a lazily created singleton. load does its work only
 * while active is unset. It stores the activity and container, sets the data-processing options
 * and turns on the SDK and bidding debuggers when the remote config is in debug mode. It then
 * initializes the Audience Network and bidding SDKs. Each create method builds its adapter on the
 * first call with create true and returns the cached one afterwards. The adapters are built with
 * the activity and container stored by load. release also clears the singleton, so the next
 * getInstance builds a fresh holder.
 */
package com.facebook.internal;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.biddingkit.bridge.BiddingKit;

public class FacebookNetworkAdapter extends AdSlotHolder {
    public static AdSlotHolder instance;

    public static AdSlotHolder getInstance() {
        if (instance == null) {
            instance = new FacebookNetworkAdapter();
        }

        return instance;
    }

    @Override
    public void release() {
        super.release();

        instance = null;
    }

    @Override
    public void load(Activity acti, AdInfoData info, RelativeLayout cont) {
        if (active) {
            return;
        }

        activity = acti;
        container = cont;
        active = true;

        AdSettings.setDataProcessingOptions(new String[]{});

        if (RemoteConfigManager.sdkConfig.isDebugMode()) {
            AdSettings.turnOnSDKDebugger(activity);
            BiddingKit.setDebugBuild(true);
        }

        AudienceNetworkAds.initialize(acti);
        BiddingKit.init(acti);
    }

    @Override
    public String getName() {
        return "facebook";
    }

    @Override
    public AdAdapter createInterstitialLoader(boolean create) {
        if (interstitialLoader == null && create) {
            interstitialLoader = new FacebookInterstitialAdapter(activity, container);
        }
        return interstitialLoader;
    }

    @Override
    public AdAdapter createOpenLoader(boolean create) {
        // The open-ad adapter is cached in the bannerLoader field, and the in-game and banner
        // adapters below use openLoader and videoLoader.
        if (bannerLoader == null && create) {
            bannerLoader = new FacebookOpenAdapter(activity, container);
        }
        return bannerLoader;
    }

    @Override
    public AdAdapter createInGameLoader(boolean create) {
        if (openLoader == null && create) {
            openLoader = new FacebookInGameAdapter(activity, container);
        }
        return openLoader;
    }

    @Override
    public AdAdapter createBannerLoader(boolean create) {
        if (videoLoader == null && create) {
            videoLoader = new FacebookBannerAd(activity, container);
        }
        return videoLoader;
    }

    @Override
    public AdAdapter createRewardLoader(boolean create) {
        if (rewardLoader == null && create) {
            rewardLoader = new FacebookRewardedVideoAdapter(activity, container);
        }
        return rewardLoader;
    }
}
