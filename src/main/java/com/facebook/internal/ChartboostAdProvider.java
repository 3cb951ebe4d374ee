/*
 * Starts the Chartboost SDK from an app id and signature packed into a raw ad id, after passing
 * GDPR and CCPA consent derived from Policy.personalAds(). It also hands out one lazily cached
 * loader per ad format. A static instance is shared until release, and the inherited active flag
 * makes load a one-time step per instance.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.callbacks.StartCallback;
import com.chartboost.sdk.events.StartError;
import com.chartboost.sdk.privacy.model.CCPA;
import com.chartboost.sdk.privacy.model.GDPR;
import com.custom.policy.Policy;

public class ChartboostAdProvider extends BaseAdProvider {
    public static ChartboostAdProvider instance;

    public static ChartboostAdProvider getInstance() {
        // No class availability check is made here, so this never returns null.
        if (instance == null) {
            instance = new ChartboostAdProvider();
        }
        return instance;
    }



    @Override
    public void release() {
        super.release();
        if (instance != null) {
            instance = null;
        }
    }


    @Override
    public AdLoader createVideoLoader(boolean flag) {
        // Loaders are created only when flag is true and none is cached yet.
        if (videoLoader == null && flag) {
            videoLoader = new ChartboostBannerAdapter(activity, container);
        }
        return videoLoader;
    }


    @Override
    public AdLoader createBannerLoader(boolean flag) {
        if (bannerLoader == null && flag) {
            bannerLoader = new AppOpenAdapterB(activity, container);
        }
        return bannerLoader;
    }


    @Override
    public AdLoader createInterstitialLoader(boolean flag) {
        if (interstitialLoader == null && flag) {
            interstitialLoader = new ChartboostInterstitialAdapter(activity, container);
        }
        return interstitialLoader;
    }


    @Override
    public AdLoader createRewardLoader(boolean flag) {
        if (rewardLoader == null && flag) {
            rewardLoader = new ChartboostRewardedAdapter(activity, container);
        }
        return rewardLoader;
    }


    @Override
    public String getName() {
        return "chartboost";
    }

    @Override
    public void load(Activity activity, AdInfo rawAdInfo, RelativeLayout container) {
        if (active || rawAdInfo == null || TextUtils.isEmpty((rawAdInfo.getAdId()))) {
            return;
        }
        this.activity = activity;
        this.container = container;
        // Ad id holds "appId$appSignature$..."
        String[] appinfo = rawAdInfo.getAdId().split("\\$");
        // split never returns null and drops trailing empty parts. For example, "a$b$c" yields a
        // and b, while "a$b" or "a$b$" leave fewer than three parts and are replaced by three
        // nulls, so the check below returns.
        if (appinfo == null || appinfo.length < 3) {
            appinfo = new String[3];
        }
        if (TextUtils.isEmpty(appinfo[0]) || TextUtils.isEmpty(appinfo[1]) ) {
            return;
        }

        // Set only after the id checks, so an unusable id leaves the provider free to try another
        // load.
        active = true;

        // With personal ads on, this passes behavioral GDPR consent and CCPA opt-in to sale; with
        // them off, it passes non-behavioral consent and opt-out.
        Chartboost.addDataUseConsent(activity,
                new GDPR(Policy.personalAds() ? GDPR.GDPR_CONSENT.BEHAVIORAL : GDPR.GDPR_CONSENT.NON_BEHAVIORAL));

        Chartboost.addDataUseConsent(activity,
                new CCPA(Policy.personalAds() ? CCPA.CCPA_CONSENT.OPT_IN_SALE : CCPA.CCPA_CONSENT.OPT_OUT_SALE));

        Chartboost.startWithAppId(activity, appinfo[0], appinfo[1], new StartCallback() {
            @Override
            public void onStartCompleted(@Nullable StartError startError) {

            }
        });
    }




}
