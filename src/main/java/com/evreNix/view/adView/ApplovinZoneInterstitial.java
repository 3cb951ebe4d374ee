/*
 * Loads a full-screen AppLovin ad for a placement through the shared SDK's ad service and holds it
 * in mAppLovinAd until it is shown. init splits the ad id and initializes the SDK. loadAd reuses a
 * usable ad or requests a new one. showAd renders the held ad through a dialog whose listeners
 * report display, click and close to AdViewBase. Closing the ad clears it, and onUpdateTimer
 * writes "true" or "false" to mAdReady depending on whether an ad is held.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

public class ApplovinZoneInterstitial extends AdViewBase {

    public String mAppK;
    public String mPlacementId;
    /**
     * The received ad that has not yet been closed; cleared in adHidden and in onDestroy.
     */
    public AppLovinAd mAppLovinAd;
    public AppLovinInterstitialAdDialog mAppLovinInterstitialAdDialog;

    public AppLovinAdLoadListener mAppLovinAdLoadListener;
    public AppLovinAdClickListener mAppLovinAdClickListener;
    public AppLovinAdDisplayListener mAppLovinAdDisplayListener;
    public AppLovinAdVideoPlaybackListener mAppLovinAdVideoPlaybackListener;

    public ApplovinZoneInterstitial(@NonNull AdInfoData adInfoData, String adWay) {
        super(adInfoData, adWay);

        mAppLovinAdLoadListener = new AppLovinAdLoadListener() {

            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                // Held here until showAd renders it.
                mAppLovinAd = appLovinAd;
                adLoaded(true);
            }

            @Override
            public void failedToReceiveAd(int i) {
                adLoadFailed();
                logMessage(AppLovinInterstitialAdDialog.class.getSimpleName(), i, "");
            }
        };

        mAppLovinAdClickListener = new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd appLovinAd) {
                ApplovinZoneInterstitial.this.adClicked();
            }
        };

        mAppLovinAdDisplayListener = new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
                adShowed();
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                // Dropping the shown ad makes mAdReady turn "false" on the next timer tick and
                // stops it from being shown again.
                mAppLovinAd = null;
                adClosed();
            }
        };

        mAppLovinAdVideoPlaybackListener = new AppLovinAdVideoPlaybackListener() {
            @Override
            public void videoPlaybackBegan(AppLovinAd appLovinAd) {
            }

            @Override
            public void videoPlaybackEnded(AppLovinAd appLovinAd, double v, boolean b) {
            }
        };
    }

    @Override
    public void init(Activity activity, RelativeLayout relativeLayout) {
        super.init(activity, relativeLayout);
        String[] keys = spiltID(2, getAdId());
        mAppK = keys[0];
        mPlacementId = keys[1];
        ApplovinNewHelper.init(mInsActivity, mAppK);
    }

    @Override
    public void loadAd() {
        // If the base class reports a usable ad, success is reported again without a new request.
        if (hasUsefulAd()) {
            adLoaded();
            return;
        }
        // Unlike the banner, a missing placement id is reported as a failed load.
        if (TextUtils.isEmpty(mPlacementId)) {
            adLoadFailed();
            return;
        }
        if (isLoading()) {
            return;
        }
        requestAd();
    }

    private void requestAd() {
        sendRequestEvent();
        recordLoading();
        // getApplovinInstance returns the instance created in init, so init must run before any
        // request.
        ApplovinNewHelper.getApplovinInstance().getAdService().loadNextAdForZoneId(mPlacementId, mAppLovinAdLoadListener);
    }

    @Override
    public void showAd(final Object[] os) {
        super.showAd(os);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAppLovinAd != null) {
                    // The dialog is created once and reused for later shows.
                    if (mAppLovinInterstitialAdDialog == null) {
                        mAppLovinInterstitialAdDialog = AppLovinInterstitialAd.create(ApplovinNewHelper.getApplovinInstance(), mInsActivity);
                    }
                    AppLovinInterstitialAdDialog mAppLovinInterstitialAdDialog = ApplovinZoneInterstitial.this.mAppLovinInterstitialAdDialog;
                    // Listeners are attached on every show, before showAndRender renders the held
                    // ad.
                    mAppLovinInterstitialAdDialog.setAdDisplayListener(mAppLovinAdDisplayListener);
                    mAppLovinInterstitialAdDialog.setAdClickListener(mAppLovinAdClickListener);
                    mAppLovinInterstitialAdDialog.setAdVideoPlaybackListener(mAppLovinAdVideoPlaybackListener);
                    mAppLovinInterstitialAdDialog.showAndRender(mAppLovinAd);
                } else {
                    // Showing with no held ad is reported as a failed load.
                    adLoadFailed();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ApplovinNewHelper.destroy();
        mAppLovinAd = null;
        mAppLovinInterstitialAdDialog = null;
    }

    @Override
    public void onUpdateTimer() {
        super.onUpdateTimer();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread, so mAdReady follows mAppLovinAd as it was set by the
                // listeners and by onDestroy.
                if (mAppLovinAd != null) {
                    mAdReady = "true";
                } else {
                    mAdReady = "false";
                }
            }
        });
    }
}
