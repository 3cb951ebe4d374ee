/*
 * Wraps a Vungle full-screen interstitial placement in the AdViewBase lifecycle. The constructor
 * splits the configured ad id into an app key and a placement id. init starts the SDK through
 * VungleHelper, loadAd requests the placement, onUpdateTimer polls whether it can play, and showAd
 * plays it on the UI thread. SDK callbacks feed the base class's adLoaded, adShowed, adClicked,
 * adClosed and adLoadFailed reports.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class VungleInterstitial extends AdViewBase {
    public String mAppK;
    public String mPlacementId;

    public VungleInterstitial(@NonNull AdInfoData info, String place) {
        super(info, place);
        // Index 0 is the app key and index 1 the placement id. An empty key skips SDK start-up in
        // init, and an empty placement makes every loadAd fail at once.
        String[] ids = spiltID(2, getAdId());
        mAppK = ids[0];
        mPlacementId = ids[1];
    }

    @Override
    public void init(Activity activity, RelativeLayout layout) {
        super.init(activity, layout);
        if (!TextUtils.isEmpty(mAppK)) {
            VungleHelper.getInstance().initSDK(activity, mAppK);
        }
    }

    @Override
    public void loadAd() {
        // Fails without sending a request when there is no placement or Vungle reports it is not
        // initialized.
        if (TextUtils.isEmpty(mPlacementId) || !Vungle.isInitialized()) {
            adLoadFailed();
            return;
        }
        // A cached ad that is still usable is reported as loaded without asking the SDK again.
        if (hasUsefulAd()) {
            adLoaded();
            return;
        }

        // recordLoading is set before Vungle.loadAd, so a second loadAd during a pending request
        // is ignored.
        if (!isLoading()) {
            sendRequestEvent();
            recordLoading();
            Vungle.loadAd(mPlacementId, mLoadListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VungleHelper.getInstance().onDestroy();
    }

    @Override
    public void onUpdateTimer() {
        super.onUpdateTimer();
        try {
            // mAdReady is the string "true" or "false", refreshed from the SDK on every tick, and
            // any SDK exception counts as not ready.
            if (!Vungle.canPlayAd(mPlacementId)) {
                mAdReady = "false";
            } else {
                mAdReady = "true";
            }
        } catch (Exception e) {
            mAdReady = "false";
        }
    }

    @Override
    public void showAd(Object[] parameter) {
        super.showAd(parameter);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If playback cannot start, this is reported as a load failure.
                    Vungle.playAd(mPlacementId, null, mPlayAdCallback);
                } catch (Exception e) {
                    adLoadFailed();
                }
            }
        });
    }

    public PlayAdCallback mPlayAdCallback = new PlayAdCallback() {
        @Override
        public void onAdEnd(String identifier) {
            adClosed();
        }

        @Override
        public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {

        }

        @Override
        public void onAdStart(String identifier) {
            adShowed();
        }

        @Override
        public void onAdRewarded(String id) {
        }

        @Override
        public void onAdLeftApplication(String id) {
        }

        @Override
        public void onAdClick(String placementId) {
            adClicked();
        }

        @Override
        public void onAdViewed(String id) {

        }

        @Override
        public void onError(String placementId, VungleException exception) {
            logMessage(Vungle.class.getSimpleName(), exception.getExceptionCode(), exception.getLocalizedMessage());
            // A playback error marks the ad not ready until the next tick polls the SDK again.
            mAdReady = "false";
            adLoadFailed();
        }
    };

    public LoadAdCallback mLoadListener = new LoadAdCallback() {
        @Override
        public void onAdLoad(String identifier) {
            adLoaded(true);
        }

        @Override
        public void onError(String identifier, VungleException exception) {
            logMessage(Vungle.class.getSimpleName(), exception.getExceptionCode(), exception.getLocalizedMessage());
            adLoadFailed();
        }
    };

}
