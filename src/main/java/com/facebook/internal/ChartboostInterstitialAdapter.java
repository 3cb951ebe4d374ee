/*
 * Wraps a Chartboost interstitial for the base class w1. a_10 reads a location string from the ad
 * info, builds an Interstitial with the shared callback a_14 and starts caching it. The callback
 * turns cache, show, click and dismiss events into calls to j, i, m, g and h. a_6 sets the flag
 * e_5 from the cached state, and a(Object[]) shows the ad only when it is cached, so a load
 * through a_10 has to come first.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.callbacks.InterstitialCallback;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.ClickError;
import com.chartboost.sdk.events.ClickEvent;
import com.chartboost.sdk.events.DismissEvent;
import com.chartboost.sdk.events.ImpressionEvent;
import com.chartboost.sdk.events.ShowError;
import com.chartboost.sdk.events.ShowEvent;

public class ChartboostInterstitialAdapter extends w1 {
    /**
     * Holds the interstitial built by the latest accepted load; each call to a_10 that gets past
     * its checks replaces it.
     */
    public Interstitial a;
    public String g;
    public ChartboostInterstitialAdapter(Activity activity, RelativeLayout relativeLayout) {
        super(activity, relativeLayout);
    }

    public InterstitialCallback a_14 = new InterstitialCallback() {
        @Override
        public void onAdLoaded(@NonNull CacheEvent cacheEvent, @Nullable CacheError error) {
            if (error == null) {
                j();
            } else {
                // Only the no-ad-found code sets a_5.a_7. Any other cache error still calls i()
                // and reports the error text with code 0.
                if (error.getCode() == CacheError.Code.NO_AD_FOUND) {
                    a_5.a_7 = true;
                }
                i();
                a(Chartboost.class.getName(), 0, error.toString());
            }
        }

        @Override
        public void onAdRequestedToShow(@NonNull ShowEvent showEvent) {

        }

        @Override
        public void onAdShown(@NonNull ShowEvent showEvent, @Nullable ShowError showError) {
            // A failed show calls i() and returns, so m() runs only for a show without an error.
            if (showError != null) {
                i();
                return;
            }
            m();
        }

        @Override
        public void onAdClicked(@NonNull ClickEvent clickEvent, @Nullable ClickError clickError) {
            g();
        }

        @Override
        public void onAdDismiss(@NonNull DismissEvent dismissEvent) {
            h();
        }

        @Override
        public void onImpressionRecorded(@NonNull ImpressionEvent impressionEvent) {

        }
    };

    @Override
    public void a_6() {
        super.a_6();
        // readiness is checked on the UI thread against the cached ad
        a(new Runnable() {
            @Override
            public void run() {
                if(!TextUtils.isEmpty(g) && a != null && a.isCached()) {
                    e_5 = true;
                } else {
                    e_5 = false;
                }
            }
        });
    }

    @Override
    public void a_10(f adInfoData, i loadListener) {
        if(a(adInfoData, loadListener)) return;
        // The cast reaches the field a declared in m0, which this class's own field a hides.
        // Without the cast, the check would test the interstitial instead.
        if (((m0) this).a == null
                || TextUtils.isEmpty(adInfoData.a_5())) {
            return;
        }

        // Takes the third entry of the array that a(3, ...) returns for a_5.a_5(). If that entry
        // is empty, the load ends through i() and no SDK object is built.
        g = a(3, a_5.a_5())[2];
        if (TextUtils.isEmpty(g)) {
            i();
            return;
        }

        // The new instance reports every event to a_14. cache() only starts the request, and the
        // result arrives later in onAdLoaded.
        a = new Interstitial(g, a_14, null);
        a.cache();
    }

    @Override
    public void a(Object[] args) {
        super.a(args);
        a(new Runnable() {
            @Override
            public void run() {
                // If the load failed or the ad is not cached yet, i() is called instead of
                // showing.
                if (a != null && a.isCached()) {
                    a.show();
                } else {
                    i();
                }
            }
        });
    }
}
