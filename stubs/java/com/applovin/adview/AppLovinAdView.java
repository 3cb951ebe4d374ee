// Stand-in for AppLovin's banner view: a FrameLayout whose loadNextAd answers on the main looper through its
// load listener (an ad, shown as a placeholder colour, for a non-empty zone id; NO_FILL for an empty one).
package com.applovin.adview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinAdView extends FrameLayout {
    private final String zoneId;
    private AppLovinAdLoadListener loadListener;

    public AppLovinAdView(AppLovinSdk sdk, AppLovinAdSize size, String zoneId, Context context) {
        super(context);
        this.zoneId = zoneId;
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        loadListener = listener;
    }

    public void setAdViewEventListener(AppLovinAdViewEventListener listener) {
    }

    public void loadNextAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(zoneId)) {
                loadListener.failedToReceiveAd(AppLovinAdService.NO_FILL);
            } else {
                setBackgroundColor(Color.LTGRAY);
                loadListener.adReceived(new AppLovinAd());
            }
        });
    }

    public void destroy() {
        setBackgroundColor(Color.TRANSPARENT);
    }
}
