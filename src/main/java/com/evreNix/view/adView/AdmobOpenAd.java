/*
 * Loads and shows an AdMob app-open ad. init must run first, because it creates the load callback
 * that loadAd passes to the SDK. loadAd does nothing when a usable ad exists or a load is in
 * progress; otherwise it records the load and requests a portrait ad. The callback stores the
 * result and reports it to the base class. showAd shows the stored ad on the UI thread, and
 * dismissing it clears the stored reference.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AdmobOpenAd extends AdViewBase {
    public AppOpenAd mAppOpenAd;
    public AppOpenAd.AppOpenAdLoadCallback mCallBack;

    public AdmobOpenAd(@NonNull AdInfoData infoData, String idx) {
        super(infoData, idx);
    }

    @Override
    public void init(final Activity activity, final RelativeLayout v) {
        super.init(activity, v);
        AdmobHelper.init(activity, getAdId());

        // A single callback is reused for every load, so each successful load replaces the stored
        // ad.
        mCallBack = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAppOpenAdLoaded(final AppOpenAd openAd) {
                mAppOpenAd = openAd;
                adLoaded(true);
            }

            @Override
            public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                adLoadFailed();
                logMessage(AppOpenAd.class.getSimpleName(), loadAdError.getCode(), loadAdError.getMessage());
            }
        };
    }

    @Override
    public void loadAd() {
        // A usable ad is reported as loaded again instead of sending a new request.
        if (hasUsefulAd()) {
            adLoaded();
            return;
        }

        if (isLoading()) {
            return;
        }

        recordLoading();

        sendRequestEvent();
        AdRequest.Builder builder = AdmobHelper.getBuilder();
        // Uses the activity stored by super.init, so init must run before this call.
        AppOpenAd.load(mInsActivity, getAdId(), builder.build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, mCallBack);
    }

    @Override
    public void showAd(final Object[] args) {
        super.showAd(args);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Without a loaded ad there is nothing to show.
                if (mAppOpenAd == null) {
                    return;
                }
                mAppOpenAd.show(mInsActivity, new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The reference is cleared so a shown ad is never shown a second time.
                        mAppOpenAd = null;
                        adClosed();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // A failure to show is reported as a load failure, and the stored ad
                        // reference is kept.
                        adLoadFailed();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        adShowed();
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        AdmobHelper.destroy();
        // Drops the ad and the callback, so loadAd after destroy would pass a null callback.
        mAppOpenAd = null;
        mCallBack = null;
        super.onDestroy();
    }
}
