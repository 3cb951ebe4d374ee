/*
 * Loads and shows a Chartboost rewarded ad through the RewardedVideoAd2 base class. tryLoad takes
 * the placement from the ad id, builds a Rewarded object whose callback passes Chartboost events
 * to the base hooks, and calls cache(). onShowRequested sets the ready flag from the cache state,
 * and onAdRequested shows the cached ad on the UI thread. Both request methods read the
 * placementName and chartboostRewarded fields that tryLoad fills, so they report failure until a
 * load has got past its checks.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ads.Rewarded;
import com.chartboost.sdk.callbacks.RewardedCallback;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.ClickError;
import com.chartboost.sdk.events.ClickEvent;
import com.chartboost.sdk.events.DismissEvent;
import com.chartboost.sdk.events.ImpressionEvent;
import com.chartboost.sdk.events.RewardEvent;
import com.chartboost.sdk.events.ShowError;
import com.chartboost.sdk.events.ShowEvent;

/**
 * Ad Loader
 */
public class ChartboostRewardedAdapter extends RewardedVideoAd2 {

    /**
     * Replaced on each tryLoad that reaches construction and null before that, so the request
     * methods take their failure branches until then.
     */
    public Rewarded chartboostRewarded;
    /**
     * Index 2 of the three parts that splitPart returns for the ad id; an empty value stops
     * tryLoad with onLoadFailed.
     */
    public String placementName;


    public ChartboostRewardedAdapter(Activity activity, RelativeLayout container) {
        super(activity, container);
    }

    //显示广告原始信息
    public void onAdRequested(final Object[] param) {
        super.onAdRequested(param);
        // The check runs inside the base helper's UI-thread runnable, with the same three
        // conditions that onShowRequested uses.
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(placementName) && chartboostRewarded != null && chartboostRewarded.isCached()) {
                    chartboostRewarded.show();
                } else {
                    // An ad that is not available calls both onFailed and onLoadFailed, in that
                    // order.
                    onFailed();
                    onLoadFailed();
                }
            }
        });

    }

    @Override
    public void onShowRequested() {
        super.onShowRequested();
        // ready is assigned inside the posted runnable, so a read made right after this method
        // returns may still see the previous value.
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(placementName) && chartboostRewarded != null && chartboostRewarded.isCached()) {
                    ready = true;
                } else {
                    ready = false;
                }
            }
        });
    }

    @Override
    public void tryLoad(final AdInfoData param, final AdFailCallback listener) {
        // When scheduleRetry returns true, this call stops here and makes no callback of its own.
        if (scheduleRetry(param, listener)) {
            return;
        }
        // A missing activity or empty id returns without any callback, unlike the empty-placement
        // case below, which calls onLoadFailed.
        if (activity == null || TextUtils.isEmpty(param.getAdId())) {
            return;
        }
        // splitPart is asked for three parts and index 2, the last, is taken as the placement.
        String[] units = splitPart(3,adInfo.getAdId());
        placementName = units[2];
        if (TextUtils.isEmpty(placementName)) {
            onLoadFailed();
            return;
        }
        // Each load creates a new Rewarded with a new callback, and passes null as the third
        // constructor argument.
        chartboostRewarded = new Rewarded(placementName, new RewardedCallback() {
            @Override
            public void onAdLoaded(@NonNull CacheEvent cacheEvent, @Nullable CacheError cacheError) {
                if (cacheError == null) {
                    onLoaded();
                }else {
                    // Only NO_AD_FOUND sets adInfo.loaded before the failure is reported;
                    // reportError gets 0 as its code and the error code's name as its message.
                    if (cacheError.getCode() == CacheError.Code.NO_AD_FOUND) {
                        adInfo.loaded = true;
                    }
                    reportError(Chartboost.class.getSimpleName(), 0, cacheError.getCode().name());
                    onLoadFailed();
                }

            }

            @Override
            public void onAdDismiss(@NonNull DismissEvent dismissEvent) {
                onDismissed();
            }

            @Override
            public void onRewardEarned(final @NonNull RewardEvent rewardEvent) {
                onRewarded();
            }

            @Override
            public void onAdRequestedToShow(final @NonNull ShowEvent showEvent) {

            }

            @Override
            public void onAdShown(final @NonNull ShowEvent showEvent, final @Nullable ShowError showError) {
                // A show error calls onFailed and returns, so onShown runs only for a show without
                // error.
                if (showError != null) {
                    onFailed();
                    return;
                }
                onShown();
            }

            @Override
            public void onAdClicked(final @NonNull ClickEvent clickEvent, final @Nullable ClickError clickError) {
                onClicked();
            }

            @Override
            public void onImpressionRecorded(final @NonNull ImpressionEvent impressionEvent) {

            }
        }, null);
        // cache() starts the fetch; the outcome arrives in onAdLoaded above.
        chartboostRewarded.cache();

    }
}
