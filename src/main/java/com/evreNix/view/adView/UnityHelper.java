/*
 * Shares one Unity Ads SDK setup and one SDK listener among ad formats, and passes each SDK
 * callback to the listener registered for its placement id. initSdk initializes the SDK on the
 * first call. A later call that finds the SDK initialized commits consent metadata, once, guarded
 * by mCommited. show records the placement being shown, because error callbacks carry no placement
 * id. destroy clears the map and the flag, so the next setup registers and commits again. All
 * state is static and shared by every caller.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.text.TextUtils;

import com.evreNix.utils.AdUtil;
import com.custom.policy.Policy;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.unity3d.ads.metadata.MetaData;

import java.util.HashMap;
import java.util.Map;

public class UnityHelper {
    /**
     * These are the default placements the video formats use when their ad id has no "$" part.
     */
    public static final String PLACEMENT_REWARD_VIDEO = "rewardedVideo";
    public static final String PLACEMENT_VIDEO = "video";
    /**
     * This maps a placement id to its listener; the first registration for an id is kept.
     */
    public static Map<String, IUnityAdsExtendedListener> mListeners = new HashMap<>();
    public static boolean mCommited = false;
    /**
     * It is set by show and cleared when a placement finishes; it is the only way errors are
     * matched to a placement.
     */
    public static String mCurrentVideoId;

    public static void destroy() {
        mCommited = false;
        mListeners.clear();
    }

    /**
     * synchronized on the class, so setup calls from different ad formats run one at a time.
     */
    public synchronized static void initSdk(Activity activity, String appK) {
        if (!UnityAds.isInitialized()) {
            UnityAds.initialize(activity, appK);
            UnityAds.addListener(mListener);
            UnityAds.setDebugMode(AdUtil.debug);
        } else {
            // Consent is committed at most once until destroy resets the flag.
            if (mCommited) return;
            try {
                MetaData gdprMetaData = new MetaData(activity);
                // The same personalAds value is written to all three consent keys.
                gdprMetaData.set("gdpr.consent", Policy.personalAds());
                gdprMetaData.set("privacy.consent", Policy.personalAds());
                gdprMetaData.set("privacy.useroveragelimit", Policy.personalAds());
                gdprMetaData.commit();
                // The flag is set only after commit returns, so if an exception is thrown the next
                // call tries again.
                mCommited = true;
            } catch (Exception e) {

            }
        }
    }

    public static void setListener(String placementId, IUnityAdsExtendedListener listener) {
        // A null listener, an empty id or an id that is already registered is ignored.
        if (listener != null && !TextUtils.isEmpty(placementId) && !mListeners.containsKey(placementId)) {
            mListeners.put(placementId, listener);
        }
    }


    public static IUnityAdsExtendedListener mListener = new IUnityAdsExtendedListener() {
        @Override
        public void onUnityAdsReady(String placementId) {
            IUnityAdsListener listener = mListeners.get(placementId);
            if (listener != null) {
                listener.onUnityAdsReady(placementId);
            }
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            IUnityAdsListener listener = mListeners.get(placementId);
            if (listener != null) {
                listener.onUnityAdsStart(placementId);
            }
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            IUnityAdsListener listener = mListeners.get(placementId);
            if (listener != null) {
                listener.onUnityAdsFinish(placementId, finishState);
            }
            // Cleared after finishing, so a later error is not sent to this placement.
            mCurrentVideoId = null;
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
            // If show has not set a current placement, the error is passed to no one.
            if (!TextUtils.isEmpty(mCurrentVideoId)) {
                IUnityAdsListener listener = mListeners.get(mCurrentVideoId);
                if (listener != null) {
                    listener.onUnityAdsError(unityAdsError, message);
                }
            }
        }

        @Override
        public void onUnityAdsClick(String placementId) {
            IUnityAdsExtendedListener listener = mListeners.get(placementId);
            if (listener != null) {
                listener.onUnityAdsClick(placementId);
            }
        }

        @Override
        public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {
            IUnityAdsExtendedListener listener = mListeners.get(placementId);
            if (listener != null) {
                listener.onUnityAdsPlacementStateChanged(placementId, oldState, newState);
            }
        }
    };

    public  static void show(Activity activity, String placementId) {
        mCurrentVideoId = placementId;
        UnityAds.addListener(mListener);
        UnityAds.show(activity, placementId);
    }
}
