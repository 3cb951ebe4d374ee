// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk): a loaded rewarded video; show reports shown,
// the verified reward of its slot, then closed to the interaction listener, each on the main looper.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    private final AdSlot slot;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        TTAdSdk.post(() -> {
            if (listener != null) listener.onAdShow();
        });
        TTAdSdk.post(() -> {
            if (listener != null) listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName);
        });
        TTAdSdk.post(() -> {
            if (listener != null) listener.onAdClose();
        });
    }
}
