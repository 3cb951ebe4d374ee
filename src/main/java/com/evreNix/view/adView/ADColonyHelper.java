package com.evreNix.view.adView;

import android.app.Activity;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.custom.policy.Policy;
import com.calbetor.lib.base.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide AdColony state shared by every interstitial and reward-video instance; the SDK is
 * configured once with all placement IDs collected before the first load.
 */
public class ADColonyHelper {
    public static volatile boolean mInited;
    public static Map<String, AdColonyRewardListener> mRewardListeners = new HashMap<>();
    public static List<String> mPlacementIdList;

    /**
     * Called from ad constructors, so every placement must be registered before any instance calls
     * init; later IDs are not passed to configure. Null and duplicate IDs are ignored.
     */
    public static void addInitPlacementID(String pID) {
        if (mPlacementIdList == null) {
            mPlacementIdList = new ArrayList<>();
        }
        if (null != pID
                && !mPlacementIdList.contains(pID)) {
            mPlacementIdList.add(pID);
        }
    }

    /**
     * Runs at most once until onDestroy resets mInited, and does nothing while no placement has
     * been registered, so a later call can still configure.
     */
    public static synchronized void init(Activity activity, String appKey) {
        if (!mInited) {
            if (mPlacementIdList == null
                    || mPlacementIdList.size() == 0) {
                return;
            }
            // Set before configure so a second caller entering after this point skips
            // configuration.
            mInited = true;
            String[] pIds = mPlacementIdList.toArray(new String[mPlacementIdList.size()]);
            // All params are optional: Declare the consent your app has received from the user
            AdColonyAppOptions appOptions = new AdColonyAppOptions()
                    .setPrivacyFrameworkRequired(AdColonyAppOptions.GDPR, false) // Specify whether the GDPR privacy framework should be applied for the user
                    .setPrivacyConsentString(AdColonyAppOptions.GDPR, Policy.personalAds() ? "1" : "0") // A string indicating whether the user has consented to device storage
                    .setPrivacyFrameworkRequired(AdColonyAppOptions.CCPA, false) // Specify whether the CCPA privacy framework should be applied for the user
                    .setPrivacyConsentString(AdColonyAppOptions.CCPA, Policy.personalAds() ? "1" : "0") // A string indicating whether the user has opt-ed out from the sale of their data
                    .setPrivacyFrameworkRequired(AdColonyAppOptions.COPPA, false); // Specify whether the user is underage
            AdColony.configure(activity, appOptions, appKey, pIds);

            // The list is only needed for configure; clearing it means IDs added afterwards wait
            // for the next init after onDestroy.
            mPlacementIdList.clear();

            AdColony.setRewardListener(mRewardListener);
        } else {
            return;
        }
    }

    /**
     * Resets the shared state, so destroying any single ad drops every zone's reward listener and
     * allows init to run again.
     */
    public static void onDestroy() {
        mInited = false;
        if (mPlacementIdList != null) {
            mPlacementIdList.clear();
            mPlacementIdList = null;
        }

        if (mRewardListeners != null) {
            mRewardListeners.clear();
            mRewardListeners = null;
        }
    }

    public static boolean support() {
        return Tools.canGetClass("com.adcolony.sdk.AdColony");
    }

    // Forwards each reward to the listener registered for its zone
    public static AdColonyRewardListener mRewardListener = new AdColonyRewardListener() {
        @Override
        public void onReward(AdColonyReward reward) {
            Map<String, AdColonyRewardListener> listeners = mRewardListeners;
            if (listeners == null) {
                return;
            }
            AdColonyRewardListener listener = listeners.get(reward.getZoneID());
            if (listener != null) {
                listener.onReward(reward);
            }
        }
    };

    /**
     * The first listener registered for a zone wins; later registrations for the same ID are
     * ignored.
     */
    public static void setRewardListener(String pId, AdColonyRewardListener listener) {
        if (mRewardListeners == null) {
            mRewardListeners = new HashMap<>();
        }
        AdColonyRewardListener adcRewardListener = mRewardListeners.get(pId);
        if (adcRewardListener == null) {
            mRewardListeners.put(pId, listener);
        }
    }
}
