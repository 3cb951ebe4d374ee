// Stand-in for Facebook Audience Network's InterstitialAd: loads as LoadableAd says; show() reports
// displayed, then dismissed, and uses the ad up.
package com.facebook.ads;

import android.content.Context;

import java.util.EnumSet;

/**
 * show() reports displayed then dismissed at once, with no impression callback, where Audience
 * Network opens a screen the player closes; bids and cache flags are ignored.
 */
public class InterstitialAd extends LoadableAd {
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        load(config.listener);
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        InterstitialAdListener l = (InterstitialAdListener) listener;
        handler.post(() -> l.onInterstitialDisplayed(this));
        handler.post(() -> l.onInterstitialDismissed(this));
    }

    public static class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener adListener) {
            listener = adListener;
            return this;
        }

        public InterstitialAdLoadConfigBuilder withBid(String bidPayload) {
            return this;
        }

        public InterstitialAdLoadConfigBuilder withCacheFlags(EnumSet<CacheFlag> flags) {
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }

    public static class InterstitialLoadAdConfig {
        final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}
