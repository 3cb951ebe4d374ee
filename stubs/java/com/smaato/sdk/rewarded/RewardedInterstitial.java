// Stand-in for the Smaato SDK (com.smaato.sdk.rewarded): no ad server; a load answers the event listener on
// the main looper, with an ad for a non-empty ad space id, a request error for an empty one.
package com.smaato.sdk.rewarded;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class RewardedInterstitial {
    public static void loadAd(String adSpaceId, EventListener listener) {
        post(() -> {
            if (TextUtils.isEmpty(adSpaceId)) {
                listener.onAdFailedToLoad(new RewardedRequestError());
            } else {
                listener.onAdLoaded(new RewardedInterstitialAd(listener));
            }
        });
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
