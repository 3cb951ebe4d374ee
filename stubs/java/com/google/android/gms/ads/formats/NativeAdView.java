// Stand-in for Google Mobile Ads' (19.x) native ad view base: a FrameLayout that knows its headline, call
// to action and image views; once an ad is set, a click on the call to action is reported to the ad's
// AdListener as a click that leaves the app.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;

public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View callToActionView;
    private View imageView;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setImageView(View view) {
        imageView = view;
    }

    public View getImageView() {
        return imageView;
    }

    public void setNativeAd(NativeAd ad) {
        bindClicks(ad.listener);
    }

    void bindClicks(AdListener listener) {
        if (callToActionView == null) return;
        callToActionView.setOnClickListener(v -> {
            listener.onAdClicked();
            listener.onAdLeftApplication();
        });
    }
}
