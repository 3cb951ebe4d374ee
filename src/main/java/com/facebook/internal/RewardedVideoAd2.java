/*
 * Base for the rewarded video adapters. notifyShown records the show time. On close, if neither
 * onCompleted nor onFailed has already ended the ad, the time on screen decides between reward and
 * failure. onLoaded reports READY, raises the stored ltvValue to this ad's price if that is
 * higher, and reports eCPM events.
 */
package com.facebook.internal;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.evreNix.utils.AdTypeUtils;

public class RewardedVideoAd2 extends AdAdapter {


    public long lastShownTime = 0;

    public RewardedVideoAd2(Activity activity, RelativeLayout container) {
        super(activity, container);

    }

    @Override
    public final long getDiscardTime() {
        return RemoteConfigManager.discardRewardVideoMs;
    }

    @Override
    public long getMaxInterval() {
        return RemoteConfigManager.videoLoadWaitingTime;
    }

    @Override
    public void notifyClosed() {
        super.notifyClosed();
        if (!ended) {
            // Reward only if the video stayed on screen long enough
            long time = System.currentTimeMillis();
            // With rewardVideoShowTime at 15000, a video shown at t and closed at t+16000 calls
            // onCompleted. Closed at t+5000, it calls onFailed.
            if (time - lastShownTime >= RemoteConfigManager.rewardVideoShowTime) {
                onCompleted();
            } else {
                onFailed();
            }

        }

        reporter.reportAdType(AdTypeUtils.AdType.ETRewardVideo);
    }

    @Override
    public void onLoaded() {
        super.onLoaded();
        reporter.reportState(AdState.READY);
        if (RemoteConfigManager.ltvValue < getPriceValue()) {
            RemoteConfigManager.ltvValue = getPriceValue();
        }
        RemoteConfigManager.reportEcpmEvents(activity, getPriceValue());
    }

    @Override
    public void onFinish() {
        super.onFinish();
        closeAd();
    }

    @Override
    public void onFailed() {
        // Does not call super. It only ends the ad and reports FAILED.
        ended = true;
        reporter.reportState(AdState.FAILED);
    }

    @Override
    public void notifyShown() {
        super.notifyShown();
        lastShownTime = System.currentTimeMillis();
    }

    public void onCompleted() {
        // Setting ended stops a later notifyClosed from deciding the outcome a second time.
        ended = true;
        reporter.reportState(AdState.COMPLETED);
        notifyRewarded();
    }

    @Override
    public String getAdKey() {
        return "a5";
    }

    @Override
    public String getAdType() {
        return "rewarded_video";
    }
}
