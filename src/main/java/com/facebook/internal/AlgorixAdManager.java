/*
 * Keeps one ad manager for the nornelix SDK. It initialises that SDK from a '$'-separated ad id
 * and hands out cached interstitial, open, rewarded and banner adapters that share the stored
 * activity and container. load must run before the create methods, or the adapters are built with
 * a null activity and container. release clears the active flag and drops the singleton, so the
 * next getInstance builds a fresh manager.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.custom.policy.Policy;
import com.nornelix.api.AlxAdSDK;
import com.nornelix.api.AlxSdkInitCallback;

/**
 * Singleton wrapper for the nornelix SDK; the one instance holds the activity, the container and
 * the cached adapters.
 */
public class AlgorixAdManager extends AdSlotHolder {
    public static AlgorixAdManager instance = null;

    public static AlgorixAdManager getInstance() {
        if (instance == null) {
            instance = new AlgorixAdManager();
        }
        return instance;
    }

    @Override
    public void release() {
        super.release();
        // Reset so a later load on this object is not stopped by the active guard.
        active = false;
        instance = null;
    }

    @Override
    public AdAdapter createInterstitialLoader(boolean loadImmediately) {
        // Each create method returns the cached adapter. When nothing is cached and
        // loadImmediately is false, it returns null instead of building one.
        if (interstitialLoader == null) {
            if (loadImmediately) {
                interstitialLoader = new AlxInterstitialAdapter(activity, container);
            }
        }

        return interstitialLoader;
    }

    @Override
    public AdAdapter createOpenLoader(boolean loadImmediately) {
        // The open-ad adapter is cached in the bannerLoader field. createBannerLoader below caches
        // the banner adapter in videoLoader.
        if (bannerLoader == null) {
            if (loadImmediately) {
                bannerLoader = new AlgorixOpenAd(activity, container);
            }
        }

        return bannerLoader;

    }

    @Override
    public AdAdapter createRewardLoader(boolean loadImmediately) {
        if (rewardLoader == null) {
            if (loadImmediately) {
                rewardLoader = new AlgorixRewardedVideoAd(activity, container);
            }
        }

        return rewardLoader;
    }

    @Override
    public AdAdapter createBannerLoader(boolean loadImmediately) {
        if (videoLoader == null) {
            if (loadImmediately) {
                videoLoader = new AlxBannerAdapter(activity, container);
            }
        }

        return videoLoader;
    }

    @Override
    public void load(Activity ac, AdInfoData adInfoData, RelativeLayout layout) {
        // active is set before any validation. A load whose ad id is missing or malformed
        // therefore still blocks every later load on this instance.
        if (active) {
            return;
        }

        active = true;

        activity = ac;
        container = layout;

        if (adInfoData == null || TextUtils.isEmpty(adInfoData.getAdId())) {

            return;
        }

        // The ad id is expected as four '$'-separated parts
        if (adInfoData.getAdId().split("\\$").length != 4) {
            return;
        }

        if (Policy.personalAds()) {
            AlxAdSDK.setSubjectToGDPR(true);
            AlxAdSDK.setBelowConsentAge(true);
            AlxAdSDK.setUserConsent("1");
        } else {
            AlxAdSDK.setSubjectToGDPR(false);
            AlxAdSDK.setBelowConsentAge(false);
            AlxAdSDK.setUserConsent("0");
        }
        String privacy = "1YNN";
        AlxAdSDK.subjectToUSPrivacy(privacy);
        // For an id "a$b$c$d", appid is "a", appToken is "b" and slotId is "c". The fourth part is
        // not read here.
        String idInfo = adInfoData.getAdId();
        String[] ids = idInfo.split("\\$");
        String appid = "", appToken = "", slotId = "";
        if (ids.length >= 4) {
            appid = ids[0];
            appToken = ids[1];
            slotId = ids[2];
        }


        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(appToken) || TextUtils.isEmpty(slotId)) {
            return;
        }

        // If the SDK reports that it is already initialised, init is not called again and no
        // callback fires.
        if (AlxAdSDK.isSDKInit()) {
            return;
        }

        String serverUrl = "https://raftingadx.svr.nornelix.com/rtb";
        AlxAdSDK.init(activity.getApplicationContext(), serverUrl, appid, appToken, slotId, new AlxSdkInitCallback() {
            @Override
            public void onInit(boolean status, String s) {
                // The same message is logged whatever the status flag holds.
                AdLogger.log("algorix init success.s=" + s);
            }
        });
    }


    @Override
    public String getName() {
        return "algorix";
    }
}
