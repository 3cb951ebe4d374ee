// Stand-in for AppLovin MAX's rewarded ad: a load answers on the main looper through its listener (an ad for a
// non-empty ad unit id, NO_FILL for an empty one); showAd reports displayed and started, completed and the
// reward, then hidden, and uses the ad up.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinSdk;

public class MaxRewardedAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private MaxRewardedAdListener listener;
    private MaxAd ad;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static MaxRewardedAd getInstance(String adUnitId, AppLovinSdk sdk, Activity activity) {
        return new MaxRewardedAd(adUnitId);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onAdLoadFailed(adUnitId, AppLovinAdService.NO_FILL);
            } else {
                ad = new MaxAd();
                listener.onAdLoaded(ad);
            }
        });
    }

    public boolean isReady() {
        return ad != null;
    }

    public void showAd() {
        MaxAd shown = ad;
        if (shown == null) return;
        ad = null;
        handler.post(() -> listener.onAdDisplayed(shown));
        handler.post(() -> listener.onRewardedVideoStarted(shown));
        handler.post(() -> listener.onRewardedVideoCompleted(shown));
        handler.post(() -> listener.onUserRewarded(shown, new MaxReward()));
        handler.post(() -> listener.onAdHidden(shown));
    }

    public void destroy() {
        ad = null;
    }
}
