/*
 * Connects the IronSource demand-only SDK to many ad objects through static shared state. initSDK
 * starts the SDK once, sets consent and installs one SDK-wide interstitial listener and one
 * rewarded video listener. Each listener passes an event on to the per-placement listener stored
 * in a map under the event's id. Ad objects call initSDK and then an add method before they load.
 * onDestroy resets the flag and the maps, so the next initSDK starts the SDK again, and onPause
 * and onResume pass lifecycle calls to the SDK at most once per 10 ms.
 */
package com.evreNix.view.adView;

import android.app.Activity;

import com.custom.policy.Policy;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;
import com.calbetor.lib.base.Tools;

import java.util.HashMap;

public class IronSourceHelper {

    /**
     * Set after the SDK init call and cleared by onDestroy; while it is true, initSDK does
     * nothing, so the app key, consent and SDK listeners are set once per init cycle.
     */
    public static volatile boolean                 mInited;
    /**
     * Maps placement id to interstitial listener; it is null until the first initSDK, so
     * addInterstitialListener must run after initSDK, and onDestroy replaces it with an empty map.
     */
    public static HashMap<String, ISDemandOnlyInterstitialListener> mInterstitialListenerMap;
    /**
     * Rewarded video counterpart of the interstitial map, with the same null-before-init rule.
     */
    public static HashMap<String, ISDemandOnlyRewardedVideoListener> mRewardViewListenerMap;
    /**
     * Time in ms of the last pause passed to the SDK; it starts at 0, so the first call always
     * passes the 10 ms check.
     */
    public static       long                       mPauseLastTime;
    public static       long                       mResumeLastTime;

    /**
     * Keeps the first listener registered for an id and ignores later ones, so if two ad objects
     * share a placement, only the first one receives its events.
     */
    public static synchronized void addInterstitialListener(String id, ISDemandOnlyInterstitialListener listener) {
        if (!mInterstitialListenerMap.containsKey(id)) {
            mInterstitialListenerMap.put(id, listener);
        }
    }

    public static synchronized void addRewardVideoListener(String id, ISDemandOnlyRewardedVideoListener listener) {
        if (!mRewardViewListenerMap.containsKey(id)) {
            mRewardViewListenerMap.put(id, listener);
        }
    }

    /**
     * True when Tools.canGetClass reports that the IronSource SDK class named here can be
     * obtained.
     */
    public static boolean support() {
        return Tools.canGetClass("com.ironsource.mediationsdk.IronSource");
    }

