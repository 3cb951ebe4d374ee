/*
 * Keeps one HyBid manager, but only creates it when the HyBid SDK class can be loaded. Otherwise
 * getInstance returns null and callers must check for it. load reads an id from the ad id, sets
 * test mode and skip offsets, and initialises HyBid on the UI thread. The create methods then
 * build cached interstitial, open and banner adapters on the stored activity and container.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.custom.policy.Policy;
import com.calbetor.lib.base.Tools;

import net.pubnative.lite.sdk.HyBid;

public class PubnativeAdManager extends AdSlotHolder {

    public static AdSlotHolder instance;

    public static AdSlotHolder getInstance() {
        if (instance == null) {
            // If the class check fails, instance stays null and the check repeats on every call.
            if (Tools.canGetClass("net.pubnative.lite.sdk.HyBid")) {
                instance = new PubnativeAdManager();
            }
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
        if (interstitialLoader == null) {
            if (loadImmediately) {
                interstitialLoader = new HyBidInterstitialAdapter(activity, container);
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
                bannerLoader = new PubnativeOpenAd(activity, container);
            }
        }

        return bannerLoader;

    }

    @Override
    public AdAdapter createBannerLoader(boolean loadImmediately) {
        if (videoLoader == null) {
            if (loadImmediately) {
                videoLoader = new HyBidBannerAdapter2(activity, container);
            }
        }

        return videoLoader;
    }

    @Override
    public void load(final Activity ac, AdInfoData adInfoData, RelativeLayout layout) {
        if (active) {
            return;
        }

        // Unlike the other managers, active is set only after the id checks pass, so a load with a
        // missing id can be retried.
        if (adInfoData == null || TextUtils.isEmpty(adInfoData.getAdId())) {
            return;
        }

        activity = ac;
        container = layout;

        // Reads part 0 of the ad id through splitPart with a part count of 2.
        final String id = splitPart(2, 0, adInfoData.getAdId());

        if (TextUtils.isEmpty(id)) {
            return;
        }
        active = true;
        HyBid.setTestMode(RemoteConfigManager.sdkConfig.isDebug());
        HyBid.setHtmlInterstitialSkipOffset(3);
        HyBid.setVideoInterstitialSkipOffset(5);
        ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Initialisation runs in runOnUiThread. The consent calls below follow the
                // initialize call, not its callback.
                HyBid.initialize(id, ac.getApplication(), new HyBid.InitialisationListener() {
                    @Override
                    public void onInitialisationFinished(boolean success) {

                    }
                });

                // Consent is granted only when personalAds is true. Nothing is set otherwise.
                if (Policy.personalAds()) {
                    HyBid.getUserDataManager().grantConsent();
                    HyBid.getUserDataManager().setIABUSPrivacyString("0");
                }
            }
        });


    }


    @Override
    public String getName() {
        return "pubnativebid";
    }
}
