/*
 * Loads and shows Vungle interstitials through Vungle's static API, keyed by the placement id
 * taken from the ad id. requestAd starts Vungle.loadAd with loadCallback, and show plays the same
 * placement on the UI thread with playCallback, whose events drive the base hooks. No ad object is
 * kept; the placement id field is the only per-adapter state.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class VungleInterstitialAdapter extends InterstitialAdapter2 {
    public String placementId;

    public VungleInterstitialAdapter(Activity activity, RelativeLayout container) {
        super(activity, container);
    }

    public LoadAdCallback loadCallback = new LoadAdCallback() {
        @Override
        public void onAdLoad(String s) {
            onLoaded();
        }

        @Override
        public void onError(String id, VungleException e) {
            // Exception code 1 marks adInfo as loaded; every load error is reported with its code
            // and message, then onLoadFailed runs.
            if (e.getExceptionCode() == 1) {
                adInfo.loaded = true;
            }
            reportError(Vungle.class.getSimpleName(), e.getExceptionCode(), e.getLocalizedMessage());
            onLoadFailed();
        }
    };

    public PlayAdCallback playCallback = new PlayAdCallback() {
        @Override
        public void onAdStart(String s) {
            onShown();
        }

        @Override
        public void onAdEnd(String s) {
            // The single-argument onAdEnd closes the slot; the three-argument overload does
            // nothing.
            onClosed();
        }

        @Override
        public void onAdEnd(String s, boolean b, boolean b1) {

        }

        @Override
        public void onAdClick(String s) {
            onClicked();
        }

        @Override
        public void onAdLeftApplication(String s) {

        }

        @Override
        public void onError(String id, VungleException e) {
            // A playback error clears playing without calling onClosed.
            reportError(Vungle.class.getSimpleName(), e.getExceptionCode(), e.getLocalizedMessage());
            playing = false;
        }

        @Override
        public void creativeId(String s) {

        }

        @Override
        public void onAdViewed(String s) {

        }

        @Override
        public void onAdRewarded(String s) {

        }
    };

    @Override
    public void release() {
        super.release();
    }

    @Override
    public void requestAd(AdInfoData data, AdFailCallback failCallback) {
        if (handleRequest(data, failCallback)) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(data.getAdId())) {
            return;
        }
        // placementId is element 1 of the two-part split of the ad id; show plays whatever this
        // field holds.
        placementId = splitPart(2, adInfo.getAdId())[1];
        if (TextUtils.isEmpty(placementId)) {
            onLoadFailed();
            return;
        }
        Vungle.loadAd(placementId, loadCallback);
    }

    @Override
    public void show(Object[] objects) {
        super.show(objects);
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                try {
                    // No ad config is passed; any exception thrown by playAd is reported as a load
                    // failure.
                    Vungle.playAd(placementId, null, playCallback);
                } catch (Exception e) {
                    onLoadFailed();
                }
            }
        });
    }
}
