/*
 * Wraps an InMobi interstitial for the base class w1. a_10 parses a numeric placement id from the
 * ad info and starts a load. The listener a_14 maps the SDK's load, display, click and dismiss
 * events to j, i, m, g and h, and leaves the other events empty. b_3 drops the instance, so a
 * later show falls through to i() until a_10 runs again.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.Map;

public class InMobiInterstitialAdapter extends w1 {
    public InMobiInterstitial a;
    public InMobiInterstitialAdapter(Activity activity, RelativeLayout relativeLayout) {
        super(activity, relativeLayout);
    }

    /**
     * Only onAdLoadSucceeded leads to j(). Fetch results are ignored, so the outcome of a load is
     * known only from the two load callbacks.
     */
    public InterstitialAdEventListener a_14 = new InterstitialAdEventListener() {
        @Override
        public void onAdLoadSucceeded(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull AdMetaInfo adMetaInfo) {
            j();
        }

        @Override
        public void onAdLoadFailed(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
            // Only a no-fill status sets a_5.a_7. Every load failure, no-fill or not, ends in i().
            if (inMobiAdRequestStatus.getStatusCode() == InMobiAdRequestStatus.StatusCode.NO_FILL) {
                a_5.a_7 = true;
            }
            i();
        }

        @Override
        public void onAdFetchSuccessful(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull AdMetaInfo adMetaInfo) {

        }

        @Override
        public void onAdFetchFailed(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {

        }

        @Override
        public void onAdWillDisplay(@NonNull InMobiInterstitial inMobiInterstitial) {

        }

        @Override
        public void onAdClicked(@NonNull InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
            g();
        }

        @Override
        public void onRewardsUnlocked(@NonNull InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {

        }

        @Override
        public void onAdDisplayed(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull AdMetaInfo adMetaInfo) {
            m();
        }

        // A failed display calls i(), as a show with nothing built does.
        @Override
        public void onAdDisplayFailed(@NonNull InMobiInterstitial inMobiInterstitial) {
            i();
        }

        @Override
        public void onAdDismissed(@NonNull InMobiInterstitial inMobiInterstitial) {
            h();
        }

        @Override
        public void onUserLeftApplication(@NonNull InMobiInterstitial inMobiInterstitial) {
        }
    };

    @Override
    public void b_3() {
        super.b_3();
        a = null;
    }

    @Override
    public void a_10(f adInfoData, i loadListener) {
        if(a(adInfoData, loadListener)) return;
        // The cast reads m0's field a, which the InMobiInterstitial field a of this class hides.
        // That value is also passed to the SDK constructor below as its context.
        if (((m0) this).a == null
                || TextUtils.isEmpty(adInfoData.a_5())) {
            return;
        }

        // Takes the second entry of the array that a(2, ...) returns for a_5.a_5(). An empty entry
        // ends the load through i().
        String partId = a(2, a_5.a_5())[1];
        if (TextUtils.isEmpty(partId)) {
            i();
            return;
        }
        long placementId = 0;
        try {
            // The entry must be a whole number that fits in a long. For example, "12345" becomes
            // 12345L, while "12a" throws, the catch calls i(), and no instance is built.
            placementId = Long.parseLong(partId);
        } catch (Exception e) {
            e.printStackTrace();
            i();
            return;
        }
        // Builds a new instance for each load, wired to a_14. The result comes back in
        // onAdLoadSucceeded or onAdLoadFailed.
        a = new InMobiInterstitial(((m0) this).a, placementId, a_14);
        a.load();
    }

    @Override
    public void a(Object[] args) {
        super.a(args);
        a(new Runnable() {
            @Override
            public void run() {
                // The show path checks only that an instance exists, not whether its load has
                // finished. A null instance after b_3 or a rejected load calls i().
                if (a != null) {
                    a.show();
                } else {
                    i();
                }
            }
        });
    }
}
