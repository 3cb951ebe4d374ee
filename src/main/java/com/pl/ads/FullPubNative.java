/*
 * Loads one PubNative native ad for a zone and hands it to FullPubNativeActivity to show full
 * screen. loadAds sets mLoading until the request answers. On success it sets mReady and
 * mNativeAd, on failure it clears mReady, and it tells the listener in both cases. showAds stores
 * the close time, clears mReady and sets this object as the activity's static data source before
 * starting the activity. The activity then reads getNativeAd and mCloseTime and calls adsClicked
 * and adsClosed back.
 */
package com.pl.ads;

import android.app.Activity;
import android.content.Intent;

import com.pl.ads.view.DIYadsListener;
import com.pl.ads.view.FullPubNativeActivity;

import net.pubnative.lite.sdk.models.NativeAd;
import net.pubnative.lite.sdk.request.HyBidNativeAdRequest;

/**
 * A PubNative (HyBid) native ad shown full screen by FullPubNativeActivity.
 */
public class FullPubNative {

    public DIYadsListener mAdListener;
    public String mZoneId;
    public NativeAd mNativeAd;
    /**
     * Seconds before the close button appears; showAds overwrites it on every show.
     */
    public int mCloseTime = 3;
    public boolean mLoading = false;
    public boolean mReady = false;

    public FullPubNative(Activity activity, String zoneId, DIYadsListener adListener) {
        mZoneId = zoneId;
        mAdListener = adListener;
    }

    public void loadAds() {
        // A call made while a request is pending is ignored, so only one request runs at a time.
        if (mLoading) {
            return;
        }
        mLoading = true;
        new HyBidNativeAdRequest().load(mZoneId, new HyBidNativeAdRequest.RequestListener() {
            @Override
            public void onRequestSuccess(NativeAd nativeAd) {
                mLoading = false;
                mReady = true;
                mNativeAd = nativeAd;
                if (mAdListener != null) {
                    mAdListener.onAdsLoaded();
                }
            }

            @Override
            public void onRequestFail(Throwable throwable) {
                mLoading = false;
                mReady = false;
                if (mAdListener != null) {
                    mAdListener.onAdError();
                }
            }
        });
    }

    public boolean isReady() {
        return mReady;
    }

    /**
     * A shown ad is used up, so isReady is false until the next load.
     */
    public void showAds(Activity activity, int time) {
        mCloseTime = time;
        mReady = false;
        FullPubNativeActivity.setDataSource(this);
        activity.startActivity(new Intent(activity, FullPubNativeActivity.class));
    }

    public NativeAd getNativeAd() {
        return mNativeAd;
    }

    public void adsClicked() {
        if (mAdListener != null) {
            mAdListener.onAdClicked();
        }
    }

    public void adsClosed() {
        if (mAdListener != null) {
            mAdListener.onAdClosed();
        }
    }
}
