// Stand-in for Google Mobile Ads' (19.x) app-install native ad view (see NativeAdView), with a media view.
package com.google.android.gms.ads.formats;

import android.content.Context;

public class NativeAppInstallAdView extends NativeAdView {
    private MediaView mediaView;

    public NativeAppInstallAdView(Context context) {
        super(context);
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    public MediaView getMediaView() {
        return mediaView;
    }
}
