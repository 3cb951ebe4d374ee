// Stand-in for Facebook Audience Network's NativeAd (see NativeAdBase); the whole ad view is clickable
// when no clickable views are named.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView) {
        register(Collections.singletonList(view), mediaView, adIconView);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
        register(clickableViews, mediaView, adIconView);
    }
}
