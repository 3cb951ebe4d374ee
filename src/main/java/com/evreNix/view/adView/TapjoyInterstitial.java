/*
 * Loads and shows a Tapjoy interstitial placement within the AdViewBase lifecycle. The ad id is
 * split into an app key and a placement id. init passes the app key to TapjoyHelper to connect the
 * SDK, and loadAd lazily builds one TJPlacement from the placement id and reuses it. mListener
 * receives request results and show, dismiss and click events and maps them to the base class's
 * events. showAd displays ready content behind a mask on the UI thread, and onStart and onStop
 * forward the activity lifecycle to Tapjoy.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.evreNix.listener.OnCallbackListener;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

public class TapjoyInterstitial extends AdViewBase {
    public String mAppK;
    public String mPlacementId;
    public TJPlacement mInterstitialAd;

    public TapjoyInterstitial(@NonNull AdInfoData info, String adId) {
        super(info, adId);
        String[] strings = spiltID(2, getAdId());
        mAppK = strings[0];
        mPlacementId = strings[1];
    }

    @Override
    public void init(Activity activity, RelativeLayout rootLayout) {
        super.init(activity, rootLayout);
        if (TextUtils.isEmpty(mAppK)) {
            return;
        }
        TapjoyHelper.init(activity, mAppK);
    }

    @Override
    public void loadAd() {
        // Loading fails at once while the SDK is not connected, which includes the time before
        // TapjoyHelper's connect has completed.
        if (TextUtils.isEmpty(mPlacementId) || TextUtils.isEmpty(mAppK) || !Tapjoy.isConnected()) {
            logMessage(Tapjoy.class.getSimpleName(), 0, "(mPlacementId || mAppK  is null) || Tapjoy disConnect ");
            adLoadFailed();
            return;
        }
        if (hasUsefulAd()) {
            adLoaded();
            return;
        }
        // The placement is created once and reused for later requests until onDestroy drops it.
        if (mInterstitialAd == null) {
            mInterstitialAd = new TJPlacement(mInsActivity, mPlacementId, mListener);
        }
        if (!isLoading()) {
            sendRequestEvent();
            recordLoading();
            mInterstitialAd.requestContent();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the placement makes the next loadAd build a new one.
        mInterstitialAd = null;
        // This clears TapjoyHelper's shared flag, so the next init by any Tapjoy view connects
        // again.
        TapjoyHelper.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Tapjoy.onActivityStart(mInsActivity);
    }

    @Override
    public void onStop() {
        super.onStop();
        Tapjoy.onActivityStop(mInsActivity);
    }

    @Override
    public void showAd(final Object[] parms) {
        super.showAd(parms);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Content is shown only after showMaskBeforeAd calls back; if the placement is
                // missing or not ready, a load failure is reported instead.
                if (mInterstitialAd != null && mInterstitialAd.isContentReady()) {
                    showMaskBeforeAd(new OnCallbackListener() {
                        @Override
                        public void onCallback() {
                            mInterstitialAd.showContent();
                        }
                    });
                } else {
                    adLoadFailed();
                }
            }
        });
    }

    public TJPlacementListener mListener = new TJPlacementListener() {
        @Override
        public void onRequestSuccess(TJPlacement tjPlacement) {
            // A successful request with no available content counts as a failed load; when content
            // is available, onContentReady reports the load later.
            if (!tjPlacement.isContentAvailable()) {
                logMessage(Tapjoy.class.getSimpleName(), 0, "TJPlacement contentAvailable is false");
                adLoadFailed();
            }
        }

        @Override
        public void onRequestFailure(TJPlacement tjPlacement, TJError error) {
            logMessage(Tapjoy.class.getSimpleName(), error.code, error.message);
            adLoadFailed();
        }

        @Override
        public void onContentReady(TJPlacement tjPlacement) {
            // The true argument distinguishes this fresh load from the cached-ad path in loadAd,
            // which calls adLoaded with no argument.
            adLoaded(true);
        }

        @Override
        public void onContentShow(TJPlacement tjPlacement) {
            adShowed();
        }

        @Override
        public void onContentDismiss(TJPlacement tjPlacement) {
            adClosed();
        }

        @Override
        public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest request, String productId) {
        }

        @Override
        public void onRewardRequest(TJPlacement tjPlacement, TJActionRequest request, String itemId, int quantity) {

        }

        @Override
        public void onClick(TJPlacement tjPlacement) {
            adClicked();
        }
    };
}
