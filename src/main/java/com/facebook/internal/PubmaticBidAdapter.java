/*
 * Singleton that sets up the PubMatic OpenWrap SDK and hands out ad adapters. getInstance creates
 * the singleton only when the OpenWrapSDK class can be found, RemoteConfigManager.shopUrl is
 * non-empty and the SDK level is above JELLY_BEAN_MR2, and release clears it. load sets the GDPR
 * flag and the store URL on the UI thread, once while active is set. Each create method builds its
 * adapter lazily when internal is true and otherwise returns the field as it is, which may be
 * null.
 */
package com.facebook.internal;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.custom.policy.Policy;
import com.calbetor.lib.base.Tools;
import com.pubmatic.sdk.common.OpenWrapSDK;
import com.pubmatic.sdk.common.models.POBApplicationInfo;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Pubmatic SDK 初始化工具
 */
public class PubmaticBidAdapter extends AdSlotHolder {

    /**
     * Null until getInstance's conditions hold; release sets it back to null.
     */
    public static AdSlotHolder me;

    public static AdSlotHolder getInstance() {
        if (me == null && Tools.canGetClass("com.pubmatic.sdk.common.OpenWrapSDK") && !TextUtils.isEmpty(RemoteConfigManager.shopUrl) && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            me = new PubmaticBidAdapter();
        }
        return me;
    }

    @Override
    public String getName() {
        return "pubmaticbid";
    }

    @Override
    public void load(final Activity activity, AdInfoData adInfo, final RelativeLayout mContainer) {
        // active is set before the runnable is posted, so a second call made while the first is
        // still pending returns here.
        if (active || TextUtils.isEmpty(RemoteConfigManager.shopUrl)) {
            return;
        }
        active = true;
        this.activity = activity;
        this.container = mContainer;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If active is cleared before the runnable runs, the SDK is left unconfigured.
                if (active) {
                    active = true;
                    //is GDPR consent given by the app or not
                    OpenWrapSDK.setGDPREnabled(Policy.personalAds());
                    //Application store URL
                    POBApplicationInfo poba = new POBApplicationInfo();
                    try {
                        // A malformed shopUrl only logs the stack trace, and the info object
                        // without a store URL is still passed to setApplicationInfo.
                        poba.setStoreURL(new URL(RemoteConfigManager.shopUrl));
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    OpenWrapSDK.setApplicationInfo(poba);
                }
            }

        });
    }

    @Override
    public void release() {
        super.release();
        // Clearing me after the base release lets the next getInstance build a new instance.
        me = null;
    }

    @Override
    public AdAdapter createInterstitialLoader(final boolean internal) {
        if (interstitialLoader == null && internal) {
            // The interstitial slot is filled with an AppOpenAdProvider.
            interstitialLoader = new AppOpenAdProvider(activity, container);
        }
        return interstitialLoader;
    }

    @Override
    public AdAdapter createOpenLoader(final boolean internal) {
        // The open-ad adapter is kept in the bannerLoader field.
        if (bannerLoader == null && internal) {
            bannerLoader = new OpenAdProvider(activity, container);
        }
        return bannerLoader;
    }

    @Override
    public AdAdapter createRewardLoader(final boolean internal) {
        if (rewardLoader == null && internal) {
            rewardLoader = new PubMaticRewardedAdapter2(activity, container);
        }
        return rewardLoader;
    }

    @Override
    public AdAdapter createBannerLoader(final boolean internal) {
        // The banner adapter is kept in the videoLoader field.
        if (videoLoader == null && internal) {
            videoLoader = new PubMaticBannerAdapter(activity, container);
        }
        return videoLoader;
    }
}
