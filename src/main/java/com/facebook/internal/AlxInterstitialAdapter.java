/*
 * Wraps an Alx interstitial ad as an adapter. loadAd takes the fourth field of the split ad id as
 * the unit id, discards any earlier SDK object and loads a new one. That object's listener passes
 * clicks, closes, load results and shows to the base adapter's hooks. isReady needs both the SDK's
 * own readiness and the base ready flag. show posts the display to the UI thread and reports a
 * failure when no ready ad exists, and destroy releases the SDK object.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.nornelix.api.AlxInterstitialAD;
import com.nornelix.api.AlxInterstitialADListener;

public class AlxInterstitialAdapter
        extends InterstitialAdapter2 {
    public AlxInterstitialAD alxAd;

    public AlxInterstitialAdapter(Activity activity, RelativeLayout layout) {
        super(activity, layout);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (this.alxAd != null) {
            this.alxAd.destroy();
            this.alxAd = null;
        }
    }

    @Override
    public boolean isReady() {
        // Both checks must pass: the SDK object has to report ready, and the base ready flag then
        // decides the result.
        if ((this.alxAd != null) && (this.alxAd.isReady())) {
            return this.ready;
        }
        return false;
    }

    @Override
    public void loadAd(AdInfoData adInfo, AdFailCallback failCallback) {
        if (isLoadBlocked(adInfo, failCallback)) {
            return;
        }
        if (this.activity == null) {
            return;
        }
        // The ad id must split into at least four fields; a null or short result is reported as a
        // failed load instead of indexing past the array.
        String[] ids = splitAdId(4, adInfo.getAdId());
        if ((ids == null) || (ids.length < 4)) {
            onAdFailed();
            return;
        }
        String unitId = ids[3];
        if (TextUtils.isEmpty(unitId)) {
            onAdFailed();
            return;
        }
        // An earlier ad object is destroyed before it is replaced, so the adapter holds at most
        // one SDK object.
        if (this.alxAd != null) {
            this.alxAd.destroy();
            this.alxAd = null;
        }
        this.alxAd = new AlxInterstitialAD();
        this.alxAd.load(this.activity, unitId, new AlxInterstitialADListener() {
            @Override
            public void onInterstitialAdClicked() {
                AlxInterstitialAdapter.this.onClicked();
            }

            @Override
            public void onInterstitialAdClose() {
                // Closing the ad is routed to onAdRequest, which the interstitial base class also
                // uses to tell AdsManager that the interstitial closed.
                AlxInterstitialAdapter.this.onAdRequest();
            }

            @Override
            public void onInterstitialAdLoadFail(int code, String message) {
                AlxInterstitialAdapter.this.onAdFailed();
                // The failure hook runs first, then the SDK's code and message are reported under
                // the SDK class name.
                AlxInterstitialAdapter.this.reportError(AlxInterstitialAD.class.getName(), code, message);
            }

            @Override
            public void onInterstitialAdLoaded() {
                AlxInterstitialAdapter.this.onLoadSuccess();
            }

            @Override
            public void onInterstitialAdShow() {
                AlxInterstitialAdapter.this.onShown();
            }

            @Override
            public void onInterstitialAdVideoEnd() {
            }

            @Override
            public void onInterstitialAdVideoError(int code, String message) {
                // A playback error is treated as a failed ad but, unlike a load failure, it is not
                // reported with an error code.
                AlxInterstitialAdapter.this.onAdFailed();
            }

            @Override
            public void onInterstitialAdVideoStart() {
            }
        });
    }

    @Override
    public void show(Object[] args) {
        super.show(args);

        this.runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                // Readiness is checked again inside the runnable because the ad may have been
                // destroyed or replaced before the UI thread runs it.
                if ((AlxInterstitialAdapter.this.alxAd != null) && (AlxInterstitialAdapter.this.alxAd.isReady())) {
                    AlxInterstitialAdapter.this.alxAd.show(AlxInterstitialAdapter.this.activity);
                    return;
                }
                AlxInterstitialAdapter.this.onAdFailed();
            }
        });
    }
}
