// Stand-in for Google Mobile Ads' (19.x) unified native ad view, the root of an inflated layout (see
// NativeAdView); setting an ad also shows its placeholder icon in the media view.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class UnifiedNativeAdView extends NativeAdView {
    private View iconView;
    private MediaView mediaView;

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBodyView(View view) {
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    public void setNativeAd(UnifiedNativeAd ad) {
        if (mediaView != null && ad.getIcon() != null) mediaView.setBackground(ad.getIcon().getDrawable());
        bindClicks(ad.listener);
    }
}
