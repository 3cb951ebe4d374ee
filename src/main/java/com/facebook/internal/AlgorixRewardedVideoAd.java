/*
 * Loads and shows a rewarded video through AlxRewardVideoAD, using the fourth part of the ad id as
 * its placement. Each load destroys the previous SDK object and creates a new one. The SDK
 * listener sends every event through a static bridge into the base adapter: load success goes to
 * onLoaded, the reward to onCompleted, start, click and close to the matching notify calls, and
 * load or play failure to notifyFailed. isAdReady needs both the SDK object's readiness and the
 * base ready flag.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.nornelix.api.AlxRewardVideoAD;
import com.nornelix.api.AlxRewardVideoADListener;

/**
 * Rewarded video on the nornelix SDK. The static bridge names do not always match what the
 * bridges do.
 */
public class AlgorixRewardedVideoAd extends RewardedVideoAd2 {

    /**
     * The current SDK video. It is replaced on each load, and destroyed and set to null in
     * onDestroy.
     */
    public AlxRewardVideoAD rewardVideo;

    public static void onRewardEarned(AlgorixRewardedVideoAd ad) {
        ad.onLoaded();
    }

    public static void onRewardFailed(AlgorixRewardedVideoAd ad) {
        ad.notifyFailed();
    }

    public static void onPlayStarted(AlgorixRewardedVideoAd ad) {
        ad.notifyShown();
    }

    public static void onRewardClosed(AlgorixRewardedVideoAd ad) {
        ad.notifyClosed();
    }

    public static void onPlayClicked(AlgorixRewardedVideoAd ad) {
        ad.notifyClicked();
    }

    public static void onRewardComplete(AlgorixRewardedVideoAd ad) {
        ad.onCompleted();
    }

    public static void onRewardRetry(AlgorixRewardedVideoAd ad) {
        ad.notifyFailed();
    }

    /**
     * The int passed in is the SDK's numeric error code from the load-failure listener, not a
     * placement.
     */
    public static void reportError(AlgorixRewardedVideoAd ad, String code, int placementId, String message) {
        ad.notifyError(code, placementId, message);
    }

    public AlgorixRewardedVideoAd(Activity activity, RelativeLayout container) {
        super(activity, container);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rewardVideo != null) {
            rewardVideo.destroy();
            rewardVideo = null;
        }
    }

    @Override
    public boolean isAdReady() {
        return rewardVideo != null && rewardVideo.isReady() && ready;
    }

    public static AlxRewardVideoAD getRewardVideo(AlgorixRewardedVideoAd ad) {
        return ad.rewardVideo;
    }

    @Override
    public void loadAd(AdInfoData adInfoData, AdFailCallback failCallBack) {
        if (shouldSkipLoad(adInfoData, failCallBack)) {
            return;
        }
        // A null activity returns silently. The id checks below report failure instead.
        if (activity == null) {
            return;
        }
        // A null result, fewer than four parts or an empty fourth part all end in notifyFailed.
        String[] placements = splitParts(4, adInfoData.getAdId());
        if (placements == null || placements.length < 4) {
            notifyFailed();
            return;
        }
        String placementId = placements[3];
        if (TextUtils.isEmpty(placementId)) {
            notifyFailed();
            return;
        }

        // The old object is destroyed before the new one is made, so only the newest SDK video is
        // kept.
        if (rewardVideo != null) {
            rewardVideo.destroy();
            rewardVideo = null;
        }
        rewardVideo = new AlxRewardVideoAD();
        rewardVideo.load(activity, placementId, new AlxRewardVideoADListener() {
            @Override
            public void onRewardedVideoAdPlayStart(AlxRewardVideoAD alxRewardVideoAd) {
                onPlayStarted(AlgorixRewardedVideoAd.this);
            }

            // Playback end is ignored. If no onReward arrives, closing falls back to the timing
            // check in RewardedVideoAd2.notifyClosed.
            @Override
            public void onRewardedVideoAdPlayEnd(AlxRewardVideoAD alxRewardVideoAd) {

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AlxRewardVideoAD alxRewardVideoAd, int i, String s) {
                notifyFailed();
            }

            @Override
            public void onRewardedVideoAdClosed(AlxRewardVideoAD alxRewardVideoAd) {
                onRewardClosed(AlgorixRewardedVideoAd.this);
            }

            @Override
            public void onRewardedVideoAdFailed(AlxRewardVideoAD alxRewardVideoAd, int errorCode, String errorMsg) {
                // A load failure both marks the adapter failed and forwards the SDK's error
                // details.
                onRewardFailed(AlgorixRewardedVideoAd.this);
                reportError(AlgorixRewardedVideoAd.this, AlxRewardVideoAD.class.getName(), errorCode, errorMsg);
            }

            @Override
            public void onReward(AlxRewardVideoAD alxRewardVideoAd) {
                onRewardComplete(AlgorixRewardedVideoAd.this);
            }

            @Override
            public void onRewardedVideoAdLoaded(AlxRewardVideoAD alxRewardVideoAd) {
                onRewardEarned(AlgorixRewardedVideoAd.this);
            }

            @Override
            public void onRewardedVideoAdPlayClicked(AlxRewardVideoAD alxRewardVideoAd) {
                onPlayClicked(AlgorixRewardedVideoAd.this);
            }
        });
    }


    @Override
    public void showAd(final Object[] params) {
        super.showAd(params);
        // The SDK calls run on the UI thread. If the video is missing or not ready at that moment,
        // the show is reported as a failure.
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                if (getRewardVideo(AlgorixRewardedVideoAd.this) != null && getRewardVideo(AlgorixRewardedVideoAd.this).isReady()) {
                    getRewardVideo(AlgorixRewardedVideoAd.this).showVideo(activity);
                } else {
                    onRewardRetry(AlgorixRewardedVideoAd.this);
                }
            }
        });
    }
}