    public static synchronized void initSDK(Activity activity, String appKey) {
        if (!mInited) {
            // Both units start in demand-only mode under one app key; a different key passed later
            // is ignored until onDestroy clears mInited.
            IronSource.initISDemandOnly(activity, appKey, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.INTERSTITIAL);
            mInited = true;
            mRewardViewListenerMap = new HashMap<>(2);
            mInterstitialListenerMap = new HashMap<>(2);
            // Consent is read from Policy once per init cycle; this class does not push later
            // changes to the SDK.
            IronSource.setConsent(Policy.personalAds());

            // Each event is looked up by placement id and passed on; events for ids with no
            // registered listener are dropped.
            IronSource.setISDemandOnlyInterstitialListener(new ISDemandOnlyInterstitialListener() {
                @Override
                public void onInterstitialAdClicked(String id) {
                    if (mInterstitialListenerMap.containsKey(id)) {
                        mInterstitialListenerMap.get(id).onInterstitialAdClicked(id);
                    }
                }

                @Override
                public void onInterstitialAdClosed(String id) {
                    if (mInterstitialListenerMap.containsKey(id)) {
                        mInterstitialListenerMap.get(id).onInterstitialAdClosed(id);
                    }
                }

                @Override
                public void onInterstitialAdLoadFailed(String id, IronSourceError error) {
                    if (mInterstitialListenerMap.containsKey(id)) {
                        mInterstitialListenerMap.get(id).onInterstitialAdLoadFailed(id, error);
                    }
                }

                @Override
                public void onInterstitialAdOpened(String id) {
                    if (mInterstitialListenerMap.containsKey(id)) {
                        mInterstitialListenerMap.get(id).onInterstitialAdOpened(id);
                    }
                }

                @Override
                public void onInterstitialAdReady(String id) {
                    if (mInterstitialListenerMap.containsKey(id)) {
                        mInterstitialListenerMap.get(id).onInterstitialAdReady(id);
                    }
                }

                @Override
                public void onInterstitialAdShowFailed(String id, IronSourceError error) {
                    if (mInterstitialListenerMap.containsKey(id)) {
                        mInterstitialListenerMap.get(id).onInterstitialAdShowFailed(id, error);
                    }
                }
            });

            // Routes rewarded video events by placement id in the same way, dropping events for
            // unregistered ids.
            IronSource.setISDemandOnlyRewardedVideoListener(new ISDemandOnlyRewardedVideoListener() {
                @Override
                public void onRewardedVideoAdClicked(String id) {
                    if (mRewardViewListenerMap.containsKey(id)) {
                        mRewardViewListenerMap.get(id).onRewardedVideoAdClicked(id);
                    }
                }

                @Override
                public void onRewardedVideoAdClosed(String id) {
                    if (mRewardViewListenerMap.containsKey(id)) {
                        mRewardViewListenerMap.get(id).onRewardedVideoAdClosed(id);
                    }
                }

                @Override
                public void onRewardedVideoAdLoadFailed(String id, IronSourceError error) {
                    if (mRewardViewListenerMap.containsKey(id)) {
                        mRewardViewListenerMap.get(id).onRewardedVideoAdLoadFailed(id, error);
                    }
                }

                @Override
                public void onRewardedVideoAdLoadSuccess(String id) {
                    if (mRewardViewListenerMap.containsKey(id)) {
                        mRewardViewListenerMap.get(id).onRewardedVideoAdLoadSuccess(id);
                    }
                }

                @Override
                public void onRewardedVideoAdOpened(String id) {
                    if (mRewardViewListenerMap.containsKey(id)) {
                        mRewardViewListenerMap.get(id).onRewardedVideoAdOpened(id);
                    }
                }

                @Override
                public void onRewardedVideoAdRewarded(String id) {
                    if (mRewardViewListenerMap.containsKey(id)) {
                        mRewardViewListenerMap.get(id).onRewardedVideoAdRewarded(id);
                    }
                }

                @Override
                public void onRewardedVideoAdShowFailed(String id, IronSourceError error) {
                    if (mRewardViewListenerMap.containsKey(id)) {
                        mRewardViewListenerMap.get(id).onRewardedVideoAdShowFailed(id, error);
                    }
                }
            });
        }
    }

    /**
     * A call within 10 ms of the last one passed on is dropped, so an interstitial pausing at 1000
     * ms and a rewarded video pausing at 1004 ms give the SDK one pause; onResume follows the same
     * rule with its own timestamp.
     */
    public static synchronized void onPause(Activity activity) {
        final long                           curMs = System.currentTimeMillis();
        if (curMs - mPauseLastTime > 10) {
            IronSource.onPause(activity);
            mPauseLastTime = curMs;
        }
    }

    public static synchronized void onResume(Activity activity) {
        final long                           curMs = System.currentTimeMillis();
        if (curMs - mResumeLastTime > 10) {
            IronSource.onResume(activity);
            mResumeLastTime = curMs;
        }
    }

    /**
     * Every IronSource ad object shares this state, so destroying any one clears the listeners of
     * all placements and makes the next initSDK start the SDK again; new empty maps keep later add
     * and forward calls off null.
     */
    public static synchronized void onDestroy() {
        mInited = false;
        if (mRewardViewListenerMap != null) {
            mRewardViewListenerMap.clear();
            mRewardViewListenerMap = new HashMap<>(2);
        }

        if (mInterstitialListenerMap != null) {
            mInterstitialListenerMap.clear();
            mInterstitialListenerMap = new HashMap<>(2);
        }
    }
}
