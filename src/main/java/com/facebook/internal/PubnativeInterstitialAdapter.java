/*
 * Loads and shows HyBid interstitials for one slot. requestAd builds a new HyBidInterstitialAd
 * from the placement id, destroying any previous one, and the listener maps HyBid events to the
 * base hooks. Each ad is used once: dismissal destroys it, so another requestAd is needed before
 * the next show.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import net.pubnative.lite.sdk.HyBidError;
import net.pubnative.lite.sdk.HyBidErrorCode;
import net.pubnative.lite.sdk.interstitial.HyBidInterstitialAd;

public class PubnativeInterstitialAdapter extends InterstitialAdapter2 {

    public PubnativeInterstitialAdapter(Activity activity, RelativeLayout container) {
        super(activity, container);
    }

    public HyBidInterstitialAd interstitialAd;
    public HyBidInterstitialAd.Listener listener = new HyBidInterstitialAd.Listener() {

        @Override
        public void onInterstitialLoaded() {
            onLoaded();
        }

        @Override
        public void onInterstitialLoadFailed(Throwable error) {
            // Only a HyBidError with the no-fill code marks adInfo as loaded; every failure is
            // then reported with error code 0 and the error's text.
            if (error instanceof HyBidError && ((HyBidError)error).getErrorCode() == HyBidErrorCode.NO_FILL) {
                adInfo.loaded = true;
            }
            onLoadFailed();
            reportError(HyBidInterstitialAd.class.getName(), 0, error.toString());
        }

        @Override
        public void onInterstitialImpression() {
            onShown();
        }

        @Override
        public void onInterstitialClick() {
            onClicked();
        }

        @Override
        public void onInterstitialDismissed() {
            if (null != interstitialAd) {
                interstitialAd.destroy();
                interstitialAd = null;
            }
            onClosed();
        }
    };

    @Override
    public void release() {
        super.release();
        if (null != interstitialAd) {
            interstitialAd.destroy();
        }
        interstitialAd = null;
    }

    @Override
    public void requestAd(AdInfoData data, AdFailCallback failCallback) {
        if (handleRequest(data, failCallback)) {
            return;
        }
        if (activity == null) {
            return;
        }
        // An empty placement id ends the request without any failure callback.
        String id = splitPart(2, adInfo.getAdId())[1];
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // Destroying the old ad first keeps at most one HyBid interstitial alive per adapter.
        if (null != interstitialAd) {
            interstitialAd.destroy();
        }
        interstitialAd = new HyBidInterstitialAd(activity, id, listener);
        interstitialAd.load();
    }

    @Override
    public void show(Object[] objects) {
        super.show(objects);
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                // A missing or not yet ready ad is reported as a load failure instead of being
                // shown.
                if (null == interstitialAd || !interstitialAd.isReady()) {
                    onLoadFailed();
                    return;
                }
                interstitialAd.show();
            }
        });
    }
}
