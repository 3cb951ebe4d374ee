/*
 * Loads and shows AdMob interstitials and reports each load outcome to AdmobRotator. loadAd
 * requests an ad on the UI thread. loadCallback keeps a loaded ad and sends state 1; on failure it
 * clears the ad and sends -1 for no fill and 0 for anything else. show attaches contentCallback
 * before displaying, and that callback forwards shown, dismissed, clicked and failed events.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdapter extends InterstitialAdapter2 {

    /**
     * Last loaded ad; cleared on load failure, on show failure and in onDestroy.
     */
    public InterstitialAd interstitialAd;

    public InterstitialAdapter(Activity activity, RelativeLayout container) {
        super(activity, container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        interstitialAd = null;
    }

    @Override
    public void show(Object[] data) {
        super.show(data);
        // Without a loaded ad, show fails immediately rather than waiting for a load.
        runOnUiThreadSafely(() -> {
            if (interstitialAd != null) {
                interstitialAd.setFullScreenContentCallback(contentCallback);
                interstitialAd.show(activity);
            } else {
                notifyFailed();
            }
        });
    }

    @Override
    public void loadAd(final AdInfoData info, AdFailCallback callback) {
        if (shouldSkipLoad(info, callback)) {
            return;
        }
        if (activity != null && !TextUtils.isEmpty(info.getAdId())) {
            // The AdMob load is started from the UI thread.
            activity.runOnUiThread(() -> {
                InterstitialAd.load(activity, info.getAdId(),
                        AdMobProvider.buildAdRequest(), loadCallback);
            });
        }
    }

    public InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(@NonNull InterstitialAd ad) {
            interstitialAd = ad;
            notifyLoaded();
            // State 1 is then kept by updateAdState against later failure reports for this id.
            AdmobRotator.getInstance().updateAdState(getAdId(), getAdType(), 1);
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // 3: no fill
            if (3 == loadAdError.getCode()) {
                // A no-fill marks adInfo as loaded even though no ad is kept.
                adInfo.loaded = true;
            }
            interstitialAd = null;
            notifyFailed();
            reportError(InterstitialAd.class.getName(),
                    loadAdError.getCode(), loadAdError.getMessage());
            // Code 3 maps to -1 (no fill) and any other code to 0; updateAdState keeps an existing
            // 1 instead of either.
            AdmobRotator.getInstance().updateAdState(getAdId(), getAdType(),( loadAdError.getCode() == 3 ? -1 : 0));
        }
    };

    public FullScreenContentCallback contentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdShowedFullScreenContent() {
            notifyShown();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            notifyFailed();
            reportError(InterstitialAd.class.getName(), adError.getCode(),
                    adError.getMessage());
            // A failed show drops the ad, so later show calls fail until a new load succeeds.
            interstitialAd = null;
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            notifyDismissed();
        }

        @Override
        public void onAdClicked() {
            notifyClicked();
        }
    };
}
