/*
 * Wraps an AppLovin MAX interstitial for the base class w1, with an optional Amazon bid in front
 * of the first load. a(f, j) checks its inputs, stores the listener and ad info, reads the ad unit
 * id and attaches a MaxAdListener. It then calls v(), which either asks Amazon for a bid and loads
 * afterward or loads right away. The load result sets revenue and network fields before calling
 * j() or i(). a_10 starts no load of its own: it only calls j() when c_3() already reports a ready
 * ad.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

public class MaxInterstitialAdapter extends w1 {

    // only the first load waits for an Amazon bid
    public static boolean f = true;

    public MaxInterstitialAd a;
    public String g;
    public MaxInterstitialAdapter(Activity activity, RelativeLayout relativeLayout) {
        super(activity, relativeLayout);
    }

    public final void v() {
        // All four conditions must hold. If any one fails, including when a bid was already
        // requested, the else branch loads MAX at once.
        if(f && !TextUtils.isEmpty(m.g_5)
                && !TextUtils.isEmpty(m.h_5) && AdRegistration.isInitialized()) {
            f = false;
            final DTBAdRequest loader = new DTBAdRequest();
            loader.setSizes(new DTBAdSize.DTBInterstitialAdSize(m.g_5));
            loader.loadAd(new DTBAdCallback() {
                @Override
                public void onFailure(@NonNull AdError adError) {
                    // Both outcomes of the bid end in loadAd(), so MAX loads whether or not Amazon
                    // answered. Only the extra parameter attached to the request differs.
                    a.setLocalExtraParameter("amazon_ad_error", adError);
                    a.loadAd();
                }

                @Override
                public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
                    a.setLocalExtraParameter("amazon_ad_response", dtbAdResponse);
                    a.loadAd();
                }
            });
        } else {
            a.loadAd();
        }
    }

    @Override
    public void a(final f adInfoData, final j listener) {
        // Returns early in three cases: d set, a_7() true, or missing ad info. Each case answers
        // the listener right away, with b for d or missing info and with a for a_7(). None of them
        // stores the listener.
        if (d) {
            listener.b(this);
            return;
        }
        if (a_7()) {
            listener.a(this);
            return;
        }
        if (adInfoData == null || TextUtils.isEmpty(adInfoData.a_5())) {
            listener.b(this);
            return;
        }
        this.a_7 = listener;
        a_5 = adInfoData;

        p();
        // Clearing e_5 before the load keeps c_3() false until a new load has finished.
        e_5 = false;

        // Takes the second entry of the array that a(2, ...) returns for a_5.a_5(). An empty entry
        // is passed to a(g), and the method returns before any SDK object is made.
        g = a(2, a_5.a_5())[1];
        if (TextUtils.isEmpty(g)) {
            a(g);
            return;
        }

        // The instance is reused across loads until b_3 clears it. The listener is replaced on
        // every call, so callbacks always go to the latest stored state.
        if (a == null) {
            a = new MaxInterstitialAd(g, m1.a_5().a_7(), ((m0) this).a);
        }
        a.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                if (ad != null) {
                    // Revenue is scaled by 1000 before it is stored. For example, a revenue of
                    // 0.0025 is saved in a_11 as 2.5.
                    a(a(), ad.getRevenue() * 1000);
                    a_11 = ad.getRevenue() * 1000;
                    d_4 = ad.getNetworkName();
                    j();
                } else {
                    a(a());
                    i();
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (ad != null) {
                    e_3 = ad.getCreativeId();
                    ((h0) MaxInterstitialAdapter.this).f = ad.getAdReviewCreativeId();
                }
                m();
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                h();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                g();
            }
            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                a(a());
                i();
                a(MaxInterstitialAd.class.getName(), error.getCode(), error.getMessage());
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                a(MaxInterstitialAd.class.getName(), error.getCode(), error.getMessage());
                // A display failure reports the error and calls l(), not i(), unlike a load
                // failure.
                l();
            }
        });

        p();

        v();
    }

    @Override
    public boolean c_3() {
        // All three must hold: an instance exists, the SDK reports it ready, and e_5 is set.
        return a != null && a.isReady() && e_5;
    }

    @Override
    public void b_3() {
        super.b_3();
        a = null;
    }

    @Override
    public void a_10(f adInfoData, i loadListener) {
        if(a(adInfoData, loadListener)) return;
        if (((m0) this).a != null
                && !TextUtils.isEmpty(g)) {
            // With no ready ad, this method returns without a callback, since loading only happens
            // in a(f, j).
            if(c_3()) {
                j();
            }
        }
    }

    @Override
    public void a(Object[] args) {
        super.a(args);
        a(new Runnable() {
            @Override
            public void run() {
                if(a != null && a.isReady()) {
                    a.showAd();
                } else {
                    i();
                }
            }
        });
    }
}
