// Stand-in for the Smaato SDK (com.smaato.sdk.interstitial): no ad server; a load answers the event listener
// on the main looper, with an ad for a non-empty ad space id, a request error for an empty one.
package com.smaato.sdk.interstitial;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class Interstitial {
    public static void loadAd(String adSpaceId, EventListener listener) {
        post(() -> {
            if (TextUtils.isEmpty(adSpaceId)) {
                listener.onAdFailedToLoad(new InterstitialRequestError(InterstitialError.NO_AD_AVAILABLE));
            } else {
                listener.onAdLoaded(new InterstitialAd(listener));
            }
        });
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
