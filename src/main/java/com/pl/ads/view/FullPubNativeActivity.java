/*
 * Fills the full-screen native activity with a PubNative ad from the static FullPubNative source,
 * which showAds sets before starting it. The ad's title, description, call to action, icon and
 * banner go into the inflated layout. Tracking started on that view forwards clicks to the source.
 */
package com.pl.ads.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.internal.plugin.R;
import com.pl.ads.FullPubNative;

import net.pubnative.lite.sdk.models.NativeAd;

public class FullPubNativeActivity extends FullNativeActivity {

    public static FullPubNative mDataSource;

    public static void setDataSource(FullPubNative dataSource) {
        mDataSource = dataSource;
    }

    @Override
    public View createAdView() {
        NativeAd nativeAd = mDataSource == null ? null : mDataSource.getNativeAd();
        if (nativeAd == null) {
            return null;
        }
        View adView = LayoutInflater.from(this).inflate(R.layout.mopub_native_interstitial, null, false);
        ((TextView) adView.findViewById(R.id.native_ad_title)).setText(nativeAd.getTitle());
        ((TextView) adView.findViewById(R.id.native_ad_body)).setText(nativeAd.getDescription());
        ((TextView) adView.findViewById(R.id.native_btn_title)).setText(nativeAd.getCallToActionText());
        ((ImageView) adView.findViewById(R.id.native_ad_icon)).setImageBitmap(nativeAd.getIconBitmap());
        ((ImageView) adView.findViewById(R.id.native_ad_media)).setImageBitmap(nativeAd.getBannerBitmap());
        // Only clicks are forwarded; the impression callback does nothing, and tracking lasts
        // until adsClosed stops it.
        nativeAd.startTracking(adView, new NativeAd.Listener() {
            @Override
            public void onAdImpression(NativeAd ad, View view) {

            }

            @Override
            public void onAdClick(NativeAd ad, View view) {
                mDataSource.adsClicked();
            }
        });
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
            // This also runs when createAdView found no ad, so both the source and its ad may be
            // null here.
            if (mDataSource.getNativeAd() != null) {
                mDataSource.getNativeAd().stopTracking();
            }
            mDataSource.adsClosed();
        }
    }
}
