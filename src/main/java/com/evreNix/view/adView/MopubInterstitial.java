/*
 * Wraps a MoPub interstitial as an AdViewBase ad. init starts the shared SDK, loadAd lazily builds
 * the interstitial and wires its callbacks to the base-class events, onUpdateTimer caches
 * readiness in mAdReady, and showAd plays the ad after a mask. The interstitial is built with the
 * activity set by init, so init must come before loadAd.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.evreNix.listener.OnCallbackListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class MopubInterstitial extends AdViewBase {
    public MoPubInterstitial mInterstitialAd;

    public MopubInterstitial(@NonNull AdInfoData mInfoData, String type) {
        super(mInfoData, type);
    }

    @Override
    public void init(Activity activity, RelativeLayout layout) {
        super.init(activity,layout);
        MopubHelper.init(activity, getAdId());
    }

    @Override
    public void loadAd() {
        // An ad that is already usable is reported as loaded, and no new request is sent.
        if (hasUsefulAd())
        {
            adLoaded();
            return;
        }

        // The interstitial and its listener are created once and reused for later loads until
        // onDestroy clears them.
        if(mInterstitialAd == null && mInsActivity != null)
        {
            mInterstitialAd = new MoPubInterstitial(mInsActivity, getAdId());
            mInterstitialAd.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                @Override
                public void onInterstitialLoaded(MoPubInterstitial interstitial)
                {
                    adLoaded(true);
                }

                @Override
                public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode)
                {
                    // The error's hash code is logged as the numeric code, next to its text.
                    logMessage(MoPubInterstitial.class.getName(),errorCode.hashCode(),errorCode.toString());

                    adLoadFailed();
                }

                @Override
                public void onInterstitialShown(MoPubInterstitial interstitial)
                {
                    adShowed();
                }

                @Override
                public void onInterstitialClicked(MoPubInterstitial interstitial)
                {
                    adClicked();
                }

                @Override
                public void onInterstitialDismissed(MoPubInterstitial interstitial)
                {
                    adClosed();
                }
            });
        }

        // The loading flag stops a second request while one is in flight; consent is refreshed
        // just before each request.
        if (!isLoading()) {
            sendRequestEvent();
            recordLoading();

            MopubHelper.refreshUserConsent();
            mInterstitialAd.load();
        }
    }

    @Override
    public void onDestroy() {
        if(mInterstitialAd != null)
        {
            mInterstitialAd.destroy();
            // Nulled so the next loadAd builds a fresh interstitial.
            mInterstitialAd = null;
        }
        super.onDestroy();
    }

    @Override
    public void onUpdateTimer() {
        super.onUpdateTimer();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The SDK ready state is checked on the UI thread and stored in mAdReady as the
                // string "true" or "false".
                if(mInterstitialAd != null && mInterstitialAd.isReady()) {
                    mAdReady = "true";
                } else {
                    mAdReady = "false";

                }
            }
        });
    }

    /**
     * 显示广告
     */
    @Override
    public void showAd(final Object[] subAdIDS) {
        super.showAd(subAdIDS);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Nothing is shown if no ad is ready; otherwise the mask is shown first and the ad
                // is shown from its callback.
                if(mInterstitialAd !=null && mInterstitialAd.isReady()) {
                    showMaskBeforeAd(new OnCallbackListener() {
                        @Override
                        public void onCallback() {
                            mInterstitialAd.show();
                        }
                    });
                }
            }
        });
    }

}
