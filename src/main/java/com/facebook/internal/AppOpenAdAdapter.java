/*
 * Loads and shows a Google Mobile Ads app-open ad. It translates the SDK's load and full-screen
 * callbacks into the base unit's onLoaded, onFailed, onShown, onClick and onClosed events.
 * prepareAd validates the request and starts a portrait load on the UI thread. The loaded ad stays
 * in appOpenAd until displayAd shows it with contentCallback attached. If displayAd runs before
 * any ad has loaded, it reports onFailed instead of showing. Load and show errors also go to
 * reportFailure with the SDK class name, code and message.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * 谷歌广告 开屏
 */

public class AppOpenAdAdapter extends OpenAdUnit {


    public AppOpenAdAdapter(Activity activity, RelativeLayout container) {
        super(activity, container);
    }

    public AppOpenAd appOpenAd;

    /**
     * Clears the ad and both callback fields before the base release, so a later displayAd finds
     * no ad and reports onFailed.
     */
    @Override
    public void release() {
        appOpenAd = null;
        contentCallback = null;
        adLoadCallback = null;
        super.release();
    }

    private void loadAppOpenAd(AdInfoData adInfo) {
        AppOpenAd.load(activity, adInfo.getAdId(), AdRequestFactory.createRequest(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, adLoadCallback);
    }

    /**
     * A null activity or an empty ad id ends the call without any failure event, and isShowBlocked
     * is the only place failCallback is passed on.
     */
    @Override
    public void prepareAd(AdInfoData adInfoData, FailCallback failCallback) {
        if (isShowBlocked(adInfoData, failCallback)) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(adInfoData.getAdId())) {
            return;
        }
        // AppOpenAd.load is issued on the UI thread, and its result arrives through adLoadCallback
        // rather than a return value.
        runOnUiThreadSafely(() -> loadAppOpenAd(adInfoData));
    }

    @Override
    public void displayAd(Object[] args) {
        super.displayAd(args);
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                // The callback is attached just before show, so full-screen events for this ad
                // reach the adapter.
                if (appOpenAd != null) {
                    appOpenAd.setFullScreenContentCallback(contentCallback);
                    appOpenAd.show(activity);
                } else {
                    dispatchLoadFailed();
                }
            }
        });
    }

    public AppOpenAd.AppOpenAdLoadCallback adLoadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
        @Override
        public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
            setAppOpenAd(appOpenAd);
            dispatchLoaded();
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            if (3 == loadAdError.getCode()) {//AdRequest.ERROR_CODE_NO_FILL=3
                // A no-fill result still marks the stored request as loaded, and onFailed is
                // dispatched in both cases, before the error is reported.
                getRequestInfo().loaded = true;
            }
            dispatchError();
            reportLoadError(AppOpenAd.class.getSimpleName(), loadAdError.getCode(), loadAdError.getMessage());
        }
    };

    public FullScreenContentCallback contentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdClicked() {
            dispatchClick();
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            dispatchDismissed();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            reportShowError(FullScreenContentCallback.class.getSimpleName(), adError.getCode(), adError.getMessage());
            dispatchShowFailed();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            dispatchShown();
        }
    };

    private void reportLoadError(String className, int errorCode, String message) {
        reportFailure(className, errorCode, message);
    }

    private AppOpenAd setAppOpenAd(AppOpenAd ad) {
        this.appOpenAd = ad;
        return appOpenAd;
    }

    private void dispatchLoadFailed() {
        onFailed();
    }

    private void reportShowError(String className, int errorCode, String message) {
        reportFailure(className, errorCode, message);
    }

    private void dispatchLoaded() {
        onLoaded();
    }

    private void dispatchError() {
        onFailed();
    }

    private void dispatchShowFailed() {
        onFailed();
    }

    private AdInfoData getRequestInfo() {
        return requestInfo;
    }

    private void dispatchClick() {
        onClick();
    }

    private void dispatchShown() {
        onShown();
    }

    private void dispatchDismissed() {
        onClosed();
    }


}
