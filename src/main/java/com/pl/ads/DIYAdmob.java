/*
 * Wraps one native express ad view, sized from two integer resources, and passes its load, failure
 * and leave-application events to a DIYadsListener as loaded, error and clicked. loadAds sends a
 * plain request. showAds gives this object to DIYAdmobActivity through a static setter and starts
 * that screen. adsClosed reports the close to the listener.
 */
package com.pl.ads;

import android.app.Activity;
import android.content.Intent;

import com.facebook.internal.plugin.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.pl.ads.view.DIYAdmobActivity;
import com.pl.ads.view.DIYadsListener;

public class DIYAdmob {

    public DIYadsListener mAdListener;

    public NativeExpressAdView mNativeExpressAdView;

    public DIYAdmob (Activity activity, String adsID, DIYadsListener listener) {
        int diy_width = activity.getResources().getInteger(R.integer.admob_native_diy_width);
        int diy_height = activity.getResources().getInteger(R.integer.admob_native_diy_height);

        mNativeExpressAdView = new NativeExpressAdView(activity);
        mNativeExpressAdView.setAdSize(new AdSize(diy_width, diy_height));
        mNativeExpressAdView.setAdUnitId(adsID);
        mNativeExpressAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                if (mAdListener != null) {
                    mAdListener.onAdError();
                }

            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();

                if (mAdListener != null) {
                    mAdListener.onAdClicked();
                }

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                if (mAdListener != null) {
                    mAdListener.onAdsLoaded();
                }

            }
        });
        // Each callback reads this field when it runs and skips the call if it is null.
        mAdListener = listener;
    }

    public void loadAds() {
        AdRequest.Builder builder = new AdRequest.Builder();
        // Each call builds a new request with no extra options.
        mNativeExpressAdView.loadAd(builder.build());
    }

    public NativeExpressAdView getAdView() {
        return mNativeExpressAdView;
    }

    public void showAds(Activity activity) {
        DIYAdmobActivity.setDataSource(this);
        activity.startActivity(new Intent(activity, DIYAdmobActivity.class));
    }

    public void adsClosed() {
        if (mAdListener != null) {
            mAdListener.onAdClosed();
        }
    }
}
