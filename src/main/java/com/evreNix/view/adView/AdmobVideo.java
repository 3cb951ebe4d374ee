/*
 * Wraps a Google Mobile Ads interstitial in the AdViewBase lifecycle: init sets up the shared
 * AdmobHelper, loadAd builds one InterstitialAd on first use and fires a request, its listener
 * turns SDK events into the base class callbacks, and showAd displays the ad on the UI thread once
 * it has loaded.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

public class AdmobVideo extends AdViewBase {

    public InterstitialAd mInterstitialAd;

    public AdmobVideo(@NonNull AdInfoData data, String mAdId) {
        super(data, mAdId);
    }

    @Override
    public void init(Activity activity, RelativeLayout layout) {
        super.init(activity, layout);
        AdmobHelper.init(activity, getAdId());
    }

    @Override
    public void loadAd() {
        // An ad the base class still holds is reported as loaded again, and no new request is
        // made.
        if (hasUsefulAd()) {
            adLoaded();
            return;
        }
        // The ad object and its listener are built once and reused for every later request.
        if (mInterstitialAd == null) {
            mInterstitialAd = new InterstitialAd(mInsActivity);
            mInterstitialAd.setAdUnitId(getAdId());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    adClosed();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    logMessage(InterstitialAd.class.getName(), loadAdError.getCode(), loadAdError.getMessage());
                    adLoadFailed();
                }

                // Leaving the app is the only click signal this listener reports.
                @Override
                public void onAdLeftApplication() {
                    adClicked();
                }

                @Override
                public void onAdLoaded() {
                    adLoaded(true);
                }
            });
        }

        // The isLoading guard stops overlapping calls from sending duplicate requests, and the
        // request event and loading mark are recorded before the SDK call.
        if (!isLoading()) {
            sendRequestEvent();
            recordLoading();
            AdRequest.Builder builder = AdmobHelper.getBuilder();
            mInterstitialAd.loadAd(builder.build());
        }
    }

    @Override
    public void onDestroy() {
        AdmobHelper.destroy();
        super.onDestroy();
    }

    @Override
    public void showAd(final Object[] data) {
        super.showAd(data);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Nothing happens if the ad is absent or not yet loaded; adShowed runs right after
                // show() rather than on an SDK display event.
                if (mInterstitialAd != null &&
                        mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    adShowed();
                }
            }
        });
    }
}
