/*
 * Sets up the AppLovin MAX SDK, along with Amazon APS registration and OpenWrap application info,
 * from a raw ad id, and creates one lazily cached loader per ad format. onAdReady gathers ad unit
 * ids from ad ids before load runs. load takes the app key from the same kind of id, sets logging,
 * user id and privacy, starts the SDK with the gathered ids, and then clears the list. A single
 * static instance is shared and is dropped on release.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdNetwork;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.MRAIDPolicy;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.custom.policy.Policy;
import com.plugin.analytics.AnalyticsControl;
import com.calbetor.lib.base.Tools;
import com.pubmatic.sdk.common.OpenWrapSDK;
import com.pubmatic.sdk.common.models.POBApplicationInfo;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class AppLovinAdProvider extends BaseAdProvider {
    public List<String> initAdUnitIds = new ArrayList<>();
    public AppLovinSdk sdk;
    public String appKey;
    public static AppLovinAdProvider instance;
    public boolean initStarted = false;

    /**
     * Returns null when the AppLovin SDK class cannot be found, so callers must check; otherwise
     * it creates the shared instance on the first call.
     */
    public static AppLovinAdProvider getInstance() {
        if (instance == null && Tools.canGetClass("com.applovin.sdk.AppLovinSdk")) {
            instance = new AppLovinAdProvider();
        }
        return instance;
    }


    @Override
    public void release() {
        super.release();
        // Clearing the static lets the next getInstance build a fresh provider.
        instance = null;
    }

    @Override
    public AdLoader createVideoLoader(boolean flag) {
        // Each create*Loader builds its loader only when flag is true and none exists yet; with
        // flag false it returns the cached one, which may be null.
        if (videoLoader == null && flag) {
            videoLoader = new AppLovinBannerAdapter(activity, container);
        }
        return videoLoader;
    }

    @Override
    public AdLoader createBannerLoader(boolean flag) {
        if (bannerLoader == null && flag) {
            bannerLoader = new AppOpenAdapterA(activity, container);
        }
        return bannerLoader;
    }


    @Override
    public AdLoader createInterstitialLoader(boolean flag) {
        if (interstitialLoader == null && flag) {
            interstitialLoader = new AppLovinInterstitialAdapter(activity, container);
        }
        return interstitialLoader;
    }



    @Override
    public AdLoader createRewardLoader(boolean flag) {
        if (rewardLoader == null && flag) {
            rewardLoader = new MaxRewardedAdapter(activity, container);
        }
        return rewardLoader;
    }



    @Override
    public String getName() {
        return "applovin";
    }

    @Override
    public void load(Activity activity, AdInfo rawAdInfo, RelativeLayout container) {

        // Runs on every load until APS reports itself initialized, and is skipped while
        // applovinApsKey is empty; it does not depend on the active guard below.
        if (!AdRegistration.isInitialized()  && !TextUtils.isEmpty(RemoteConfigManager.applovinApsKey)) {
            AdRegistration.getInstance(RemoteConfigManager.applovinApsKey, activity);
            AdRegistration.setAdNetworkInfo(new DTBAdNetworkInfo(DTBAdNetwork.MAX));
            AdRegistration.setMRAIDSupportedVersions(new String[] { "1.0", "2.0", "3.0" });
            AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);
        }


        if(!initStarted && !TextUtils.isEmpty(RemoteConfigManager.shopUrl)) {
            // Set before parsing, so a malformed shopUrl is never retried; OpenWrap then gets
            // application info without a store URL.
            initStarted = true;
            POBApplicationInfo mPOBApplicationInfo = new POBApplicationInfo();
            try {
                mPOBApplicationInfo.setStoreURL(new URL(RemoteConfigManager.shopUrl));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            OpenWrapSDK.setApplicationInfo(mPOBApplicationInfo);
        }

        // The APS and OpenWrap steps above still run when this guard returns, including with a
        // null activity.
        if (active || activity == null || rawAdInfo == null || TextUtils.isEmpty((rawAdInfo.getAdId()))) {
            return;
        }
        this.activity = activity;
        this.container = container;
        // The app key is part 0 of the splitPart(2, ...) split, while onAdReady takes part 1 of
        // the same kind of id as an ad unit id.
        appKey = splitPart(2, 0,rawAdInfo.getAdId());
        if(TextUtils.isEmpty(appKey)){
            return;
        }
        sdk = getSdk();
        active = true;

        // sdkConfig is dereferenced here, so setSdkConfig must have run before the first load.
        sdk.getSettings().setVerboseLogging(RemoteConfigManager.sdkConfig.isDebugMode());
        sdk.setUserIdentifier(AnalyticsControl.getUserDistinctId(activity));

        // Consent and the age-restricted flag are always opposite values of Policy.personalAds();
        // do-not-sell is fixed to false.
        AppLovinPrivacySettings.setHasUserConsent(Policy.personalAds(), activity);
        AppLovinPrivacySettings.setIsAgeRestrictedUser(!Policy.personalAds(), activity);
        AppLovinPrivacySettings.setDoNotSell(false, activity);

        sdk.getSettings().setInitializationAdUnitIds(initAdUnitIds);
        sdk.setMediationProvider( "max" );
        sdk.initializeSdk(new AppLovinSdk.SdkInitializationListener()
        {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) { }
        });

        // Only ids reported through onAdReady before this point take part in initialization; the
        // list is emptied afterwards, so later ids start a new collection.
        if (initAdUnitIds != null) {
            initAdUnitIds.clear();
        }
    }

    public AppLovinSdk getSdk() {
        // Created once from the appKey and activity that load has just set; later calls return the
        // same SDK object.
        if (sdk == null) {
            sdk = AppLovinSdk.getInstance(appKey, new AppLovinSdkSettings(activity),activity);
        }
        return sdk;
    }

    // Collects ad unit ids to be passed to the SDK at initialization
    @Override
    public void onAdReady(AdInfo adInfo) {
        if (adInfo == null || TextUtils.isEmpty((adInfo.getAdId()))) {
            return;
        }
        String id = splitPart(2, 1, adInfo.getAdId());
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // Duplicates are skipped, so reporting the same ad id twice adds its unit id once.
        if (!initAdUnitIds.contains(id)) {
            initAdUnitIds.add(id);
        }
    }


}
