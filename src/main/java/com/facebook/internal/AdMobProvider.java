/*
 * Lazily keeps one shared AdMob provider that links each ad slot to an AdMob adapter and starts
 * the Mobile Ads SDK once per provider. Each create method builds its adapter only when asked to
 * and when none exists yet. It hands that adapter the activity and container stored by load, so
 * load must succeed before any adapter is created. buildAdRequest builds the request for the
 * adapters and adds non-personalized flags when the consent policy forbids personal ads. release
 * drops the shared instance, so the next getInstance call starts fresh.
 */
package com.facebook.internal;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.custom.policy.Policy;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Arrays;

/**
 * description 谷歌
 */
public class AdMobProvider extends AdSlotHolder {
    public static AdMobProvider instance;

    /**
     * Returns the shared provider, creating it on first use; after release, a new one starts with
     * no activity or container set.
     */
    public static AdMobProvider getInstance() {
        if (instance == null) {
            instance = new AdMobProvider();
        }
        return instance;
    }

    @Override
    public AdAdapter createBannerLoader(boolean shouldCreate) {
        // With shouldCreate false this only reports the existing adapter, which is null if none
        // was built yet.
        if (videoLoader == null && shouldCreate) {
            videoLoader = new AdMobBannerAdapter(activity, container);
        }
        return videoLoader;
    }

    @Override
    public AdAdapter createInGameLoader(boolean shouldCreate) {
        if (openLoader == null && shouldCreate) {
            openLoader = new AdMobBannerLoader(activity, container);
        }
        return openLoader;
    }

    @Override
    public AdAdapter createInterstitialLoader(boolean shouldCreate) {
        if (interstitialLoader == null && shouldCreate) {
            interstitialLoader = new InterstitialAdapter(activity, container);
        }
        return interstitialLoader;
    }

    @Override
    public AdAdapter createOpenLoader(boolean shouldCreate) {
        if (bannerLoader == null && shouldCreate) {
            bannerLoader = new AdMobAppOpenAdapter(activity, container);
        }
        return bannerLoader;
    }

    @Override
    public AdAdapter createRewardLoader(boolean shouldCreate) {
        if (rewardLoader == null && shouldCreate) {
            rewardLoader = new AdMobRewardedAdapter2(activity, container);
        }
        return rewardLoader;
    }

    @Override
    public String getName() {
        return "admob";
    }

    @Override
    public void release() {
        // Base state is cleared first, then the static reference, so later callers of getInstance
        // get a new provider instead of the released one.
        super.release();
        instance = null;
    }

    @Override
    public void load(Activity activity, AdInfoData info, RelativeLayout container) {
        // Only the first successful load configures and initializes the SDK; later calls return at
        // once, keeping the first activity and container.
        if (active)
            return;
        // A missing info or blank ad id leaves the provider inactive, so a later valid call can
        // still initialize it.
        if (info == null || TextUtils.isEmpty(info.getAdId()))
            return;
        this.activity = activity;
        this.container = container;
        RequestConfiguration.Builder builder = new RequestConfiguration.Builder();
        // 设置测试设备id
        if (RemoteConfigManager.sdkConfig.isDebug()) {
            // Test device ids are registered only when the remote SDK config is in debug mode.
            builder.setTestDeviceIds(Arrays.asList(RemoteConfigManager.sdkConfig.getTestDeviceId()));
        }
        // 构建请求配置
        RequestConfiguration requestConfiguration = builder.build();
        // 设置请求配置
        MobileAds.setRequestConfiguration(requestConfiguration);
        // The request configuration is set before initialize, so it is in place for the first ad
        // request.
        MobileAds.initialize(activity);
        active = true;
    }

    // GDPR配置，设置个人化广告
    public static AdRequest buildAdRequest() {
        Bundle extras = new Bundle();
        // When personal ads are not allowed, both npa and rdp are set to 1; otherwise the bundle
        // is attached empty and requests stay personalized.
        if (!Policy.personalAds()) {
            // 设置是否向admob请求非个性化广告
            extras.putString("npa", "1");
            extras.putString("rdp", "1");
        }
        return new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
    }
}
