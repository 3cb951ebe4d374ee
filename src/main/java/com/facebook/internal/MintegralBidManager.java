/*
 * Holds the Mintegral bidding loaders as a process-wide singleton and starts the Mintegral SDK.
 * getInstance creates the instance lazily, and release clears it so the next call builds a fresh
 * one. load stores the activity and container, then needs an ad id with at least three
 * dollar-separated parts whose first two are non-empty. It runs SDK init on the UI thread behind a
 * static flag, so init happens at most once per process. The create methods lazily build and cache
 * the per-format loaders.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.Map;

public class MintegralBidManager extends AdSlotHolder {

    public static MintegralBidManager instance;

    /**
     * The instance is created on the first call and reused until release clears the static field.
     */
    public static MintegralBidManager getInstance() {
        if (instance == null) {
            instance = new MintegralBidManager();
        }
        return instance;
    }

    @Override
    public String getName() {
        return "mintegralbid";
    }

    @Override
    public AdAdapter createInterstitialLoader(boolean create) {
        // Each create method builds its loader only when its field is null and create is true;
        // otherwise it returns the field as is, which may be null.
        if (null == interstitialLoader && create) {
            interstitialLoader = new MintegralBannerBid(activity, container);
        }
        return interstitialLoader;
    }

    @Override
    public AdAdapter createBannerLoader(boolean create) {
        if (null == videoLoader && create) {
            videoLoader = new MintegralInterstitialBid(activity, container);
        }
        return videoLoader;
    }

    @Override
    public AdAdapter createOpenLoader(boolean create) {
        if (null == bannerLoader && create) {
            bannerLoader = new MintegralRewardBid(activity, container);
        }
        return bannerLoader;
    }

    @Override
    public AdAdapter createRewardLoader(boolean create) {
        if (null == rewardLoader && create) {
            rewardLoader = new MintegralSplashBid(activity, container);
        }
        return rewardLoader;
    }

    @Override
    public void release() {
        super.release();
        this.instance = null;
    }

    @Override
    public void load(Activity activity, AdInfoData ad, RelativeLayout container) {
        // Once active, later calls return at once, so the activity, container and ids from the
        // first accepted call stay in use.
        if (active) {
            return;
        }

        if (null == ad || TextUtils.isEmpty(ad.getAdId())) {
            return;
        }

        this.activity = activity;
        this.container = container;

        // The id is split on a literal dollar sign. Fewer than three parts are replaced by an
        // all-null array, which fails the check below, so "a$b" returns without init.
        String[] config = ad.getAdId().split("\\$");
        if (config.length < 3) {
            config = new String[3];
        }
        if (TextUtils.isEmpty(config[0]) || TextUtils.isEmpty(config[1])) {
            return;
        }
        active = true;
        // The static flag lets only the first call ever reach SDK init; it is set before init
        // reports back, so a failed init is not retried.
        if (!RemoteConfigManager.dummyVolatileFlag) {
            RemoteConfigManager.dummyVolatileFlag = true;
            MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
            // config[1] and config[0] are passed to the SDK in that order.
            final Map sdMap = sdk.getMBConfigurationMap(config[1], config[0]);
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sdk.init(sdMap, activity, new SDKInitStatusListener() {

                        @Override
                        public void onInitFail(String message) {
                            // Init results are only logged, and active stays true either way.
                            AdLogger.log("SDKInitStatusBidFail" + message);
                        }

                        @Override
                        public void onInitSuccess() {
                            AdLogger.log("SDKInitStatusBid->onInitSuccess");
                        }
                    });
                }
            });
        }
    }
}
