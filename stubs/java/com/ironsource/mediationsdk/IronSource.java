// Stand-in for IronSource demand-only (com.ironsource.mediationsdk): no ad server; a load of an instance is
// filled when the app key and instance id are not empty, else fails. Answers go to the listener set for the
// ad type, on the main looper; show opens, (for rewarded video rewards,) and closes. Consent and the activity
// lifecycle calls have no effect.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;

import java.util.HashSet;
import java.util.Set;

public class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL }

    private static final int ERROR_NO_FILL = 1;
    private static final int ERROR_NOT_READY = 2;
    private static String appKey;
    private static ISDemandOnlyInterstitialListener interstitialListener;
    private static ISDemandOnlyRewardedVideoListener rewardedListener;
    private static final Set<String> interstitials = new HashSet<>();
    private static final Set<String> videos = new HashSet<>();

    /**
     * Only keeps the key: the activity and the listed ad units are ignored, so an ad unit that was
     * not listed still loads in this stub, unlike the real SDK, which sets up only the units
     * passed here.
     */
    public static void initISDemandOnly(Activity activity, String key, AD_UNIT... adUnits) {
        appKey = key;
    }

    public static void setConsent(boolean consent) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void setISDemandOnlyInterstitialListener(ISDemandOnlyInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setISDemandOnlyRewardedVideoListener(ISDemandOnlyRewardedVideoListener listener) {
        rewardedListener = listener;
    }

    public static boolean isISDemandOnlyInterstitialReady(String id) {
        return interstitials.contains(id);
    }

    public static void loadISDemandOnlyInterstitial(String id) {
        post(() -> {
            if (fills(id)) {
                interstitials.add(id);
                interstitialListener.onInterstitialAdReady(id);
            } else {
                interstitialListener.onInterstitialAdLoadFailed(id, new IronSourceError(ERROR_NO_FILL, "no fill for " + id));
            }
        });
    }

    public static void showISDemandOnlyInterstitial(String id) {
        if (!interstitials.remove(id)) {
            post(() -> interstitialListener.onInterstitialAdShowFailed(id, new IronSourceError(ERROR_NOT_READY, "no ad loaded for " + id)));
            return;
        }
        post(() -> interstitialListener.onInterstitialAdOpened(id));
        post(() -> interstitialListener.onInterstitialAdClosed(id));
    }

    public static boolean isISDemandOnlyRewardedVideoAvailable(String id) {
        return videos.contains(id);
    }

    public static void loadISDemandOnlyRewardedVideo(String id) {
        post(() -> {
            if (fills(id)) {
                videos.add(id);
                rewardedListener.onRewardedVideoAdLoadSuccess(id);
            } else {
                rewardedListener.onRewardedVideoAdLoadFailed(id, new IronSourceError(ERROR_NO_FILL, "no fill for " + id));
            }
        });
    }

    public static void showISDemandOnlyRewardedVideo(String id) {
        if (!videos.remove(id)) {
            post(() -> rewardedListener.onRewardedVideoAdShowFailed(id, new IronSourceError(ERROR_NOT_READY, "no ad loaded for " + id)));
            return;
        }
        post(() -> rewardedListener.onRewardedVideoAdOpened(id));
        post(() -> rewardedListener.onRewardedVideoAdRewarded(id));
        post(() -> rewardedListener.onRewardedVideoAdClosed(id));
    }

    private static boolean fills(String id) {
        return !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(id);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
