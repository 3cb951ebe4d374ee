/*
 * Keeps the process-wide Chartboost setup and splits the SDK's single delegate into one delegate
 * per location. init runs its setup once while mInit is false: it sets consent, starts the SDK,
 * turns off auto-caching, installs mListener and creates the location map. Ad classes call init
 * and then addDelageta with their location. mListener looks up each callback's location in the map
 * and forwards the call. onDestroy clears the flag and the map, so the next init repeats the whole
 * setup and drops every registration.
 */
package com.evreNix.view.adView;

import android.content.Context;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.chartboost.sdk.Privacy.model.CCPA;
import com.chartboost.sdk.Privacy.model.GDPR;
import com.custom.policy.Policy;

import java.util.HashMap;

public class ChartBoostHelper {

    /**
     * Null until init runs, so any access before then throws; onDestroy leaves it empty.
     */
    public static HashMap<String, ChartboostDelegate> mListenerMap;

    public static void addDelageta(String str,ChartboostDelegate listener){
      // The first delegate registered for a location wins, and later registrations for the same
      // key are ignored.
      if(mListenerMap.get(str) == null){
          mListenerMap.put(str, listener);
      }
    }

    public static boolean support(){
        // Always true, with no check of the SDK or the device.
        return true;
    }

    // Forwards SDK callbacks to the delegate registered for the location
    public static ChartboostDelegate mListener = new ChartboostDelegate() {

        @Override
        public void didCacheInterstitial(String s) {
            // A callback for a location with no registered delegate is dropped without notice;
            // each forwarding method follows this same lookup.
            if(mListenerMap.get(s) != null){
                mListenerMap.get(s).didCacheInterstitial(s);
            }
        }

        @Override
        public void didDisplayInterstitial(String s) {
            if(mListenerMap.get(s) != null){
                mListenerMap.get(s).didDisplayInterstitial(s);
            }
        }

        @Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError impressionError) {
            if(mListenerMap.get(location) != null){
                // The location is the map key, and the impression error is passed on unchanged.
                mListenerMap.get(location).didFailToLoadInterstitial(location, impressionError);
            }
        }

        @Override
        public void didCloseInterstitial(String s) {
            if(mListenerMap.get(s) != null){
                mListenerMap.get(s).didCloseInterstitial(s);
            }
        }

        @Override
        public void didClickInterstitial(String s) {
            if(mListenerMap.get(s) != null){
                mListenerMap.get(s).didClickInterstitial(s);
            }
        }

        @Override
        public void didCacheRewardedVideo(String s) {
            if(mListenerMap.get(s) != null){
                mListenerMap.get(s).didCacheRewardedVideo(s);
            }
        }

        @Override
        public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
            if(mListenerMap.get(location) != null){
                mListenerMap.get(location).didFailToLoadRewardedVideo(location, error);
            }
        }

        @Override
        public void didDismissRewardedVideo(String s) {
            if(mListenerMap.get(s) != null){
                mListenerMap.get(s).didDismissRewardedVideo(s);
            }
        }

        @Override
        public void didCloseRewardedVideo(String s) {
            if(mListenerMap.get(s) != null){
                mListenerMap.get(s).didCloseRewardedVideo(s);
            }
        }

        @Override
        public void didClickRewardedVideo(String s) {
            if(mListenerMap.get(s) != null){
                mListenerMap.get(s).didClickRewardedVideo(s);
            }
        }

        @Override
        public void didCompleteRewardedVideo(String location, int reward) {
            if(mListenerMap.get(location) != null){
                // The reward amount from the SDK is forwarded as given.
                mListenerMap.get(location).didCompleteRewardedVideo(location, reward);
            }
        }

        @Override
        public void didDisplayRewardedVideo(String location) {
            if(mListenerMap.get(location) != null){
                mListenerMap.get(location).didDisplayRewardedVideo(location);
            }
        }
    };

    /**
     * volatile so that a reset in onDestroy is visible to the unsynchronized readers of the flag.
     */
    public static volatile boolean mInit;

    /**
     * synchronized together with the flag check, so concurrent first calls start the SDK once;
     * while mInit is true, a call with a different appId or signature changes nothing.
     */
    public static synchronized void init(Context context, String appId, String appSignature) {
        if (!mInit) {
            // Both consents follow Policy.personalAds(): true gives behavioral and opt-in-sale,
            // false gives non-behavioral and opt-out-sale. Both are set before startWithAppId.
            Chartboost.addDataUseConsent(context, new GDPR(Policy.personalAds() ? GDPR.GDPR_CONSENT.BEHAVIORAL : GDPR.GDPR_CONSENT.NON_BEHAVIORAL));
            Chartboost.addDataUseConsent(context, new CCPA(Policy.personalAds() ? CCPA.CCPA_CONSENT.OPT_IN_SALE : CCPA.CCPA_CONSENT.OPT_OUT_SALE));
            Chartboost.startWithAppId(context, appId, appSignature);
            // With auto-caching off, ads are fetched only by explicit cacheInterstitial calls.
            Chartboost.setAutoCacheAds(false);
            Chartboost.setDelegate(mListener);
            // The map is created after the delegate is installed, and a fresh map replaces any
            // earlier one.
            mListenerMap = new HashMap<>(2);
            mInit = true;
        }
    }

    public static void onDestroy(){
        mInit = false;
        if(mListenerMap != null) {
            mListenerMap.clear();
            // The null check lets onDestroy run before any init; afterwards the map is empty but
            // non-null.
            mListenerMap = new HashMap<>(2);
        }
    }
}
