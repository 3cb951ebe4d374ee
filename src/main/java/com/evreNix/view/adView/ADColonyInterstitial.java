/*
 * Wraps an AdColony interstitial zone in the AdViewBase lifecycle. The constructor splits the ad
 * id into an app key and a zone id and queues the zone with ADColonyHelper. loadAd configures the
 * SDK through the helper and requests an ad. mListener keeps the filled ad and turns SDK callbacks
 * into the base class's load, show, click and close reports. showAd plays the held ad on the UI
 * thread behind a mask, and onDestroy releases it together with the helper's shared state.
 */
package com.evreNix.view.adView;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.evreNix.listener.OnCallbackListener;
import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;

public class ADColonyInterstitial extends AdViewBase {
    public String mAppK;
    public String mPlacementId;
    public AdColonyInterstitial mInterstitialAd;

    public ADColonyInterstitial(@NonNull AdInfoData adInfoData, String adUnitId) {
        super(adInfoData, adUnitId);
        String[] pIds = spiltID(2, getAdId());
        mAppK = pIds[0];
        mPlacementId = pIds[1];
        // The zone has to be queued before any loadAd, because ADColonyHelper.init returns without
        // configuring the SDK while its queue is empty; configure receives every zone queued so
        // far, and then the queue is cleared.
        ADColonyHelper.addInitPlacementID(mPlacementId);
    }

    @Override
    public void loadAd() {
        // Both halves of the split id are required: the app key is passed to configure and the
        // zone id is passed to the request.
        if (TextUtils.isEmpty(mPlacementId) || TextUtils.isEmpty(mAppK)) {
            logMessage(AdColony.class.getSimpleName(), 0, "mPlacementId || mAppk  is null");
            adLoadFailed();
            return;
        }
        if (hasUsefulAd()) {
            adLoaded();
        } else {
            if (!isLoading()) {
                recordLoading();
                ADColonyHelper.init(mInsActivity, mAppK);
                AdColony.requestInterstitial(mPlacementId, mListener);
                sendRequestEvent();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This resets the helper's configured flag and nulls its zone queue and reward listener
        // map, which are static and so shared with every other AdColony view.
        ADColonyHelper.onDestroy();

        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }
    }

    @Override
    public void showAd(final Object[] parameter) {
        super.showAd(parameter);
        // With no ad held, the call reports a load failure instead of showing anything.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd != null) {
                    showMaskBeforeAd(new OnCallbackListener() {
                        @Override
                        public void onCallback() {
                            mInterstitialAd.show();
                        }
                    });
                } else {
                    adLoadFailed();
                }
            }
        });
    }

    public AdColonyInterstitialListener mListener = new AdColonyInterstitialListener() {
        @Override
        public void onRequestFilled(AdColonyInterstitial ad) {
            // A newer fill replaces the held ad, so the previous one is destroyed first and only
            // one ad is kept at a time.
            if (mInterstitialAd != null) {
                mInterstitialAd.destroy();
                mInterstitialAd = null;
            }
            mInterstitialAd = null;
            mInterstitialAd = ad;
            adLoaded(true);
        }

        @Override
        public void onRequestNotFilled(AdColonyZone zone) {
            logMessage(AdColony.class.getSimpleName(), 0, "onRequestNotFilled");
            adLoadFailed();
        }

        @Override
        public void onClicked(AdColonyInterstitial ad) {
            adClicked();
        }

        @Override
        public void onExpiring(AdColonyInterstitial ad) {
            logMessage(AdColony.class.getSimpleName(), 0, "onExpiring");
            // Only the held ad is destroyed, and an expiring ad that was already replaced is left
            // alone; a load failure is reported in either case.
            if (mInterstitialAd == ad) {
                mInterstitialAd.destroy();
                mInterstitialAd = null;
            }
            adLoadFailed();
        }

        @Override
        public void onOpened(AdColonyInterstitial ad) {
            adShowed();
        }

        @Override
        public void onClosed(AdColonyInterstitial ad) {
            adClosed();
        }

        @Override
        public void onIAPEvent(AdColonyInterstitial ad, String product_id, int engagement_type) {

        }

        @Override
        public void onLeftApplication(AdColonyInterstitial ad) {

        }
    };

}
