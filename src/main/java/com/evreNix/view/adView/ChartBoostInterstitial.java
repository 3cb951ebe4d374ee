/*
 * Shows a Chartboost interstitial through AdViewBase. The constructor splits the id into an app
 * id, a signature and a placement location. loadAd starts the shared helper, registers mListener
 * under that location and caches the interstitial. Callbacks come back through the helper's
 * forwarding delegate and become base-class events. showAd shows a mask first and shows the
 * interstitial from the mask's callback.
 */
package com.evreNix.view.adView;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.evreNix.listener.OnCallbackListener;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

public class ChartBoostInterstitial extends AdViewBase {

    public String mAppK;
    public String mAssign;
    public String mPlacementId;

    public ChartBoostInterstitial(@NonNull AdInfoData adInfoData, String ID) {
        super(adInfoData, ID);

        // Unlike the AppLovin wrapper, the id is parsed here in the constructor; the three parts
        // go to init as app id and signature, and the third is the location.
        String[] arr = spiltID(3, getAdId());
        mAppK = arr[0];
        mAssign = arr[1];
        mPlacementId = arr[2];
    }

    @Override
    public void loadAd() {
        // Any empty part fails the load before the SDK is touched.
        if (TextUtils.isEmpty(mPlacementId) || TextUtils.isEmpty(mAppK) || TextUtils.isEmpty(mAssign)) {
            adLoadFailed();
            return;
        }

        if (hasUsefulAd()) {
            adLoaded();
            return;
        }

        ChartBoostHelper.init(mInsActivity, mAppK, mAssign);
        // Because the helper keeps only the first delegate for a location, only the first instance
        // that loads a given placement gets its callbacks.
        ChartBoostHelper.addDelageta(mPlacementId, mListener);
        if (!isLoading()) {
            sendRequestEvent();
            recordLoading();
            Chartboost.cacheInterstitial(mPlacementId);
        }
    }

    @Override
    public void onDestroy() {
        // Resets the shared helper, which empties the delegates of every location and makes the
        // next loadAd repeat the SDK setup.
        ChartBoostHelper.onDestroy();
    }

    public ChartboostDelegate mListener  = new ChartboostDelegate() {
        @Override
        public void didCacheInterstitial(String s) {
            adLoaded(true);
        }

        @Override
        public void didFailToLoadInterstitial(String s, CBError.CBImpressionError cbImpressionError) {
            adLoadFailed();
            // The failure is reported first, then the impression error's text is logged under the
            // Chartboost class name.
            logMessage(Chartboost.class.getName(), 0, cbImpressionError.toString());
        }

        @Override
        public void didDisplayInterstitial(String s) {
            adShowed();
        }

        @Override
        public void didClickInterstitial(String s) {
            adClicked();
        }

        @Override
        public void didCloseInterstitial(String s) {
            adClosed();
        }
    };


    @Override
    public void onUpdateTimer() {
        super.onUpdateTimer();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Polls the SDK's cache for this location on each timer tick.
                if (Chartboost.hasInterstitial(mPlacementId)) {
                    mAdReady = "true";
                } else {
                    mAdReady = "false";
                }
            }
        });
    }


    @Override
    public void showAd(Object[] args) {
        super.showAd(args);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Chartboost.hasInterstitial(mPlacementId)) {
                        showMaskBeforeAd(new OnCallbackListener() {
                            @Override
                            public void onCallback() {
                                // Runs only once the mask callback fires, so the mask always comes
                                // before the interstitial.
                                Chartboost.showInterstitial(mPlacementId);
                            }
                        });
                } else {
                    // Not ready at show time is reported as a load failure.
                    adLoadFailed();
                }
            }
        });
    }


}
