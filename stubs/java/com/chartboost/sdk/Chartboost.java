// Stand-in for Chartboost 8.x (com.chartboost.sdk): no ad server; caching a non-empty location is filled, an
// empty one fails. Answers go to the delegate set, on the main looper; show displays and closes the ad (a
// rewarded video also completes and is dismissed before it closes). Nothing is cached unasked (the code turns
// auto-caching off); data-use consent has no effect.
package com.chartboost.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.chartboost.sdk.Model.CBError;
import com.chartboost.sdk.Privacy.model.CCPA;
import com.chartboost.sdk.Privacy.model.GDPR;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    private static final int REWARD = 1;
    private static ChartboostDelegate delegate = new ChartboostDelegate() {
    };
    private static final Set<String> interstitials = new HashSet<>();
    private static final Set<String> videos = new HashSet<>();

    public static void addDataUseConsent(Context context, GDPR consent) {
    }

    public static void addDataUseConsent(Context context, CCPA consent) {
    }

    /**
     * This does nothing, so caching and showing work without it; the Chartboost SDK must be
     * started with a valid app id and signature before it can cache ads.
     */
    public static void startWithAppId(Context context, String appId, String appSignature) {
    }

    public static void setAutoCacheAds(boolean autoCacheAds) {
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void cacheInterstitial(String location) {
        post(() -> {
            if (TextUtils.isEmpty(location)) {
                delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
            } else {
                interstitials.add(location);
                delegate.didCacheInterstitial(location);
            }
        });
    }

    public static boolean hasInterstitial(String location) {
        return interstitials.contains(location);
    }

    /**
     * Unlike in the Chartboost SDK, the delegate is not asked here whether the interstitial may
     * display.
     */
    public static void showInterstitial(String location) {
        if (!interstitials.remove(location)) {
            post(() -> delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND));
            return;
        }
        post(() -> delegate.didDisplayInterstitial(location));
        post(() -> delegate.didCloseInterstitial(location));
    }

    public static void cacheRewardedVideo(String location) {
        post(() -> {
            if (TextUtils.isEmpty(location)) {
                delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
            } else {
                videos.add(location);
                delegate.didCacheRewardedVideo(location);
            }
        });
    }

    public static boolean hasRewardedVideo(String location) {
        return videos.contains(location);
    }

    public static void showRewardedVideo(String location) {
        if (!videos.contains(location) || !delegate.shouldDisplayRewardedVideo(location)) {
            post(() -> delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND));
            return;
        }
        videos.remove(location);
        post(() -> delegate.didDisplayRewardedVideo(location));
        // The reward amount is always the fixed REWARD, while in Chartboost it comes from the
        // location's setup.
        post(() -> delegate.didCompleteRewardedVideo(location, REWARD));
        post(() -> delegate.didDismissRewardedVideo(location));
        post(() -> delegate.didCloseRewardedVideo(location));
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
