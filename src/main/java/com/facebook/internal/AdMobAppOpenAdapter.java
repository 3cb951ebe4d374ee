/*
 * Wraps a Google Mobile Ads app-open ad as an OpenAdUnit. onRetry requests a portrait app-open ad
 * on the UI thread, and loadCallback stores the loaded ad and reports success or failure to the
 * base class. showAd attaches fullScreenCallback and shows the stored ad over the activity. The ad
 * and both callback fields are shared between load and show, and release nulls all three before
 * the base release.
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
 * Admob开屏广告
 */
public class AdMobAppOpenAdapter extends OpenAdUnit {

    /**
     * Set only by loadCallback.onAdLoaded, so it is null until a load succeeds and again after
     * release; in both cases showAd reports a load failure instead of showing.
     */
    public AppOpenAd appOpenAd;

    public AdMobAppOpenAdapter(Activity activity, RelativeLayout adContainer) {
        super(activity, adContainer);
    }

    @Override
    public void release() {
        appOpenAd = null;
        fullScreenCallback = null;
        loadCallback = null;
        super.release();
    }

    @Override
    public void showAd(Object[] objects) {
        super.showAd(objects);
        // The null check runs inside the UI-thread task, so an ad released between the call and
        // the run is also treated as a failure.
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                if (null != appOpenAd) {
                    // The content callback is attached before show so that shown, clicked,
                    // dismissed and show-failure events reach this adapter.
                    appOpenAd.setFullScreenContentCallback(fullScreenCallback);
                    appOpenAd.show(activity);
                } else {
                    onLoadFailure();
                }
            }
        });
    }

    @Override
    public void onRetry(AdInfoData config, AdFailCallback callback) {
        // A new load starts only when handleRetry returns false and both an activity and an ad id
        // exist; otherwise the method returns without reporting anything.
        if (handleRetry(config, callback)) return;
        if (activity == null) return;
        if (TextUtils.isEmpty(config.getAdId())) return;
        runOnUiThreadSafely(() -> requestAppOpenAd(config));
    }

    private void requestAppOpenAd(AdInfoData config) {
        // Results arrive through the shared loadCallback field, which release sets to null.
        AppOpenAd.load(activity, config.getAdId(), AdMobProvider.buildAdRequest(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
        @Override
        public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
            AdMobAppOpenAdapter.this.appOpenAd = appOpenAd;
            onLoaded();
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            // Code 3 is the SDK's no-fill code; only for that code is adConfig.loaded set to true
            // before the failure is reported.
            if (3 == loadAdError.getCode()) adConfig.loaded = true;
            onLoadFailure();
            reportError(AppOpenAd.class.getSimpleName(), loadAdError.getCode(), loadAdError.getMessage());
        }
    };

    public FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            onClosed();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            // A show failure is reported with the callback class name as its source, then handled
            // like a load failure.
            reportError(FullScreenContentCallback.class.getSimpleName(), adError.getCode(), adError.getMessage());
            onLoadFailure();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            onShown();
        }

        @Override
        public void onAdClicked() {
            onClicked();
        }
    };
}
