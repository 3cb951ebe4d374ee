/*
 * Loads and plays a rewarded video through an AlxRewardVideoAD object. loadAd checks the disabled
 * and loaded state and the ad id, then splits the id and uses its fourth part as the SDK slot. It
 * replaces any earlier SDK object before loading, and the SDK listener maps load, play, click,
 * reward and close events onto the base adapter's hooks. showAd only reports whether the current
 * ad is ready. playAd shows the video on the UI thread and reports the bidding and charging URLs.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.nornelix.api.AlxRewardVideoAD;
import com.nornelix.api.AlxRewardVideoADListener;

/**
 * Reward video provider backed by the NorneLix SDK.
 */
public class AlxRewardVideoProvider extends RewardedVideoAd2 {

    public AlxRewardVideoAD rewardVideoAd;

    public AlxRewardVideoProvider(Activity activity, RelativeLayout container) {
        super(activity, container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
            rewardVideoAd = null;
        }
    }

    @Override
    public boolean isAdReady() {
        // An ad counts as ready only when an SDK object exists, the SDK says it is ready, and
        // loadSucceeded is true; loadAd resets that flag to false before each load.
        return rewardVideoAd != null && rewardVideoAd.isReady() && loadSucceeded;
    }

    @Override
    public void loadAd(AdInfoData ad, AdResultListener listener) {
        // These early exits answer the listener directly and leave resultListener and adConfig as
        // they were.
        if (disabled) {
            listener.onFailure(this);
            return;
        }

        if (isLoaded()) {
            listener.onSuccess(this);
            return;
        }

        if (null == ad || TextUtils.isEmpty(ad.getAdId())) {
            listener.onFailure(this);
            return;
        }
        resultListener = listener;
        adConfig = ad;
        onLoadStart();
        // The flag is cleared after onLoadStart, so an earlier success cannot make isAdReady true
        // while the new load is pending.
        loadSucceeded = false;
        String[] param = splitParams(4, ad.getAdId());
        // splitParams must return at least four parts, and the SDK slot is the fourth, param[3].
        if (null == param || param.length < 4) {
            onFailed();
            return;
        }
        final String adId = param[3];
        if (TextUtils.isEmpty(adId)) {
            onFailed();
            return;
        }
        // Any earlier SDK object is destroyed before the new one loads, so only one is held at a
        // time.
        if (null != rewardVideoAd) {
            rewardVideoAd.destroy();
            rewardVideoAd = null;
        }
        rewardVideoAd = new AlxRewardVideoAD();
        rewardVideoAd.load(activity, adId, new AlxRewardVideoADListener() {
            @Override
            public void onRewardedVideoAdLoaded(final AlxRewardVideoAD ad) {
                // The price is read from the callback argument, so it is the loaded ad's own price
                // even when a newer load has replaced the field.
                reportPrice(adId, ad.getPrice());
                // The value is copied from adConfig.biddingPrice after reportPrice runs, so it is
                // whatever the config holds at that point.
                bidPrice = adConfig.biddingPrice;
                onLoaded();
            }

            @Override
            public void onRewardedVideoAdFailed(final AlxRewardVideoAD ad, final int errorCode, final String message) {
                reportError(adId);
                onFailed();
                reportLoadError(AlxRewardVideoAD.class.getName(), errorCode, message);
            }

            @Override
            public void onRewardedVideoAdPlayStart(final AlxRewardVideoAD ad) {
                onShow();
            }

            @Override
            public void onRewardedVideoAdPlayClicked(final AlxRewardVideoAD ad) {
                onClicked();
            }

            @Override
            public void onRewardedVideoAdPlayEnd(final AlxRewardVideoAD ad) {
                // no-op
            }

            @Override
            public void onRewardedVideoAdPlayFailed(final AlxRewardVideoAD ad, final int errorCode,
                    final String errorMsg) {
                // A playback failure goes through the same onFailed path as a load failure.
                onFailed();
            }

            @Override
            public void onReward(final AlxRewardVideoAD ad) {
                // onCompleted is driven by the reward callback, not by the play-end callback,
                // which does nothing.
                onCompleted();
            }

            @Override
            public void onRewardedVideoAdClosed(final AlxRewardVideoAD ad) {
                onClosed();
            }
        });
    }

    @Override
    public void showAd(AdInfoData adConfig, AdFailCallback callback) {
        if (interceptShow(adConfig, callback)) {
            return;
        }
        if (null == activity || TextUtils.isEmpty(adConfig.getAdId())) {
            return;
        }

        // showAd does not start a load; it reports onLoaded or onFailed from the current
        // readiness, so loadAd must have run first.
        if (isAdReady()) {
            onLoaded();
        } else {
            onFailed();
        }
    }

    @Override
    public void playAd(Object[] param) {
        super.playAd(param);
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                // Readiness is checked again on the UI thread, because the field may have been
                // destroyed or replaced since showAd.
                if (null == rewardVideoAd || !rewardVideoAd.isReady()) {
                    onFailed();
                    return;
                }
                rewardVideoAd.showVideo(activity);
                // The bidding and charging URLs are reported right after showVideo is called, not
                // from a play callback.
                rewardVideoAd.reportBiddingUrl();
                rewardVideoAd.reportChargingUrl();
            }
        });
    }
}
