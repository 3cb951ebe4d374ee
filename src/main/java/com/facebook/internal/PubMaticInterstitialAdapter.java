/*
 * Loads and shows a PubMatic OpenWrap interstitial. prepareAd parses the publisher id, profile id
 * and ad unit id from the stored request's ad id. It then replaces any previous interstitial and
 * starts a load whose outcome arrives through interstitialListener. displayAd shows the ad only
 * when the SDK reports it ready; otherwise it reports onFailed. Listener events map to onLoaded,
 * onShown, onFailed, onClosed and onClick, and load and show errors also go to reportFailure.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.openwrap.interstitial.POBInterstitial;

/**
 * Pubmatic 广告  插屏
 */

public class PubMaticInterstitialAdapter extends InterstitialAdapter2 {

    public PubMaticInterstitialAdapter(Activity activity, RelativeLayout container) {
        super(activity, container);
    }

    public POBInterstitial interstitial;

    @Override
    public void release() {
        super.release();
        if (interstitial != null) {
            interstitial.destroy();
            interstitial = null;
        }
    }

    @Override
    public void prepareAd(AdInfoData adInfoData, FailCallback failCallback) {
        if (isShowBlocked(adInfoData, failCallback)) {
            return;
        }
        if (activity == null) {
            return;
        }
        // The ad id comes from the stored requestInfo, not the adInfoData argument. Its first part
        // is the publisher id, the second the profile id and the third the ad unit id.
        String[] parter = splitPart(3, requestInfo.getAdId());

        String publisherId = parter[0];
        // -1 marks an unusable profile id. A second part of "x" leaves -1 and fails the load, and
        // so does a literal "-1".
        int profileId = -1;
        try {
            profileId = Integer.valueOf(parter[1]);
        } catch (Exception e) {

        }
        String adUnitId = parter[2];
        if (TextUtils.isEmpty(adUnitId) || TextUtils.isEmpty(publisherId) || profileId == -1) {
            onFailed();
            return;
        }
        // An earlier interstitial is destroyed before the new one replaces it, so each prepareAd
        // keeps one live SDK object.
        if (interstitial != null) {
            interstitial.destroy();
        }
        interstitial = new POBInterstitial(activity, publisherId, profileId, adUnitId);
        interstitial.setListener(interstitialListener);
        interstitial.setVideoListener(videoListener);
        interstitial.loadAd();
    }

    public POBInterstitial.POBInterstitialListener interstitialListener = new POBInterstitial.POBInterstitialListener() {
        @Override
        public void onAdReceived(POBInterstitial pobInterstitial) {
            notifyLoaded();
        }

        @Override
        public void onAdOpened(POBInterstitial pobInterstitial) {
            notifyOpened();
        }

        @Override
        public void onAppLeaving(POBInterstitial pobInterstitial) {

        }

        @Override
        public void onAdFailedToLoad(@NonNull POBInterstitial pobInterstitial, @NonNull POBError pobError) {
            // NO_ADS_AVAILABLE still marks the request as loaded. onFailed is dispatched first,
            // and the error goes to reportFailure afterwards.
            if (pobError.getErrorCode() == POBError.NO_ADS_AVAILABLE) {
                getRequestInfo().loaded = true;
            }
            notifyLoadFailed();
            reportLoadError(POBInterstitial.class.getSimpleName(), pobError.getErrorCode(), pobError.getErrorMessage());
        }

        @Override
        public void onAdFailedToShow(@NonNull POBInterstitial pobInterstitial, @NonNull POBError pobError) {
            // A show failure also dispatches onFailed before the SDK error is reported.
            notifyShowFailed();
            reportShowError(POBInterstitial.class.getSimpleName(), pobError.getErrorCode(), pobError.getErrorMessage());
        }

        @Override
        public void onAdClosed(POBInterstitial pobInterstitial) {
            notifyClosed();
        }

        @Override
        public void onAdClicked(POBInterstitial pobInterstitial) {
            notifyClicked();
        }

        @Override
        public void onAdExpired(POBInterstitial pobInterstitial) {

        }
    };
    public POBInterstitial.POBVideoListener videoListener = new POBInterstitial.POBVideoListener() {
        @Override
        public void onVideoPlaybackCompleted(POBInterstitial pobInterstitial) {

        }
    };

    @Override
    public void displayAd(Object[] args) {
        super.displayAd(args);
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                // Both a missing interstitial and one the SDK does not report ready lead to
                // onFailed instead of a show call.
                if (getInterstitial() != null && getInterstitial().isReady()) {
                    getInterstitial().show();
                } else {
                    notifyFailed();
                }
            }
        });
    }

    private void notifyLoaded() {
        onLoaded();
    }

    private void notifyOpened() {
        onShown();
    }

    private void notifyLoadFailed() {
        onFailed();
    }

    private void notifyClosed() {
        onClosed();
    }

    private void notifyClicked() {
        onClick();
    }

    private AdInfoData getRequestInfo() {
        return requestInfo;
    }

    private void reportLoadError(String className, int errorCode, String message) {
        reportFailure(className, errorCode, message);
    }

    private void reportShowError(String className, int errorCode, String message) {
        reportFailure(className, errorCode, message);
    }

    private void notifyShowFailed() {
        onFailed();
    }

    private POBInterstitial getInterstitial() {
        return interstitial;
    }

    private void notifyFailed() {
        onFailed();
    }


}
