/*
 * Loads one native ad at a time and shows it full screen through FullMopubActivity. mLoading stops
 * loadAds from starting a second request before the first one answers. mReady turns true on a
 * successful load and false on a failure or when showAds is called, so isReady tells whether a
 * loaded, unshown ad is waiting. The loaded ad is kept in mCurNativeAd, which getNativeAd returns.
 * Load results and clicks on the ad are passed to the DIYadsListener.
 */
package com.pl.ads;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.facebook.internal.plugin.R;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.ViewBinder;
import com.pl.ads.view.DIYadsListener;
import com.pl.ads.view.FullMopubActivity;

public class FullMopub {

    public DIYadsListener mAdListener;
    public NativeAd mCurNativeAd;

    public MoPubNative mMoPubNative;
    /**
     * Set by showAds; it stays 3 until then.
     */
    public int mCloseTime = 3;
    public boolean mLoading = false;
    public boolean mReady = false;

    /**
     * Impressions are ignored; only clicks are passed on.
     */
    public NativeAd.MoPubNativeEventListener mEventListener = new NativeAd.MoPubNativeEventListener() {
        @Override
        public void onImpression(View view) {

        }

        @Override
        public void onClick(View view) {
            if (mAdListener != null) {
                mAdListener.onAdClicked();
            }
        }
    };

    public FullMopub(Activity activity, String adsID, DIYadsListener adListener) {
        mAdListener = adListener;

        mMoPubNative = new MoPubNative(activity, adsID,
                new MoPubNative.MoPubNativeNetworkListener() {
                    @Override
                    public void onNativeFail(NativeErrorCode errorCode) {
                        // Clearing mLoading lets a later loadAds call try again.
                        mLoading = false;
                        mReady = false;
                        if (mAdListener != null) {
                            mAdListener.onAdError();
                        }
                    }

                    @Override
                    public void onNativeLoad(NativeAd nativeAd) {
                        mLoading = false;
                        // mReady is cleared on show, so it stays true only until the ad is shown
                        // or a later failure.
                        mReady = true;
                        mCurNativeAd = nativeAd;
                        // Binds the click listener to each newly loaded ad, so clicks on the
                        // current ad reach mAdListener.
                        mCurNativeAd.setMoPubNativeEventListener(mEventListener);

                        if (mAdListener != null) {
                            mAdListener.onAdsLoaded();
                        }

                    }
                });

        // Maps the interstitial layout's title, body, icon, main image, button and privacy icon
        // views to the ad's fields for the static renderer.
        final ViewBinder viewBinder = new ViewBinder.Builder(R.layout.mopub_native_interstitial)
                .titleId(R.id.native_ad_title)
                .textId(R.id.native_ad_body)
                .iconImageId(R.id.native_ad_icon)
                .mainImageId(R.id.native_ad_media)
                .callToActionId(R.id.native_btn_title)
                .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                .build();

        mMoPubNative.registerAdRenderer(new MoPubStaticNativeAdRenderer(viewBinder));
    }

    public void loadAds() {
        // A call made while a request is still out is dropped, not queued.
        if (mLoading) {
            return;
        }
        mLoading = true;

        mMoPubNative.makeRequest();
    }

    public void showAds(Activity activity, int time) {
        mCloseTime = time;
        // showAds does not check mReady, so the screen starts even with no loaded ad; getNativeAd
        // then returns the last ad loaded, or null if none has loaded.
        mReady = false;

        FullMopubActivity.setDataSource(this);
        activity.startActivity(new Intent(activity, FullMopubActivity.class));
    }

    public NativeAd getNativeAd() {
        return mCurNativeAd;
    }

    public void adsClosed() {
        if (mAdListener != null) {
            mAdListener.onAdClosed();
        }
    }

    public boolean isReady() {
        return mReady;
    }
}
