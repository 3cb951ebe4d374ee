/*
 * Builds AdMob ad requests with consent extras and starts the Mobile Ads SDK once per init and
 * destroy cycle, using static methods and one volatile flag. The no-argument builders hand a new
 * Bundle to the overloads that take a bundle.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.os.Bundle;

import com.evreNix.utils.AdUtil;
import com.custom.policy.Policy;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import java.util.Arrays;

public class AdmobHelper {
    /**
     * Written by the synchronized init and by destroy, which is not synchronized; volatile makes
     * each write visible to the other thread.
     */
    public static volatile boolean mInited = false;
    public static AdRequest.Builder getBuilder() {
        return getBuilder(new Bundle());
    }

    public static PublisherAdRequest.Builder getAdaptiveBuilder() {
        return getAdaptiveBuilder(new Bundle());
    }

    public static AdRequest.Builder getBuilder(Bundle bundle) {
        // When personal ads are not allowed, the extras carry npa=1 and rdp=1, the AdMob keys for
        // non-personalized ads and restricted data processing; the caller's bundle is changed in
        // place.
        if (!Policy.personalAds()) {
            bundle.putString("npa", "1");
            bundle.putString("rdp", "1");
        }
        return new AdRequest
                .Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                ;
    }

    public static PublisherAdRequest.Builder getAdaptiveBuilder(Bundle bundle) {
        if (!Policy.personalAds()) {
            bundle.putString("npa", "1");
            bundle.putString("rdp", "1");
        }
        PublisherAdRequest.Builder builder;
        // Only the adaptive builder tags the request with the test device id, and only when one is
        // set.
        if(AdUtil.mAdmobTestDevice != null){
            builder = new PublisherAdRequest.Builder().addTestDevice(AdUtil.mAdmobTestDevice);
        }else {
            builder = new PublisherAdRequest.Builder();
        }
        return builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
    }

    public static synchronized void init(Activity activity, String adId){
        if(mInited){
            return;
        }
        // In debug mode the test device id is registered for all requests before the SDK starts.
        if(AdUtil.debug){
            RequestConfiguration requestConfiguration
                    = new RequestConfiguration.Builder()
                    .setTestDeviceIds(
                        Arrays.asList(
                                AdUtil.mAdmobTestDevice
                        ))
                    .build();
            MobileAds.setRequestConfiguration(requestConfiguration);
        }
        MobileAds.initialize(activity);
        mInited = true;
    }

    public static void destroy() {
        mInited = false;
    }
}
