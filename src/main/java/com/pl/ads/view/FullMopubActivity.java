/*
 * Shows a MoPub native ad from a static FullMopub source in the full-screen native activity. The
 * view is built by the ad itself and bound through a stream ad placer. A missing source or ad
 * yields null, so the base activity closes at once.
 */
package com.pl.ads.view;

import android.view.View;

import com.mopub.nativeads.MoPubStreamAdPlacer;
import com.mopub.nativeads.NativeAd;
import com.pl.ads.FullMopub;

public class FullMopubActivity extends FullNativeActivity {

    public static FullMopub mDataSource;

    public static void setDataSource(FullMopub dataSource) {
        mDataSource = dataSource;
    }

    @Override
    public View createAdView() {
        NativeAd nativeAd = mDataSource == null ? null : mDataSource.getNativeAd();
        if (nativeAd == null) {
            return null;
        }
        View adView = nativeAd.createAdView(this, null);
        new MoPubStreamAdPlacer(this).bindAdView(nativeAd, adView);
        return adView;
    }

    @Override
    public int getCloseTime() {
        return mDataSource.mCloseTime;
    }

    @Override
    public void adsClosed() {
        if (mDataSource != null) {
            mDataSource.adsClosed();
        }
    }
}
