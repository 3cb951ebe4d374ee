/*
 * Loads and shows an InMobi interstitial through the InterstitialAdapter2 base. loadAd rejects a
 * destroyed adapter, answers at once with a cached ad, and checks for an ad id. It then takes
 * element 1 of splitPart(2, …) as the placement id, parses it as a long, and creates and loads an
 * InMobiInterstitial bound to eventListener. eventListener turns SDK events into onLoaded,
 * onLoadFailure, onShown, onClicked and onClosed calls, and reports bids per placement. onRetry
 * makes no new request; it only replays the cache state. showAd shows the stored interstitial on
 * the UI thread.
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

/**
 * 插屏广告
 */
public class InMobiInterstitialAdapter3 extends InterstitialAdapter2 {

    /**
     * Replaced on every load that gets past parsing; it is null before the first such load and
     * after release, which makes showAd report a failure.
     */
    public InMobiInterstitial interstitial;
    /**
     * Kept as a field because the bid reports in eventListener use it as their key.
     */
    public String placementId;

    public InMobiInterstitialAdapter3(Activity activity, RelativeLayout rootView) {
        super(activity, rootView);
    }

    @Override
    public void release() {
        super.release();
        interstitial = null;
    }

    @Override
    public void loadAd(AdInfoData config, AdResultListener listener) {
        // Order matters: destroyed is checked first, then a cached ad returns success before the
        // config is checked, so a cached ad is reported even for a null config.
        if (destroyed) {
            listener.onFailure(this);
            return;
        }
        if (isCached()) {
            listener.onSuccess(this);
            return;
        }
        if (config == null || TextUtils.isEmpty(config.getAdId())) {
            listener.onFailure(this);
            return;
        }
        // The listener and config are stored before the id is parsed, because the failure paths
        // and later callbacks use them.
        this.listener = listener;
        this.adConfig = config;
        reset();
        loaded = false;
        String[] adList = splitPart(2, adConfig.getAdId());
        placementId = adList[1];
        if (TextUtils.isEmpty(placementId)) {
            onLoadFailure();
            return;
        }
        // A non-numeric placement id is logged and fails the load.
        long realPlacementId = 0;
        try {
            realPlacementId = Long.parseLong(placementId);
        } catch (Exception e) {
            e.printStackTrace();
            onLoadFailure();
            return;
        }
        interstitial = new InMobiInterstitial(activity, realPlacementId, eventListener);
        interstitial.load();
    }

    @Override
    public void onRetry(AdInfoData config, AdFailCallback callback) {
        if (handleRetry(config, callback)) return;
        if (activity == null) return;
        if (TextUtils.isEmpty(config.getAdId())) return;
        // A retry requests nothing new; it reports loaded while the base class says the cache is
        // valid, and a failure otherwise.
        if (isCacheValid()) {
            onLoaded();
        } else {
            onLoadFailure();
        }
    }

    public InterstitialAdEventListener eventListener = new InterstitialAdEventListener() {
        @Override
        public void onAdLoadSucceeded(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull AdMetaInfo adMetaInfo) {
            // The bid is reported with the SDK's price, but price is taken from the config's
            // biddingPrice rather than from the bid.
            reportBidWithPrice(placementId, adMetaInfo.getBid());
            price = adConfig.biddingPrice;
            onLoaded();
        }

        @Override
        public void onAdLoadFailed(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull InMobiAdRequestStatus adRequestStatus) {
            reportBid(placementId);
            onLoadFailure();
        }

        @Override
        public void onAdDismissed(@NonNull InMobiInterstitial inMobiInterstitial) {
            onClosed();
        }

        @Override
        public void onAdDisplayed(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull AdMetaInfo adMetaInfo) {
            onShown();
        }

        @Override
        public void onAdClicked(@NonNull InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
            onClicked();
        }

        @Override
        public void onUserLeftApplication(@NonNull InMobiInterstitial inMobiInterstitial) {
        }

        @Override
        public void onRewardsUnlocked(@NonNull InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
        }

        @Override
        public void onAdWillDisplay(@NonNull InMobiInterstitial inMobiInterstitial) {
        }

        @Override
        public void onAdDisplayFailed(@NonNull InMobiInterstitial inMobiInterstitial) {
            // A display failure goes through the load-failure path.
            onLoadFailure();
        }

        @Override
        public void onAdFetchSuccessful(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull AdMetaInfo adMetaInfo) {
        }

        @Override
        public void onAdFetchFailed(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull InMobiAdRequestStatus adRequestStatus) {
        }
    };

    @Override
    public void showAd(Object[] objects) {
        super.showAd(objects);
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                // A null interstitial, before any load or after release, is reported as a load
                // failure.
                if (null != interstitial) {
                    interstitial.show();
                } else {
                    onLoadFailure();
                }
            }
        });
    }
}
