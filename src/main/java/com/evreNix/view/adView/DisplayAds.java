/*
 * Loads and shows ads from the Brandio ads SDK. init splits the ad id into an app key and a
 * placement id and initializes DisplayHelper when a key is present. A load passes through two
 * listeners: the request listener gets a provider and starts its load, then the load listener
 * keeps the resulting Ad and attaches the event listener. The event listener reports shown,
 * rewarded, reward failure, close and click, and closing drops the stored ad so isReady turns
 * false.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.brandio.ads.AdProvider;
import com.brandio.ads.AdRequest;
import com.brandio.ads.Controller;
import com.brandio.ads.ads.Ad;
import com.brandio.ads.exceptions.DIOError;
import com.brandio.ads.exceptions.DioSdkException;
import com.brandio.ads.listeners.AdEventListener;
import com.brandio.ads.listeners.AdLoadListener;
import com.brandio.ads.listeners.AdRequestListener;

public class DisplayAds extends AdViewBase {


    public Ad mDisplayAd;
    public String mAppK;
    public String mPlacementId;

    public DisplayAds(@NonNull AdInfoData adInfoData, String slotId) {
        super(adInfoData, slotId);
    }

    @Override
    public void init(Activity activity, RelativeLayout layout) {
        super.init(activity, layout);
        // The ad id holds two parts: the app key, then the placement id.
        String[] strings = spiltID(2, getAdId());
        mAppK = strings[0];
        mPlacementId = strings[1];

        // With an empty app key the helper is not initialized; loadAd separately checks only the
        // placement id.
        if (TextUtils.isEmpty(mAppK)) {
            return;
        }

        DisplayHelper.init(activity,mAppK);

    }


    @Override
    public String isReady() {
        // Readiness comes from the stored Ad object, giving "true" only while it exists and
        // reports loaded.
        if (mDisplayAd != null && mDisplayAd.isLoaded()) {
            return "true";
        }

        return "false";
    }

    @Override
    public void loadAd() {
        // An empty placement id fails the load at once.
        if (TextUtils.isEmpty(mPlacementId)) {
            adLoadFailed();
            return;
        }

        if (hasUsefulAd()) {
            adLoaded();
            return;
        }

        if (isLoading()) {
            return;
        }


        // Loading is recorded before the request, so a thrown DioSdkException still ends in a
        // reported failure.
        recordLoading();
        try {
            sendRequestEvent();
            // Looking up the placement or requesting the ad can throw DioSdkException, which is
            // logged with code 0 and the exception text.
            AdRequest request = Controller.getInstance().getPlacement(mPlacementId).newAdRequest();
            request.setAdRequestListener(mSendRequestListener);
            request.requestAd();
        } catch (DioSdkException ex) {
            ex.printStackTrace();
            adLoadFailed();
            logMessage(AdRequest.class.getName(), 0, ex.toString());
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisplayAd != null) {
            mDisplayAd = null;
        }
    }

    @Override
    public void showAd(Object[] ext) {
        super.showAd(ext);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When no loaded ad is held, a rewarded video also reports a reward failure, and a
                // load failure is reported in both cases.
                if (mDisplayAd != null && mDisplayAd.isLoaded()) {
                    mDisplayAd.showAd(mInsActivity);
                } else {

                    if(mDisplayAd != null && mDisplayAd.isRewardedVideo()){
                        adRewardFailed();
                    }

                    adLoadFailed();
                }
            }
        });
    }

    // listener
    public AdRequestListener mSendRequestListener = new AdRequestListener() {
        @Override
        public void onAdReceived(AdProvider provider) {
            // A received provider still needs its own load; the result arrives in mAdLoadListener.
            try {
                provider.setAdLoadListener(mAdLoadListener);
                provider.loadAd();

            } catch (DioSdkException e) {
                e.printStackTrace();
                adLoadFailed();
                logMessage(AdRequest.class.getName(), 0, e.toString());
            }
        }

        @Override
        public void onNoAds(DIOError dioError) {
            adLoadFailed();
            logMessage(AdRequest.class.getName(), dioError.getErrorCode().getValue(), dioError.getMessage());
        }
    };

    public AdLoadListener mAdLoadListener = new AdLoadListener() {
        @Override
        public void onLoaded(Ad ad) {
            // The ad and its event listener are kept even when it is not loaded, in which case
            // isReady stays "false" and a failure is reported.
            mDisplayAd = ad;
            mDisplayAd.setEventListener(mAdEventListener);
            if (ad.isLoaded()) {
                adLoaded(true);
            } else {
                adLoadFailed();
            }
        }

        @Override
        public void onFailedToLoad(DIOError dioError) {

            adLoadFailed();
            logMessage(AdRequest.class.getName(), dioError.getErrorCode().getValue(),dioError.getMessage());

        }
    };

    public AdEventListener mAdEventListener = new AdEventListener() {
        @Override
        public void onShown(Ad ad) {
            adShowed();
        }

        @Override
        public void onAdCompleted(Ad ad) {
            // Only rewarded videos grant a reward on completion.
            if(ad.isRewardedVideo()){
                adRewarded();
            }
        }

        @Override

        public void onFailedToShow(Ad ad) {
            // A failed show is reported only for rewarded videos.
            if(ad.isRewardedVideo()){
                adRewardFailed();
            }
        }

        @Override
        public void onClosed(Ad ad) {
            adClosed();
            // Clearing the ad after close stops a used ad from being shown again; isReady is
            // "false" until the next load.
            mDisplayAd = null;
        }

        @Override
        public void onClicked(Ad ad) {
            adClicked();
        }
    };
}
