/*
 * Shows Ad Manager interstitials, with the load deferred until show time. When handleCached
 * declines, showAd loads an AdManagerInterstitialAd on the UI thread. The load callback keeps the
 * ad and reports success or failure through the base class. onEvent later shows the ad on the UI
 * thread with the full-screen callback attached. interstitialAd is the state these steps share:
 * load failure, show failure and clearActivity all clear it, after which onEvent fails instead of
 * showing.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AdManagerInterstitialAdapter extends InterstitialAdapter2
{
    public AdManagerInterstitialAd interstitialAd;
    public AdManagerInterstitialAdLoadCallback loadCallback = new AdManagerInterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(@NonNull AdManagerInterstitialAd adManagerInterstitialAd) {
            interstitialAd = adManagerInterstitialAd;
            succeedLoad();
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // Load error code 3 still marks adInfo.loaded true before the failure is reported and
            // logged.
            if(3==loadAdError.getCode()){
                adInfo.loaded=true;
            }
            interstitialAd = null;
            failLoad();
            logLoad(InterstitialAd.class.getName(), loadAdError.getCode(), loadAdError.getMessage());
        }
    };
    public FullScreenContentCallback fullScreenCallback= new FullScreenContentCallback() {
        @Override
        public void onAdShowedFullScreenContent() {
            reportShow();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            // A show failure is handled like a load failure, and the ad is dropped so a second
            // onEvent cannot show it again.
            failLoad();
            logLoad(InterstitialAd.class.getName(),adError.getCode(),adError.getMessage());
            interstitialAd = null;
        }

        @Override
        public void onAdClicked() {
            reportOnce();
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            markNotReady();
        }
    };

    public AdManagerInterstitialAdapter(Activity activity, RelativeLayout layout) {
        super(activity, layout);
    }

    private void showAd() {
        if (this.interstitialAd != null) {
            // The callback is attached just before show, so show, click, failure and dismissal
            // events reach the base-class state.
            this.interstitialAd.setFullScreenContentCallback(this.fullScreenCallback);
            this.interstitialAd.show(this.activity);
        } else {
            this.failLoad();
        }
    }

    @Override
    public void clearActivity() {
        super.clearActivity();
        this.interstitialAd = null;
    }

    @Override
    public void onEvent(Object[] extras) {
        super.onEvent(extras);
        final AdManagerInterstitialAdapter adapter=this;
        this.runOnUiThreadSafely(()->adapter.showAd());
    }

    @Override
    public void showAd(final AdInfoData adInfoData , AdFailCallback failCallback) {
        if (!this.handleCached(adInfoData, failCallback) && this.activity != null && !TextUtils.isEmpty(adInfoData.getAdId())){
            final AdManagerInterstitialAdapter adapter=this;
            // The load runs on the UI thread. Its outcome arrives through loadCallback, which
            // answers the fail callback that handleCached stored.
            this.activity.runOnUiThread(()->adapter.loadInterstitial(adInfoData));
        }
    }

    private void loadInterstitial(final AdInfoData adInfoData) {
        AdManagerInterstitialAd.load(activity, adInfoData.getAdId(), AdRequestFactory.createRequest(), loadCallback);
    }
}
