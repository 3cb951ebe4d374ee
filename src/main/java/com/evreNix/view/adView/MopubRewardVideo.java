/*
 * Wraps MoPub rewarded video in the AdViewBase lifecycle. loadAd registers the listener through
 * MopubHelper and starts a load unless an ad is already usable or a load is in progress. The
 * listener maps each MoPub callback to the base class's reporting methods. Activity lifecycle
 * events reach MoPub before the base class, and onUpdateTimer sets mAdReady from whether the SDK
 * holds a video for this ad unit.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;

import java.util.Set;

public class MopubRewardVideo extends AdViewBase {
    public MopubRewardVideo(@NonNull AdInfoData infoData, String uniqueId) {
        super(infoData, uniqueId);
    }

    @Override
    public void init(Activity instance, RelativeLayout lay) {
        super.init(instance, lay);
        MopubHelper.init(instance, getAdId());
    }

    @Override
    public void loadAd() {
        // A usable cached ad is reported as loaded without sending a new request.
        if (hasUsefulAd()) {
            adLoaded();
            return;
        }

        // The listener is set on every call, even when a load is already running, so callbacks for
        // this ad unit reach this instance.
        MopubHelper.setRewardListener(getAdId(), mRewardedVideoListener);
        //广告开始加载时调用记录状态
        if (!isLoading()) {
            /**
             * 发起广告请求时调用，主要用于记录一些数据
             */
            sendRequestEvent();

            recordLoading();
            MopubHelper.refreshUserConsent();
            // Consent is refreshed just before the SDK load call.
            MoPubRewardedVideos.loadRewardedVideo(getAdId());
        }
    }

    @Override
    public void onStart() {
        if (mInsActivity != null) {
            // Each lifecycle method passes the event to MoPub first, then to the base class, and
            // skips MoPub when no activity has been set.
            MoPub.onStart(mInsActivity);
        }
        super.onStart();
    }

    @Override
    public void onResume() {
        if (mInsActivity != null) {
            MoPub.onResume(mInsActivity);
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        if (mInsActivity != null) {
            MoPub.onStop(mInsActivity);
        }
        super.onStop();
    }

    @Override
    public void onPause() {
        if (mInsActivity != null) {
            MoPub.onPause(mInsActivity);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mInsActivity != null) {
            MoPub.onDestroy(mInsActivity);
        }

        // Helper teardown follows MoPub.onDestroy and comes before the base class cleanup.
        MopubHelper.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onUpdateTimer() {
        super.onUpdateTimer();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The SDK's cache state overrides whatever mAdReady the base timer left, one
                // UI-thread tick later.
                if (MoPubRewardedVideos.hasRewardedVideo(getAdId())) {
                    mAdReady = "true";
                } else {
                    mAdReady = "false";
                }
            }
        });
    }

    @Override
    public void showAd(Object[] objects) {
        super.showAd(objects);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If no video is cached, a reward failure is reported so the caller still gets an
                // outcome.
                if (MoPubRewardedVideos.hasRewardedVideo(getAdId())) {
                    MoPubRewardedVideos.showRewardedVideo(getAdId());
                } else {
                    adRewardFailed();
                }
            }
        });
    }

    public MoPubRewardedVideoListener mRewardedVideoListener = new MoPubRewardedVideoListener() {
        @Override
        public void onRewardedVideoStarted(@NonNull String adUnitId) {
            adShowed();
        }

        @Override
        public void onRewardedVideoPlaybackError(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
            // A playback error counts as a failed reward, not as a load failure.
            adRewardFailed();
        }

        @Override
        public void onRewardedVideoClicked(@NonNull String adUnitId) {
            adClicked();
        }

        @Override
        public void onRewardedVideoClosed(@NonNull String adUnitId) {
            adClosed();
        }

        @Override
        public void onRewardedVideoLoadFailure(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
            logMessage(MoPubRewardedVideos.class.getName(), errorCode.hashCode(), errorCode.toString());
            adLoadFailed();
        }

        @Override
        public void onRewardedVideoCompleted(@NonNull Set<String> adUnitIds, @NonNull MoPubReward reward) {
            // Only completion grants the reward; closing the video early reports adClosed alone.
            adRewarded();
        }

        @Override
        public void onRewardedVideoLoadSuccess(@NonNull String adUnitId) {
            adLoaded(true);
        }
    };
}
