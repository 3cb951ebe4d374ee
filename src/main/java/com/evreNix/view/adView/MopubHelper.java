/*
 * Sets up the MoPub SDK once and routes rewarded-video callbacks to a listener chosen by ad unit
 * id. init posts the SDK setup to the UI thread and installs one global rewarded listener that
 * looks up the listener for each event's unit in mListeners, which setRewardListener fills and
 * onDestroy empties. Because the state is static and shared, a second init does nothing until
 * onDestroy has reset the flag. The ad views call refreshUserConsent just before each request.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.custom.policy.Policy;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.MoPubReward;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MopubHelper {
    /**
     * Maps an ad unit id to the listener that gets its rewarded-video events; read on every SDK
     * callback.
     */
    public static Map<String, MoPubRewardedVideoListener> mListeners = new HashMap<>(2);
    public static volatile boolean mInited = false;

    public static MoPubRewardedVideoListener mRewardedVideoListener = null;

    /**
     * Synchronized with the flag check so two ad views that initialise at the same time run the
     * SDK setup only once; the unitId of the first caller is the one passed to SdkConfiguration.
     */
    public synchronized static void init(final Activity activity, final String unitId) {
        if(mInited)
            return;

        mListeners.clear();
        // Set before the UI runnable executes, so a later call returns at once even if the SDK
        // setup has not run yet.
        mInited = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SdkConfiguration sdkConfiguration =
                        new SdkConfiguration.Builder(unitId).build();
                MoPub.initializeSdk(activity, sdkConfiguration, null);
                MoPub.onCreate(activity);

                // Forwards every rewarded video event to the listener registered for that ad unit
                MoPubRewardedVideos.setRewardedVideoListener(new MoPubRewardedVideoListener() {
                    @Override
                    public void onRewardedVideoLoadSuccess(@NonNull String s) {
                        // Events for a unit with no registered listener are dropped.
                        MoPubRewardedVideoListener listener = mListeners.get(s);
                        if (listener != null)
                            listener.onRewardedVideoLoadSuccess(s);
                    }

                    @Override
                    public void onRewardedVideoLoadFailure(@NonNull String s, @NonNull MoPubErrorCode moPubErrorCode) {
                        MoPubRewardedVideoListener listener = mListeners.get(s);
                        if (listener != null)
                            listener.onRewardedVideoLoadFailure(s, moPubErrorCode);
                    }

                    @Override
                    public void onRewardedVideoStarted(@NonNull String s) {
                        MoPubRewardedVideoListener listener = mListeners.get(s);
                        if (listener != null)
                            listener.onRewardedVideoStarted(s);
                    }

                    @Override
                    public void onRewardedVideoPlaybackError(@NonNull String s, @NonNull MoPubErrorCode moPubErrorCode) {
                        MoPubRewardedVideoListener listener = mListeners.get(s);
                        if (listener != null)
                            listener.onRewardedVideoPlaybackError(s, moPubErrorCode);
                    }

                    @Override
                    public void onRewardedVideoClicked(@NonNull String s) {
                        MoPubRewardedVideoListener listener = mListeners.get(s);
                        if (listener != null)
                            listener.onRewardedVideoClicked(s);
                    }

                    @Override
                    public void onRewardedVideoClosed(@NonNull String s) {
                        MoPubRewardedVideoListener listener = mListeners.get(s);
                        if (listener != null)
                            listener.onRewardedVideoClosed(s);
                    }

                    @Override
                    public void onRewardedVideoCompleted(@NonNull Set<String> set, @NonNull MoPubReward moPubReward) {
                        // The completion event carries a set of unit ids; each listener found is
                        // called once per matching key and receives the whole set, not just its
                        // own id.
                        for (String key: set) {
                            MoPubRewardedVideoListener listener = mListeners.get(key);
                            if (listener != null)
                                listener.onRewardedVideoCompleted(set, moPubReward);
                        }
                    }
                });
            }
        });
    }

    /**
     * Clears the flag and the routing map, so the next init runs the full SDK setup again and
     * listeners must be registered again.
     */
    public static void onDestroy() {
        mInited = false;
        mRewardedVideoListener = null;
        mListeners.clear();
    }

    public static void refreshUserConsent() {
        PersonalInfoManager personalInformationManager = MoPub.getPersonalInformationManager();
        // Consent is revoked only when GDPR applies and Policy.personalAds() returns false; in
        // every other case it is granted. Any exception, including one from a null manager, is
        // swallowed so that loading goes on.
        try {
            if (personalInformationManager.gdprApplies() && !Policy.personalAds())
                personalInformationManager.revokeConsent();
            else
                personalInformationManager.grantConsent();
        } catch (Exception ignored) {}
    }

    public static void setRewardListener(String id, MoPubRewardedVideoListener listener) {
        // Null listeners and empty ids are ignored, and the first listener for an id is kept: a
        // later registration for the same id is dropped rather than replacing it.
        if (listener == null || TextUtils.isEmpty(id) || mListeners.containsKey(id))
            return;

        mListeners.put(id, listener);
    }
}
