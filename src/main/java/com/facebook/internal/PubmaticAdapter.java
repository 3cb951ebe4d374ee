/*
 * Builds a single PubMatic holder only when the OpenWrap SDK class is present, a store URL is
 * configured and the API level is above 18. load configures the SDK's GDPR flag and store URL on
 * the UI thread once while active, and the create methods build each format adapter on the first
 * call with cache true and return the held one afterwards. release clears the static instance so
 * getInstance can build a fresh holder.
 */
package com.facebook.internal;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.custom.policy.Policy;
import com.calbetor.lib.base.Tools;
import com.pubmatic.sdk.common.OpenWrapSDK;
import com.pubmatic.sdk.common.models.POBApplicationInfo;

import java.net.MalformedURLException;
import java.net.URL;

public class PubmaticAdapter extends AdSlotHolder {

    public static AdSlotHolder instance;

    public static AdSlotHolder getInstance(){
        // Returns null while any condition fails, so callers must handle a missing holder.
        if(instance == null && Tools.canGetClass("com.pubmatic.sdk.common.OpenWrapSDK")
                && !TextUtils.isEmpty(RemoteConfigManager.shopUrl)
                && Build.VERSION.SDK_INT > 18){
            instance = new PubmaticAdapter();
        }
        return instance;
    }

    @Override
    public void load(Activity activity, AdInfoData config, RelativeLayout container){
        // The active flag makes repeated load calls skip setup until the holder is released.
        if (!active && !TextUtils.isEmpty(RemoteConfigManager.shopUrl)) {
            active = true;
            this.activity = activity;
            this.container = container;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (active) {
                        active = true;
                        // GDPR is enabled or disabled according to Policy.personalAds.
                        OpenWrapSDK.setGDPREnabled(Policy.personalAds());
                        POBApplicationInfo info = new POBApplicationInfo();
                        try {
                            // A malformed store URL is only printed; the application info is still
                            // applied without a store URL.
                            info.setStoreURL(new URL(RemoteConfigManager.shopUrl));
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        OpenWrapSDK.setApplicationInfo(info);
                    }
                }
            });
        }
    }

    @Override
    public AdAdapter createBannerLoader(boolean cache){
        // With cache false nothing is created, so the result is null until a call with cache true;
        // the banner adapter is kept in the videoLoader field.
        if(videoLoader == null && cache){
            videoLoader = new PubmaticBannerAdapter(activity, container);
        }
        return videoLoader;
    }

    @Override
    public AdAdapter createInterstitialLoader(boolean cache){
        if(interstitialLoader == null && cache){
            interstitialLoader = new PubMaticInterstitialAdapter(activity, container);
        }
        return interstitialLoader;
    }

    @Override
    public AdAdapter createRewardLoader(boolean cache){
        if(rewardLoader == null && cache){
            rewardLoader = new PubMaticRewardedAdapter(activity, container);
        }
        return rewardLoader;
    }

    @Override
    public AdAdapter createOpenLoader(boolean cache){
        // The open adapter is kept in the bannerLoader field and follows the same create-once
        // rule.
        if(bannerLoader == null && cache){
            bannerLoader = new PubMaticOpenAdapter(activity, container);
        }
        return bannerLoader;
    }

    @Override
    public String getName() {
        return "pubmatic";
    }

    @Override
    public void release(){
        super.release();
        instance = null;
    }
}
