/*
 * Loads and shows a Tapjoy rewarded-video placement within the AdViewBase lifecycle. The ad id
 * gives an app key, which init passes to TapjoyHelper to connect the SDK, and a placement id, from
 * which loadAd lazily builds one TJPlacement and reuses it. mListener maps request, show, dismiss
 * and click events to the base class's events. mRewardListener turns video completion or error
 * into the reward outcome. showAd plays ready content on the UI thread, and onStart and onStop
 * forward the activity lifecycle to Tapjoy.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.Tapjoy;

public class TapjoyRewardVideo extends AdViewBase {
    public String mAppK;
    public String mPlacementId;
    public TJPlacement mRewardVideo;

    public TapjoyRewardVideo(@NonNull AdInfoData info, String adId) {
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
        // Loading fails at once when either part of the id is empty or the shared Tapjoy
        // connection is not up yet.
        if (TextUtils.isEmpty(mPlacementId) || TextUtils.isEmpty(mAppK) || !Tapjoy.isConnected()) {
            logMessage(Tapjoy.class.getSimpleName(), 0, "(mPlacementId || mAppK  is null) || Tapjoy disConnect ");
            adLoadFailed();
            return;
        }
        if (hasUsefulAd()) {
            adLoaded();
            return;
        }
        // The video listener is attached when the placement is created, so completion and errors
        // of every request on it reach mRewardListener.
        if (mRewardVideo == null) {
            mRewardVideo = new TJPlacement(mInsActivity, mPlacementId, mListener);
            mRewardVideo.setVideoListener(mRewardListener);
        }
        if (!isLoading()) {
            sendRequestEvent();
            recordLoading();
            mRewardVideo.requestContent();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the placement makes the next loadAd build a new one with both listeners.
        mRewardVideo = null;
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
                // Without a placement whose content is ready, the show attempt is reported as a
                // failed reward.
                if (mRewardVideo != null && mRewardVideo.isContentReady()) {
                    mRewardVideo.showContent();
                } else {
                    adRewardFailed();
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
    /**
     * The reward depends only on playback: a completed video grants it, a video error fails it,
     * and a video start is ignored.
     */
    public TJPlacementVideoListener mRewardListener = new TJPlacementVideoListener() {
        @Override
        public void onVideoStart(TJPlacement tjPlacement) {
        }

        @Override
        public void onVideoError(TJPlacement tjPlacement, String errorMsg) {
            adRewardFailed();
        }

        @Override
        public void onVideoComplete(TJPlacement tjPlacement) {
            adRewarded();
        }
    };
}
