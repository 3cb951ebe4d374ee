/*
 * Keeps one shared provider that links ad slots to Unity adapters and starts Unity Ads with the
 * game id that getIdPart returns at index 0 of the slot's ad id. load hands the game id to
 * initUnity on every valid call, but stores the activity and container only the first time. The
 * create methods pass those stored values to new adapters. release clears the shared instance.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.custom.policy.Policy;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;

/**
 * description Unity 广告
 */
public class UnityInitializer extends AdSlotHolder {
    public static UnityInitializer instance;

    public static UnityInitializer getInstance() {
        if (instance == null) {
            instance = new UnityInitializer();
        }
        return instance;
    }

    @Override
    public AdAdapter createInGameLoader(boolean shouldCreate) {
        if (openLoader == null && shouldCreate) {
            openLoader = new UnityAdsRewardedAdapter(activity, container);
        }
        return openLoader;
    }

    @Override
    public AdAdapter createInterstitialLoader(boolean shouldCreate) {
        if (interstitialLoader == null && shouldCreate) {
            interstitialLoader = new UnityAppOpenLoader(activity, container);
        }
        return interstitialLoader;
    }

    @Override
    public AdAdapter createOpenLoader(boolean shouldCreate) {
        if (bannerLoader == null && shouldCreate) {
            bannerLoader = new OpenAdSlot(activity, container);
        }
        return bannerLoader;
    }

    @Override
    public AdAdapter createRewardLoader(boolean shouldCreate) {
        if (rewardLoader == null && shouldCreate) {
            rewardLoader = new UnityAdsInterstitialAdapter(activity, container);
        }
        return rewardLoader;
    }

    @Override
    public String getName() {
        return "unity";
    }

    @Override
    public void release() {
        super.release();
        instance = null;
    }

    @Override
    public void load(Activity activity, AdInfoData info, RelativeLayout container) {
        // Unlike the other checks below, a null activity also stops the call before any
        // initialization.
        if (activity == null)
            return;
        if (info == null || TextUtils.isEmpty(info.getAdId()))
            return;
        String gameId = getIdPart(2, 0, info.getAdId());
        if (TextUtils.isEmpty(gameId))
            return;
        // initUnity runs before the active check, so every valid call retries it while the SDK is
        // still uninitialized.
        initUnity(activity, gameId);
        if (active)
            return;
        this.activity = activity;
        this.container = container;
        this.active = true;
    }

    public void initUnity(Activity activity, String gameId) {
        // 初始化 Unity 广告
        if (!UnityAds.isInitialized()) {
            // 用户隐私标签
            MetaData metaData = new MetaData(activity);
            // This block runs only while the SDK is uninitialized, so consent changes after that
            // are not written here; each key is committed through its own MetaData, and all three
            // consent keys carry the same personal-ads answer.
            metaData.set("privacy.consent", Policy.personalAds());
            metaData.commit();
            // GDPR类地区的用户同意标签
            metaData = new MetaData(activity);
            metaData.set("gdpr.consent", Policy.personalAds());
            metaData.commit();
            // PIPL中国地区用户同意标签
            metaData = new MetaData(activity);
            metaData.set("pipl.consent", Policy.personalAds());
            metaData.commit();
            if (Policy.personalAds()) { //可个人化广告
                metaData = new MetaData(activity);
                metaData.set("privacy.mode", "none"); //不屏蔽个人广告
                metaData.commit();
            } else { // 非个人化广告
                metaData = new MetaData(activity);
                metaData.set("privacy.mode", "mixed"); //屏蔽个人广告
                metaData.commit();
                metaData = new MetaData(activity);
                metaData.set("user.nonbehavioral", true);  //将用户标记为非行为定向
                metaData.commit();
            }
            // Initialization uses the application context; debug mode follows the remote debug
            // flag and is set only during this first initialization.
            UnityAds.initialize(activity.getApplicationContext(), gameId);
            UnityAds.setDebugMode(RemoteConfigManager.sdkConfig.isDebug());
        }
    }
}
