/*
 * Holds the HyBid network slot as a singleton that exists only when the HyBid SDK class can be
 * loaded. load stores the activity and container, takes the app token from the ad id and
 * initializes HyBid once on the UI thread. The interstitial, open and banner loaders are created
 * lazily from that stored activity and container, and only when force is true.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.custom.policy.Policy;
import com.calbetor.lib.base.Tools;

import net.pubnative.lite.sdk.HyBid;

public class PubnativeNetwork extends AdSlotHolder {

    public static AdSlotHolder instance;

    public static AdSlotHolder getInstance() {
        // Creation is gated on Tools.canGetClass for the HyBid class; when that check fails, null
        // is returned on every call.
        if (null == instance && Tools.canGetClass("net.pubnative.lite.sdk.HyBid")) {
            instance = new PubnativeNetwork();
        }
        return instance;
    }

    @Override
    public void release() {
        super.release();
        instance = null;
    }

    @Override
    public AdAdapter createInterstitialLoader(boolean force) {
        if (null == interstitialLoader && force) {
            interstitialLoader = new PubnativeInterstitialAdapter(activity, container);
        }
        return interstitialLoader;
    }

    @Override
    public AdAdapter createOpenLoader(boolean force) {
        if (null == openLoader && force) {
            openLoader = new AppOpenAdapter2(activity, container);
        }
        return openLoader;
    }

    @Override
    public void load(final Activity activity, AdInfoData data, RelativeLayout container) {
        if (active) {
            return;
        }
        if (data == null) {
            return;
        }
        if (TextUtils.isEmpty(data.getAdId())) {
            return;
        }
        this.activity = activity;

        this.container = container;

        // The app token is part 0 of the two-part split of the ad id; an empty token leaves the
        // network inactive.
        final String appToken = splitPart(2, 0, data.getAdId());
        if (TextUtils.isEmpty(appToken)) {
            return;
        }
        // active is set before the asynchronous initialization, so a repeated load is ignored even
        // while initialization is still running.
        active = true;
        HyBid.setTestMode(RemoteConfigManager.sdkConfig.isTestMode());
        HyBid.setHtmlInterstitialSkipOffset(3);
        HyBid.setVideoInterstitialSkipOffset(5);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HyBid.initialize(appToken, activity.getApplication(), new HyBid.InitialisationListener() {
                    @Override
                    public void onInitialisationFinished(boolean success) {

                    }
                });
                // Consent is granted and the US privacy string set only when personal ads are
                // allowed; the initialization result itself is ignored.
                if (Policy.personalAds()) {
                    HyBid.getUserDataManager().grantConsent();
                    HyBid.getUserDataManager().setIABUSPrivacyString("0");
                }
            }
        });
    }

    @Override
    public AdAdapter createBannerLoader(boolean force) {
        if (null == bannerLoader && force) {
            bannerLoader = new HyBidBannerAdapter(activity, container);
        }
        return bannerLoader;
    }

    @Override
    public String getName()  {  return "pubnative";   }
}
