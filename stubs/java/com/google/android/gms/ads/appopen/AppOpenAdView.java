// Stand-in for Google Mobile Ads' (pre-20) app-open ad view, placed in a layout: it shows the ad it is given
// as a plain placeholder colour and, once told whom to report to, reports the ad closed on the main looper.
package com.google.android.gms.ads.appopen;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AppOpenAdView extends FrameLayout {
    public AppOpenAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAppOpenAd(AppOpenAd ad) {
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAppOpenAdPresentationCallback(AppOpenAdPresentationCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onAppOpenAdClosed);
    }
}
