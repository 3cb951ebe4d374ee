/*
 * Lazily created singleton that starts the Vungle SDK with an app key taken from the ad id and
 * then sends the consent choice. Each create method builds its loader only when force is true and
 * no loader exists yet, then returns the stored one.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.custom.policy.Policy;
import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

/**
 * Singleton holder for an ad network SDK
 */
public class VungleAdapter extends AdSlotHolder {

    public static AdSlotHolder instance;

    @Override
    public String getName() {
        return "vungle";
    }

    /**
     * The holder is built on the first call; release clears it, so the next call builds a fresh
     * holder.
     */
    public static AdSlotHolder getInstance() {
        if(instance == null)
            instance = new VungleAdapter();

        return instance;
    }

    @Override
    public void release() {
        super.release();

        instance = null;
    }

    @Override
    public AdAdapter createInterstitialLoader(boolean force) {
        if(interstitialLoader == null && force)
            interstitialLoader = new s5(activity, container);

        return interstitialLoader;
    }

    @Override
    public AdAdapter createBannerLoader(boolean force) {
        if(videoLoader == null && force)
            videoLoader = new t5(activity, container);

        return videoLoader;
    }

    @Override
    public AdAdapter createRewardLoader(boolean force) {
        if(rewardLoader == null && force)
            rewardLoader = new w5(activity, container);

        return rewardLoader;
    }

    @Override
    public AdAdapter createOpenLoader(boolean force) {
        if(bannerLoader == null && force)
            bannerLoader = new v5(activity, container);

        return bannerLoader;
    }

    @Override
    public void load(Activity activity, AdInfoData config, RelativeLayout containerView) {
        // active blocks repeat loads. It is set before the async init returns, and only an init
        // error clears it, which lets load run again.
        if(active || config == null || TextUtils.isEmpty(config.getAdId()))
            return;

        this.activity = activity;
        this.container = containerView;

        // The app key is segment 0 of a two-part split of the ad id. An empty key returns before
        // active is set.
        String appKey = splitPart(2, 0, config.getAdId());
        if(TextUtils.isEmpty(appKey))
            return;

        active = true;

        Vungle.init(appKey, activity.getApplicationContext(), new InitCallback() {
            @Override
            public void onSuccess() {
                active = true;
            }

            @Override
            public void onError(VungleException throwable) {
                active = false;
            }

            @Override
            public void onAutoCacheAdAvailable(String placementId) {
            }
        });
        // Consent is sent right after init starts, whatever the result of init. It is opted in
        // only when Policy.personalAds() is true.
        Vungle.updateConsentStatus(Policy.personalAds() ? Vungle.Consent.OPTED_IN : Vungle.Consent.OPTED_OUT, null);
    }
}
