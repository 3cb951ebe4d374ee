/*
 * Holds one set of Pangle ad adapters behind a lazily created static instance and initialises the
 * Pangle SDK once per instance. load runs on the UI thread and records the activity and container
 * that the create methods pass to new adapters. It then initialises TTAdSdk with an app id taken
 * from the ad id. The create methods build each adapter on demand and cache it in a field. release
 * clears the static instance, and discountPrice lowers a bid by a random amount.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.Random;

/** Bid price factory */
public class BidPriceFactory extends AdSlotHolder {

    public static BidPriceFactory instance = null;

    /** default name */
    @Override
    public String getName() {
        return "tiktokbid";
    }

    /** create interstitial loader */
    @Override
    public AdAdapter createInterstitialLoader(boolean newIfNull) {
        // A cached adapter is always returned when present; with newIfNull false a missing one
        // stays null.
        if (interstitialLoader == null && newIfNull) {
            interstitialLoader = new PangleFullScreenAdapter(activity, container);
        }
        return interstitialLoader;
    }

    /** create open loader */
    @Override
    public AdAdapter createOpenLoader(boolean newIfNull) {
        if (bannerLoader == null && newIfNull) {
            bannerLoader = new OpenAdAdapter2(activity, container);
        }
        return bannerLoader;
    }

    /** create rewarded */
    @Override
    public AdAdapter createRewardLoader(boolean newIfNull) {
        if (rewardLoader == null && newIfNull) {
            rewardLoader = new PangleRewardedAdapter(activity, container);
        }
        return rewardLoader;
    }

    /** create banner */
    @Override
    public AdAdapter createBannerLoader(boolean newIfNull) {

        if (videoLoader == null && newIfNull) {
            videoLoader = new TikTokBannerAdapter(activity, container);
        }
        return videoLoader;
    }

    /**
     * Free all resources
     */
    @Override
    public void release() {
        super.release();
        // Clearing the static field makes the next getInstance build a new factory.
        instance = null;
    }

    /**
     * Init instance
     */
    public static BidPriceFactory getInstance() {
        if (instance == null) {
            instance = new BidPriceFactory();
        }
        return instance;
    }

    /**
     * Init
     */
    @Override
    public void load(final Activity activity, final AdInfoData adInfo, final RelativeLayout container) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // active blocks a second init; it is set only after a non-empty app id, so a call
                // that returns earlier can be retried.
                if (active || adInfo == null || TextUtils.isEmpty(adInfo.getAdId())) { return; }

                // Stored before the id check, so the create methods receive these even when init
                // is skipped for an empty app id.
                BidPriceFactory.this.activity = activity;
                BidPriceFactory.this.container = container;

                // The app id is part 0 of a two-part split of the ad id.
                String id = BidPriceFactory.this.splitPart(2, 0, adInfo.getAdId());
                if (TextUtils.isEmpty(id)) {
                    return;
                }

                active = true;
                // create a new config
                TTAdConfig config = new TTAdConfig.Builder()
                        .appId(id)
                        .useTextureView(true)
                        .coppa(0)
                        .setGDPR(0)
                        .debug(RemoteConfigManager.sdkConfig.isDebugMode())
                        .build();
                TTAdSdk.init(activity, config, null);
            }
        });
    }

    /**
     * Allocate price
     */
    public double discountPrice(double origin) {
        // rand falls in [0.1, 0.5).
        double rand = new Random().nextDouble() * 0.4 + 0.1;

        // half
        double allocate = origin / 2;
        // The cut never exceeds half the origin, so the result is at least origin/2; e.g. origin
        // 1.0 and rand 0.3 give 0.7, while origin 0.2 and rand 0.3 take the else branch and give
        // 0.1.
        double decre = Math.min(allocate, rand);

        if (origin > rand) {
            return origin - decre;
        } else {
            return allocate;
        }
    }
}
