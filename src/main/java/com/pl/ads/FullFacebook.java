/*
 * Wraps one NativeAd: loading attaches mNativeAdListener, which passes errors, loads and clicks on
 * to the DIYadsListener; showAds hands this object to FullFacebookActivity and starts it, and
 * adsClosed reports the close.
 */
package com.pl.ads;

import android.app.Activity;
import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.pl.ads.view.DIYadsListener;
import com.pl.ads.view.FullFacebookActivity;

/**
 * A Facebook native ad shown full screen by FullFacebookActivity, loaded plainly or from a bid.
 */
public class FullFacebook {

    public DIYadsListener mAdListener;
    public NativeAd mNativeAd;
    /**
     * Public, and changed only by showAds; until then the close time is 3 and the click area 0.
     */
    public int mCloseTime = 3;
    public int mClickArea = 0;

    public NativeAdListener mNativeAdListener = new NativeAdListener() {
        // Media downloads and impression logging are ignored; only error, load and click reach
        // mAdListener, each behind a null check.
        @Override
        public void onMediaDownloaded(Ad ad) {

        }

        @Override
        public void onError(Ad ad, AdError adError) {
            if (mAdListener != null) {
                mAdListener.onAdError();
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            if (mAdListener != null) {
                mAdListener.onAdsLoaded();
            }
        }

        @Override
        public void onAdClicked(Ad ad) {
            if (mAdListener != null) {
                mAdListener.onAdClicked();
            }
        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    };

    /**
     * The NativeAd is created here, but nothing loads until loadAd or loadAdFromBid is called.
     */
    public FullFacebook(Activity activity, String adsID, DIYadsListener adListener) {
        mAdListener = adListener;
        mNativeAd = new NativeAd(activity, adsID);
    }

    public void loadAd() {
        mNativeAd.loadAd(mNativeAd.buildLoadAdConfig().withAdListener(mNativeAdListener).build());
    }

    /**
     * The same as loadAd, except that the config carries the bid payload, so the ad loads from
     * that bid.
     */
    public void loadAdFromBid(String payload) {
        mNativeAd.loadAd(mNativeAd.buildLoadAdConfig().withAdListener(mNativeAdListener).withBid(payload).build());
    }

    /**
     * Reads the NativeAd's own loaded state, not whether onAdsLoaded was forwarded.
     */
    public boolean isLoaded() {
        return mNativeAd.isAdLoaded();
    }

    /**
     * clickArea 2 makes the whole ad clickable, any other value only its button and media; the
     * template id and the cover flag choose nothing here, as there is one full-screen layout.
     */
    public void showAds(Activity activity, String templateId, int closeTime, int clickArea, boolean cover) {
        mCloseTime = closeTime;
        mClickArea = clickArea;
        // The data source is set before startActivity, so it is in place when the activity is
        // created.
        FullFacebookActivity.setDataSource(this);
        activity.startActivity(new Intent(activity, FullFacebookActivity.class));
    }

    public NativeAd getNativeAd() {
        return mNativeAd;
    }

    /**
     * With no listener nothing happens; the ad itself is not released here.
     */
    public void adsClosed() {
        if (mAdListener != null) {
            mAdListener.onAdClosed();
        }
    }
}
