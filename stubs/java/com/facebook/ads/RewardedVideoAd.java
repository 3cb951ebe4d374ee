// Stand-in for Facebook Audience Network's RewardedVideoAd: loads as LoadableAd says; show() reports the
// impression, the completed video (the reward), then closed, and uses the ad up.
package com.facebook.ads;

import android.content.Context;

/**
 * show() plays no video: it reports impression, completion and close at once, where Audience
 * Network plays the video first; bids are ignored.
 */
public class RewardedVideoAd extends LoadableAd {
    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public RewardedVideoAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoAdLoadConfigBuilder();
    }

    public void loadAd(RewardedVideoLoadAdConfig config) {
        load(config.listener);
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        RewardedVideoAdListener l = (RewardedVideoAdListener) listener;
        handler.post(() -> l.onLoggingImpression(this));
        handler.post(l::onRewardedVideoCompleted);
        handler.post(l::onRewardedVideoClosed);
    }

    public static class RewardedVideoAdLoadConfigBuilder {
        private RewardedVideoAdListener listener;

        public RewardedVideoAdLoadConfigBuilder withAdListener(RewardedVideoAdListener adListener) {
            listener = adListener;
            return this;
        }

        public RewardedVideoAdLoadConfigBuilder withBid(String bidPayload) {
            return this;
        }

        public RewardedVideoLoadAdConfig build() {
            return new RewardedVideoLoadAdConfig(listener);
        }
    }

    public static class RewardedVideoLoadAdConfig {
        final RewardedVideoAdListener listener;

        RewardedVideoLoadAdConfig(RewardedVideoAdListener listener) {
            this.listener = listener;
        }
    }
}
