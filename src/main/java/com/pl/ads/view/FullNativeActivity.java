package com.pl.ads.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.internal.plugin.R;

/**
 * Full-screen native interstitial. The close button shows, and the ad can be closed (by it or by
 * back), only after the close time in seconds; the close is reported once, also when the screen
 * goes away otherwise.
 */
public abstract class FullNativeActivity extends Activity {

    public boolean mClosable = false;
    public boolean mReported = false;

    /**
     * Builds the ad's view, or returns null when there is no ad to show.
     */
    public abstract View createAdView();

    public abstract int getCloseTime();

    public abstract void adsClosed();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_native_activity);
        View adView = createAdView();
        if (adView == null) {
            mClosable = true;
            closeAd();
            return;
        }
        ((ViewGroup) findViewById(R.id.full_native_container)).addView(adView);
        final View closeView = findViewById(R.id.full_native_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mClosable = true;
                closeView.setVisibility(View.VISIBLE);
            }
        }, getCloseTime() * 1000L);
    }

    @Override
    public void onBackPressed() {
        closeAd();
    }

    public void closeAd() {
        if (!mClosable) {
            return;
        }
        report();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        report();
    }

    public void report() {
        if (!mReported) {
            mReported = true;
            adsClosed();
        }
    }
}
