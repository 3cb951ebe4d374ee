// Stand-in for AppLovin MAX's banner view: a FrameLayout whose load answers on the main looper through its
// listener (an ad, shown as a placeholder colour, for a non-empty ad unit id; NO_FILL for an empty one).
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinSdk;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, AppLovinSdk sdk, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onAdLoadFailed(adUnitId, AppLovinAdService.NO_FILL);
            } else {
                setBackgroundColor(Color.LTGRAY);
                listener.onAdLoaded(new MaxAd());
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
