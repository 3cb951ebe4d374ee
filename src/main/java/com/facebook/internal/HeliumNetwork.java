/*
 * Keeps the Helium (Chartboost) network as a lazily created singleton. It starts the SDK once from
 * credentials packed in the ad id and hands out one cached loader per ad format. A loader is built
 * only when the caller passes isCache true and the matching field is still null. Otherwise the
 * current field is returned, and it may be null.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.chartboost.heliumsdk.HeliumSdk;
import com.custom.policy.Policy;

/**
 * Chartboost广告
 */
public class HeliumNetwork extends AdSlotHolder {

    public static AdSlotHolder instance = null;

    public static AdSlotHolder getInstance() {
        if (instance == null) {
            instance = new HeliumNetwork();
        }
        return instance;
    }

    @Override
    public void release() {
        // Clearing the static instance after the base release makes the next getInstance build a
        // fresh holder.
        super.release();
        instance = null;
    }

    @Override
    public AdAdapter createInterstitialLoader(boolean isCache) {
        if (interstitialLoader == null && isCache) {
            interstitialLoader = new HeliumInterstitialAdapter(activity, container);
        }
        return interstitialLoader;
    }

    @Override
    public AdAdapter createOpenLoader(boolean isCache) {
        if (bannerLoader == null && isCache) {
            bannerLoader = new OpenAdAdapter(activity, container);
        }
        return bannerLoader;
    }

    @Override
    public AdAdapter createRewardLoader(boolean isCache) {
        if (rewardLoader == null && isCache) {
            rewardLoader = new HeliumBannerAdapter(activity, container);
        }
        return rewardLoader;
    }

    @Override
    public void load(Activity activity, AdInfoData adInfoData, RelativeLayout container) {
        if (active) {
            return;
        }
        if (adInfoData == null || TextUtils.isEmpty(adInfoData.getAdId())) {
            return;
        }
        this.activity = activity;
        this.container = container;
        // The id is split on '$' and needs at least three parts. "a$b$c" gives app id "a" and
        // signature "b". "a$b" or "a$b$" yields only two parts, because split drops trailing empty
        // strings. The array is then replaced by one holding nulls, so the empty check below ends
        // the load. Activity and container are already stored by that point.
        String[] parter = adInfoData.getAdId().split("\\$");
        if (parter == null || parter.length < 3) {
            parter = new String[3];
        }
        String appId = parter[0];
        String appSignature = parter[1];
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSignature)) {
            return;
        }
        // active is set before the asynchronous start, so repeat calls return at once. An
        // initialization error resets it, which lets a later load try again.
        active = true;
        HeliumSdk.start(activity, appId, appSignature, new HeliumSdk.HeliumSdkListener() {
            @Override
            public void didInitialize(Error error) {
                if (error != null) {
                    active = false;
                } else {
                    active = true;
                    HeliumSdk.setDebugMode(RemoteConfigManager.instance.isDebugMode());
                    HeliumSdk.setSubjectToCoppa(false);
                    HeliumSdk.setSubjectToGDPR(false);
                    HeliumSdk.setUserHasGivenConsent(Policy.personalAds());
                }
            }
        });
    }

    @Override
    public String getName() {
        return "helium";
    }
}
