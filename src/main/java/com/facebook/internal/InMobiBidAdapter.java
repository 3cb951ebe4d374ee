/*
 * Holds the InMobi slot adapters as a lazily created singleton and starts the InMobi SDK. load
 * takes the app id from the first part of the ad id and, when the id is present, marks the holder
 * active so later calls return early. SDK initialization is guarded by a process-wide flag in
 * RemoteConfigManager, so it runs at most once even if the holder is released and rebuilt. The
 * outcome is only logged. Each create method builds its adapter on the first call with create true
 * and caches it.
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

public class InMobiBidAdapter extends AdSlotHolder {

    public static InMobiBidAdapter instance;
    
    public static InMobiBidAdapter getInstance() {
        if (instance == null) {
            instance = new InMobiBidAdapter();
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
        
        // Missing info or ad id, or an empty app id below, returns before active is set, so load
        // can be called again; in the empty-app-id case the activity and container are already
        // stored.
        if (info == null || TextUtils.isEmpty(info.getAdId())) {
            return;
        }

        activity = acti;
        container = cont;
        String appId = splitPart(2, 0, info.getAdId());
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        active = true;

        if (!RemoteConfigManager.inMobiInitialized) {
            // The flag is set before init is called, so a failed init is not retried by later
            // loads.
            RemoteConfigManager.inMobiInitialized = true;

            // Consent values are passed as written; a JSONException while building them is
            // printed, and init goes ahead with whatever was put.
            JSONObject consent = new JSONObject();
            try {
                consent.put("gdpr_consent_available", true);
                consent.put("gdpr", "0");
                consent.put("gdpr_consent", "<< consent in IAB format >>");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            InMobiSdk.init(acti, appId, consent, new SdkInitializationListener() {
                @Override
                public void onInitializationComplete(@Nullable Error error) {
                    if (error != null) {
                        AdLogger.log("InMobi Init failed -" + error.getMessage());
                    } else {
                        AdLogger.log("InMobi Init Successful");
                    }
                }
            });
        }
    }
    
    @Override
    public String getName() {
        return "inmobibid";
    }

    @Override
    public AdAdapter createInterstitialLoader(boolean create) {
        if (interstitialLoader == null && create) {
            interstitialLoader = new InMobiInterstitialAdapter3(activity, container);
        }
        return interstitialLoader;
    }

    @Override
    public AdAdapter createOpenLoader(boolean create) {
        // The open adapter is the InMobi-based app-open fallback, cached in the bannerLoader
        // field.
        if (bannerLoader == null && create) {
            bannerLoader = new AppOpenFallbackAdapter(activity, container);
        }
        return bannerLoader;
    }

    @Override
    public AdAdapter createBannerLoader(boolean create) {
        if (videoLoader == null && create) {
            videoLoader = new InMobiBannerAd(activity, container);
        }
        return videoLoader;
    }

    @Override
    public AdAdapter createRewardLoader(boolean create) {
        if (rewardLoader == null && create) {
            rewardLoader = new InMobiInterstitialAdapter4(activity, container);
        }
        return rewardLoader;
    }
}
