/*
 * Shows an IronSource demand-only interstitial for one placement. The ad id splits into an app key
 * and a placement id. loadAd starts the shared helper and registers mListener under the placement,
 * so the helper routes SDK events back here as base-class callbacks. showAd checks readiness again
 * on the UI thread and shows the ad after the mask callback, and lifecycle calls go to the helper.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.evreNix.listener.OnCallbackListener;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;

/**
 * ironsource插页
 */
public class IronSourceInterstitial extends AdViewBase {

    /**
     * Part 0 of the ad id split into two by spiltID; passed to the SDK as the app key.
     */
    public String mAppK;
    /**
     * Part 1 of the split ad id; the key for readiness, loading, showing and listener routing.
     */
    public String mPlacementId;

    public IronSourceInterstitial(@NonNull AdInfoData data, String adId) {
        super(data, adId);
        final String[] split = spiltID(2, getAdId());
        mAppK = split[0];
        mPlacementId = split[1];
    }

    @Override
    public String isReady() {
        // Returned as a string: "true" only when a placement id exists and the SDK reports it
        // ready.
        String result = "false";
        if (mPlacementId != null) {
            if (IronSource.isISDemandOnlyInterstitialReady(mPlacementId)) {
                result = "true";
            }
        }
        return result;
    }

    @Override
    public void showAd(Object[] args) {
        super.showAd(args);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null placement or an ad that is not ready at show time is reported as a load
                // failure.
                if (mPlacementId != null) {
                    if (IronSource.isISDemandOnlyInterstitialReady(mPlacementId)) {
                        // The SDK show call runs inside the mask callback, so the ad opens only
                        // after showMaskBeforeAd calls back.
                        showMaskBeforeAd(new OnCallbackListener() {
                            @Override
                            public void onCallback() {
                                IronSource.showISDemandOnlyInterstitial(mPlacementId);
                            }
                        });
                        return;
                    }
                }
                adLoadFailed();
            }
        });
    }

    @Override
    public void loadAd() {
        // A null or empty placement id or app key skips the SDK entirely and reports a load
        // failure at once.
        if (!TextUtils.isEmpty(mPlacementId)) {
            if (!TextUtils.isEmpty(mAppK)) {
                // A cached ad that is still usable is reported as loaded without a new request;
                // the check happens before isLoading.
                // Init and listener registration come before the load call, so the SDK has a
                // route for this placement's ready or failed event.
                IronSourceHelper.initSDK(mInsActivity, mAppK);
                IronSourceHelper.addInterstitialListener(mPlacementId, mListener);
                if (hasUsefulAd()) {
                    adLoaded();
                } else {
                    if (isLoading()) {
                        return;
                    }
                    recordLoading();
                    sendRequestEvent();
                    IronSource.loadISDemandOnlyInterstitial(mPlacementId);
                }
                return;
            }
        }

        adLoadFailed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared listener maps and init flag for every IronSource ad, not just this
        // one.
        IronSourceHelper.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        final Activity activity = mInsActivity;
        if (activity != null) {
            // Skipped when no activity is set; the helper also drops it if another IronSource ad
            // passed a pause on in the last 10 ms.
            IronSourceHelper.onPause(activity);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        final Activity activity = mInsActivity;
        if (activity != null) {
            IronSourceHelper.onResume(activity);
        }
    }

    /**
     * Registered by loadAd under mPlacementId; the helper's forwarder calls it, and each SDK event
     * maps to one base-class callback.
     */
    public ISDemandOnlyInterstitialListener mListener = new ISDemandOnlyInterstitialListener() {
        @Override
        public void onInterstitialAdClicked(String id) {
            adClicked();
        }

        @Override
        public void onInterstitialAdClosed(String id) {
            adClosed();
        }

        @Override
        public void onInterstitialAdLoadFailed(String id, IronSourceError error) {
            adLoadFailed();
            logMessage(IronSource.class.getName(), error.getErrorCode(), error.getErrorMessage());
        }

        @Override
        public void onInterstitialAdOpened(String id) {
            adShowed();
        }

        @Override
        public void onInterstitialAdReady(String id) {
            adLoaded(true);
        }

        // Logged, then reported as a load failure, as showAd does when the ad is not ready.
        @Override
        public void onInterstitialAdShowFailed(String id, IronSourceError error) {
            logMessage(IronSource.class.getSimpleName(), error.getErrorCode(), error.getErrorMessage());
            adLoadFailed();
        }
    };
}
