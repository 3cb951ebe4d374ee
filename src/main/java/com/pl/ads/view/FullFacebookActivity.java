/*
 * Fills the full-screen native activity with a Facebook native ad taken from a static FullFacebook
 * source, which must be set before the activity starts. createAdView returns null when no source
 * is set or the ad isn't loaded. Otherwise it binds the headline, body, call to action, media and
 * icon views.
 */
package com.pl.ads.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.internal.plugin.R;
import com.pl.ads.FullFacebook;

import java.util.ArrayList;
import java.util.List;

public class FullFacebookActivity extends FullNativeActivity {

    public static FullFacebook mDataSource;

    public static void setDataSource(FullFacebook dataSource) {
        mDataSource = dataSource;
    }

    @Override
    public View createAdView() {
        if (mDataSource == null || !mDataSource.isLoaded()) {
            return null;
        }
        NativeAd nativeAd = mDataSource.getNativeAd();
        View adView = LayoutInflater.from(this).inflate(R.layout.full_facebook_native, null, false);
        ((TextView) adView.findViewById(R.id.native_ad_title)).setText(nativeAd.getAdHeadline());
        ((TextView) adView.findViewById(R.id.native_ad_body)).setText(nativeAd.getAdBodyText());
        TextView button = adView.findViewById(R.id.native_btn_title);
        button.setText(nativeAd.getAdCallToAction());
        MediaView media = adView.findViewById(R.id.native_ad_media);
        MediaView icon = adView.findViewById(R.id.native_ad_icon);
        // With click area 2 the whole ad view is clickable; any other value limits clicks to the
        // button and the media view.
        if (mDataSource.mClickArea == 2) {
            nativeAd.registerViewForInteraction(adView, media, icon);
        } else {
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(button);
            clickableViews.add(media);
            nativeAd.registerViewForInteraction(adView, media, icon, clickableViews);
        }
        return adView;
    }

    @Override
    public int getCloseTime() {
        // The base activity calls this only after createAdView returned a view, so the source is
        // set here.
        return mDataSource.mCloseTime;
    }

    @Override
    public void adsClosed() {
        if (mDataSource != null) {
            // Detaches the ad from its view before the source reports the close.
            mDataSource.getNativeAd().unregisterView();
            mDataSource.adsClosed();
        }
    }
}
