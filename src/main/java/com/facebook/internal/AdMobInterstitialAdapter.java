/*
 * Registers AdMob as one ad slot holder, kept as a lazily created static singleton that release
 * clears. load stores the activity and container once, registers test devices in test mode and
 * initializes the Mobile Ads SDK; later calls do nothing while active stays true. The banner
 * loader is an AdMobNativeAdapter built from that stored activity and container, so load has to
 * run first.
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

public class AdMobInterstitialAdapter extends AdSlotHolder {
    public static AdSlotHolder instance;

    public static AdSlotHolder getInstance() {
        if (null == instance) {
            instance = new AdMobInterstitialAdapter();
        }
        return instance;
    }

    @Override
    public void release() {
        super.release();
        instance = null;
    }

    public static AdRequest buildAdRequest() {
        Bundle extras = new Bundle();
        // When personal ads are not allowed, the AdMob extras ask for non-personalized ads and
        // restricted data processing; otherwise the bundle stays empty.
        if (!Policy.personalAds()) {
            extras.putString("npa", "1");
            extras.putString("rdp", "1");
        }
        return new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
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

        // In test mode the configured test device id is registered globally through MobileAds
        // before initialization.
        if (RemoteConfigManager.sdkConfig.isTestMode()) {
            RequestConfiguration conf = new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList(RemoteConfigManager.sdkConfig.getTestDeviceId()))
                    .build();
            MobileAds.setRequestConfiguration(conf);
        }

        MobileAds.initialize(activity);

        active = true;
    }

    @Override
    public AdAdapter createBannerLoader(boolean force) {
        // Without force, a loader that was never created stays null and null is returned.
        if (null == bannerLoader && force) {
            bannerLoader = new AdMobNativeAdapter(activity, container);
        }
        return bannerLoader;
    }

    @Override
    public String getName() {
        return "fulladmob";
    }
}
