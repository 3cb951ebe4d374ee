/*
 * Loads and shows InMobi interstitials for a rewarded slot. load does the real fetch: after
 * checking the destroyed, already-loaded and ad-id cases it stores the result listener and ad
 * data, parses the placement id as a long and starts an InMobiInterstitial load. The event
 * listener maps InMobi callbacks to the base hooks, including onRewarded when rewards unlock.
 * requestAd starts no fetch and only reports whether an ad is already ready.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.Map;

public class InMobiInterstitialAdapter4 extends RewardedVideoAd2 {
    public InMobiInterstitial interstitialAd;
    public String placementId;

    public InMobiInterstitialAdapter4(Activity activity, RelativeLayout container) {
        super(activity, container);
    }

    public InterstitialAdEventListener listener = new InterstitialAdEventListener() {
        @Override
        public void onAdLoadSucceeded(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull AdMetaInfo adMetaInfo) {
            // On success the bid is reported with the placement id, and the slot's price is taken
            // from adInfo.biddingPrice before onLoaded runs.
            reportLoaded(placementId, adMetaInfo.getBid());
            price = adInfo.biddingPrice;
            onLoaded();
        }

        @Override
        public void onAdLoadFailed(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
            reportFailure(placementId);
            onLoadFailed();
        }

        @Override
        public void onAdDisplayed(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull AdMetaInfo adMetaInfo) {
            onShown();
        }

        @Override
        public void onAdDisplayFailed(@NonNull InMobiInterstitial inMobiInterstitial) {
            // A display failure is reported as a reward failure, not a load failure.
            onRewardFailed();
        }

        @Override
        public void onAdDismissed(@NonNull InMobiInterstitial inMobiInterstitial) {
            onClosed();
        }

        @Override
        public void onUserLeftApplication(@NonNull InMobiInterstitial inMobiInterstitial) {

        }

        @Override
        public void onAdFetchSuccessful(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull AdMetaInfo adMetaInfo) {

        }

        @Override
        public void onAdFetchFailed(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {

        }

        @Override
        public void onAdClicked(@NonNull InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
            onClicked();
        }

        @Override
        public void onAdWillDisplay(@NonNull InMobiInterstitial inMobiInterstitial) {

        }

        @Override
        public void onRequestPayloadCreated(byte[] bytes) {

        }

        @Override
        public void onRequestPayloadCreationFailed(@NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {

        }

        @Override
        public void onRewardsUnlocked(@NonNull InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
            onRewarded();
        }
    };

    @Override
    public void release() {
        super.release();
        interstitialAd = null;
    }

    @Override
    public void load(AdInfoData data, AdResultListener listener) {
        // Checks run in order: a destroyed adapter fails, an already loaded one succeeds at once
        // without a new request, and missing data or an empty ad id fail.
        if (destroyed) {
            listener.onFailure(this);
            return;
        }
        if (isLoaded()) {
            listener.onSuccess(this);
            return;
        }
        if (data == null) {
            listener.onFailure(this);
            return;
        }
        if (TextUtils.isEmpty(data.getAdId())) {
            listener.onFailure(this);
            return;
        }
        // The listener, ad data and reset playing flag are all in place before any onLoadFailed
        // call below.
        resultListener = listener;
        adInfo = data;
        prepare();
        playing = false;
        // The placement id is element 1 of the two-part split of the ad id; an empty value fails
        // the load.
        placementId = splitPart(2, adInfo.getAdId())[1];
        if (TextUtils.isEmpty(placementId)) {
            onLoadFailed();
            return;
        }
        // InMobi placement ids are longs. A non-numeric id fails the load.
        long v = 0;
        try {
            v = Long.parseLong(placementId);
        } catch (Exception e) {
            e.printStackTrace();
            onLoadFailed();
            return;
        }

        // this.listener is the InMobi event listener field; the bare name would be the
        // AdResultListener parameter.
        interstitialAd = new InMobiInterstitial(activity, v, this.listener);
        interstitialAd.load();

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
        // No fetch happens here: an ad that isAdReady reports ready is announced as loaded,
        // anything else as a failure.
        if (isAdReady()) {
            onLoaded();
        } else {
            onLoadFailed();
        }
    }

    @Override
    public void show(Object[] objects) {
        super.show(objects);
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                // Showing without a created interstitial reports a load failure.
                if (null != interstitialAd) {
                    interstitialAd.show();
                } else {
                    onLoadFailed();
                }
            }
        });
    }
}
