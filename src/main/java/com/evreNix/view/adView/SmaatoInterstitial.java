/*
 * Wraps a Smaato interstitial in the AdViewBase life cycle. The ad id is split into an app key and
 * a placement id, and init starts the SDK through SmaatoHelper. loadAd requests an ad through
 * Interstitial.loadAd. The listener keeps or clears the returned InterstitialAd while forwarding
 * load, show, click, close and failure events to the base class. showAd displays the kept ad on
 * the UI thread after the mask, or reports a failed load when none is kept.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.evreNix.listener.OnCallbackListener;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.Interstitial;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.InterstitialRequestError;

public class SmaatoInterstitial extends AdViewBase {
    public String mAppK;
    public String mPlacementId;
    public SmaatoInterstitial(@NonNull AdInfoData adInfoData, String realAdId) {
        super(adInfoData, realAdId);
        // Entries 0 and 1 are read, so spiltID must return at least two entries: app key, then
        // placement id.
        String[] sp = spiltID(2,getAdId());
        mAppK = sp[0];
        mPlacementId = sp[1];
    }
    @Override
    public void init(Activity activity, RelativeLayout layout) {
        super.init(activity, layout);
        if(!TextUtils.isEmpty(mAppK)){
            SmaatoHelper.init(activity,mAppK);
        }
    }

    @Override
    public void loadAd() {
        // Both parts must be non-empty, since init skips starting the SDK without an app key.
        if(TextUtils.isEmpty(mPlacementId)||TextUtils.isEmpty(mAppK)){
            logMessage(InterstitialAd.class.getSimpleName(),0,"(mPlacementId || mAppK  is null)");
            this.adLoadFailed();
            return;
        }
        // A still-usable ad is reported as loaded without a new request, and a request already
        // loading is left to finish.
        if (hasUsefulAd()){
            this.adLoaded();
        }else if (!this.isLoading()){
            sendRequestEvent();
            recordLoading();
            Interstitial.loadAd(mPlacementId, eventListener);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        SmaatoHelper.onDestroy();
        mInterstitialAd = null;
    }


    public InterstitialAd mInterstitialAd;
    public EventListener eventListener = new EventListener() {
        @Override
        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
            // The ad is kept for showAd; the close, expiry, load-failure and error callbacks each
            // set it back to null.
            mInterstitialAd = interstitialAd;
            mInterstitialAd.setBackgroundColor(0xff123456);
            adLoaded();
        }

        @Override
        public void onAdFailedToLoad(@NonNull InterstitialRequestError interstitialRequestError) {
            mInterstitialAd = null;
            adLoadFailed();
            logMessage(InterstitialAd.class.getName(),2,interstitialRequestError.getInterstitialError().toString());
        }

        @Override
        public void onAdImpression(@NonNull InterstitialAd interstitialAd) {
            adShowed();
        }

        @Override
        public void onAdClicked(@NonNull InterstitialAd interstitialAd) {
            adClicked();
        }

        @Override
        public void onAdOpened(@NonNull InterstitialAd interstitialAd) {

        }

        @Override
        public void onAdClosed(@NonNull InterstitialAd interstitialAd) {
            // Dropping the reference makes the next showAd report a failed load until a new load
            // succeeds.
            mInterstitialAd = null;
            adClosed();
        }

        @Override
        public void onAdTTLExpired(@NonNull InterstitialAd interstitialAd) {
            // An expired ad is treated as a failed load and dropped.
            mInterstitialAd = null;
            adLoadFailed();
        }

        @Override
        public void onAdError(@NonNull InterstitialAd interstitialAd, @NonNull InterstitialError interstitialError) {
            adLoadFailed();
            mInterstitialAd = null;
            logMessage(InterstitialAd.class.getName(),3,interstitialError.toString());
        }
    };

    @Override
    public void showAd(Object[] obj) {
        super.showAd(obj);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a kept ad is shown; otherwise the show attempt is reported through
                // adLoadFailed.
                if(mInterstitialAd!=null){
                    SmaatoInterstitial.this.showMaskBeforeAd(new OnCallbackListener() {
                        @Override
                        public void onCallback() {
                            // The ad is shown on mInsActivity once the mask callback fires.
                            mInterstitialAd.showAd(mInsActivity);
                        }
                    });
                }else {
                    SmaatoInterstitial.this.adLoadFailed();
                }
            }
        });
    }
}
