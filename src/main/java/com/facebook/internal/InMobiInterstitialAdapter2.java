/*
 * Loads and shows an InMobi interstitial placement through the RewardedVideoAd2 base class.
 * tryLoad parses the second part of the ad id as a numeric placement, creates an
 * InMobiInterstitial bound to the shared listener, and calls load(). The listener turns InMobi
 * load, display, dismiss, click and reward events into base hooks and ignores the events whose
 * methods are empty. onAdRequested shows the interstitial on the UI thread, and destroy drops the
 * reference so that later show requests report onLoadFailed.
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

public class InMobiInterstitialAdapter2 extends RewardedVideoAd2 {

    /**
     * A single listener instance serves every interstitial this adapter creates: load success goes
     * to onLoaded, load failure to onLoadFailed, display to onShown, display failure to onFailed,
     * dismissal to onDismissed, click to onClicked and unlocked rewards to onRewarded.
     */
    public InterstitialAdEventListener interstitialListener = new InterstitialAdEventListener() {
        @Override
        public void onAdLoadSucceeded(@NonNull InMobiInterstitial ad, @NonNull AdMetaInfo info) {
            onLoaded();
        }

        @Override
        public void onAdLoadFailed(@NonNull InMobiInterstitial ad, @NonNull InMobiAdRequestStatus status) {
            // Only NO_FILL sets adInfo.loaded; onLoadFailed runs for every failure status.
            if (status.getStatusCode() == InMobiAdRequestStatus.StatusCode.NO_FILL) {
                adInfo.loaded = true;
            }
            onLoadFailed();
        }

        @Override
        public void onAdFetchSuccessful(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull AdMetaInfo adMetaInfo) {

        }

        @Override
        public void onAdFetchFailed(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {

        }

        @Override
        public void onAdWillDisplay(@NonNull InMobiInterstitial inMobiInterstitial) {

        }

        @Override
        public void onAdDisplayed(@NonNull InMobiInterstitial ad, @NonNull AdMetaInfo info) {
            onShown();
        }

        @Override
        public void onAdDisplayFailed(@NonNull InMobiInterstitial ad) {
            onFailed();
        }

        @Override
        public void onAdDismissed(@NonNull InMobiInterstitial ad) {
            onDismissed();
        }

        @Override
        public void onAdClicked(@NonNull InMobiInterstitial ad, Map<Object, Object> map) {
            onClicked();
        }

        @Override
        public void onUserLeftApplication(@NonNull InMobiInterstitial inMobiInterstitial) {

        }

        @Override
        public void onRewardsUnlocked(@NonNull InMobiInterstitial ad, Map<Object, Object> map) {
            onRewarded();
        }

        @Override
        public void onRequestPayloadCreated(byte[] bytes) {

        }

        @Override
        public void onRequestPayloadCreationFailed(@NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {

        }
    };

    public InMobiInterstitial interstitial;

    @Override
    public void destroy() {
        super.destroy();
        // Once this is null, onAdRequested takes its else branch and calls onLoadFailed.
        interstitial = null;
    }

    public InMobiInterstitialAdapter2(Activity activity, RelativeLayout container) {
        super(activity, container);
    }

    //显示广告
    public void onAdRequested(final Object[] param) {
        super.onAdRequested(param);
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                // The only guard here is the null check: any interstitial that tryLoad has created
                // reaches show().
                if (interstitial != null) {
                    interstitial.show();
                } else {
                    // A null interstitial, before any tryLoad or after destroy, reports
                    // onLoadFailed.
                    onLoadFailed();
                }
            }
        });
    }

    @Override
    public void tryLoad(final AdInfoData param, final AdFailCallback listener) {
        // When scheduleRetry returns true, this call stops here and makes no callback.
        if (scheduleRetry(param, listener)) {
            return;
        }
        // A missing activity or empty id returns silently with no failure callback.
        if (activity == null || TextUtils.isEmpty(param.getAdId())) {
            return;
        }
        // splitPart(2, ...) gives two parts, and index 1 holds the placement id.
        String[] units = splitPart(2,adInfo.getAdId());
        String placementId = units[1];
        if (TextUtils.isEmpty(placementId)) {
            onLoadFailed();
            return;
        }
        // The placement must be numeric. A value such as "12a" fails to parse, and the load
        // fails.
        long id = 0;
        try {
            id = Long.parseLong(placementId);
        } catch (Exception e) {
            e.printStackTrace();
            onLoadFailed();
            return;
        }
        // Each successful parse replaces any earlier interstitial with a new one that uses the
        // shared listener.
        interstitial = new InMobiInterstitial(activity, id, interstitialListener);
        interstitial.load();
    }
}
