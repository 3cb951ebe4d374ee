// Stand-in for Facebook Audience Network's native ad base: loads as LoadableAd says and carries a headline,
// body and call to action; registering views shows a placeholder image in the given media views and reports
// clicks on the clickable views to the listener.
package com.facebook.ads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives fixed headline, body and call-to-action text, shows a grey fill in media views and never
 * calls onMediaDownloaded, whereas Audience Network uses served assets and media; a click only
 * calls onAdClicked, opening no link.
 */
public abstract class NativeAdBase extends LoadableAd {
    private final List<View> registered = new ArrayList<>();

    NativeAdBase(String placementId) {
        super(placementId);
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        load(config.listener);
    }

    public String getAdHeadline() {
        return "Facebook native ad " + placementId;
    }

    public String getAdBodyText() {
        return "A stand-in native ad.";
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public void registerViewForInteraction(View view, MediaView mediaView, List<View> clickableViews) {
        register(clickableViews, mediaView);
    }

    void register(List<View> clickableViews, MediaView... mediaViews) {
        unregisterView();
        for (MediaView mediaView : mediaViews) {
            if (mediaView != null) mediaView.setBackground(new ColorDrawable(Color.LTGRAY));
        }
        for (View view : clickableViews) {
            if (view == null) continue;
            view.setOnClickListener(v -> listener.onAdClicked(this));
            registered.add(view);
        }
    }

    public void unregisterView() {
        for (View view : registered) view.setOnClickListener(null);
        registered.clear();
    }

    public static class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener adListener) {
            listener = adListener;
            return this;
        }

        public NativeAdLoadConfigBuilder withBid(String bidPayload) {
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }

    public static class NativeLoadAdConfig {
        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }
}
