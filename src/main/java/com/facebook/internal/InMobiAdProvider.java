/*
 * Initializes the InMobi SDK from an app id taken from a raw ad id and provides one lazily cached
 * loader per ad format. load marks the instance active once an app id is found. SDK initialization
 * is guarded by a process-wide flag in RemoteConfigManager, so a new instance after release does
 * not initialize again.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import org.json.JSONException;
import org.json.JSONObject;

public class InMobiAdProvider extends BaseAdProvider {
    public static InMobiAdProvider instance;

    public static InMobiAdProvider getInstance() {
        if (instance == null) {
            instance = new InMobiAdProvider();
        }
        return instance;
    }


    @Override
    public void release() {
        super.release();
        instance = null;
    }

    @Override
    public AdLoader createVideoLoader(boolean flag) {
        // Each loader is built only when flag is true and none is cached.
        if (videoLoader == null && flag) {
            videoLoader = new InMobiBannerAdapter(activity, container);
        }
        return videoLoader;
    }

    @Override
    public AdLoader createBannerLoader(boolean flag) {
        if (bannerLoader == null && flag) {
            bannerLoader = new AppOpenAdapterC(activity, container);
        }
        return bannerLoader;
    }


    @Override
    public AdLoader createInterstitialLoader(boolean flag) {
        if (interstitialLoader == null && flag) {
            interstitialLoader = new InMobiInterstitialAdapter(activity, container);
        }
        return interstitialLoader;
    }

    @Override
    public AdLoader createRewardLoader(boolean flag) {
        if (rewardLoader == null && flag) {
            rewardLoader = new InMobiInterstitialAdapter2(activity, container);
        }
        return rewardLoader;
    }

    @Override
    public String getName() {
        return "inmobi";
    }

    @Override
    public void load(Activity activity, AdInfo rawAdInfo, RelativeLayout container) {
        if (active || rawAdInfo == null || TextUtils.isEmpty((rawAdInfo.getAdId()))) {
            return;
        }
        this.activity = activity;
        this.container = container;
        // Part 0 of the splitPart(2, ...) split is the app id; an empty part stops before active
        // is set, so a later load can retry.
        String appId = splitPart(2, 0,rawAdInfo.getAdId());
        if(TextUtils.isEmpty(appId)){
            return;
        }
        active = true;
        // The SDK is initialized only once per process
        if(!RemoteConfigManager.inMobiInitialized) {
            // The flag is raised before init starts, so a failed initialization reported to the
            // listener is only logged, never retried.
            RemoteConfigManager.inMobiInitialized = true;
            // Consent is passed as a JSON object with consent marked available and gdpr set to
            // "0"; a JSONException would leave the object partly filled, but init still runs.
            JSONObject consentObject = new JSONObject();
            try {
                consentObject.put("gdpr_consent_available", true);
                consentObject.put("gdpr", "0");
                consentObject.put("gdpr_consent", "<< consent in IAB format >>");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            InMobiSdk.init(activity, appId, consentObject, new SdkInitializationListener() {
                @Override
                public void onInitializationComplete(@Nullable Error error) {
                    if (null != error) {
                        AdLogger.log("InMobi Init failed -" + error.getMessage());
                    } else {
                        AdLogger.log("InMobi Init Successful");
                    }
                }
            });
        }
    }
}
