// Stand-in for AppLovin's interstitial dialog: showing an ad reports it displayed, then hidden, on the main
// looper.
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

public class AppLovinInterstitialAdDialog {
    private AppLovinAdDisplayListener displayListener;

    AppLovinInterstitialAdDialog() {
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
    }

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
    }

    /**
     * Renders nothing and never reports clicks or playback, as those listeners are discarded;
     * AppLovin shows the ad and reports them.
     */
    public void showAndRender(AppLovinAd ad) {
        Handler handler = new Handler(Looper.getMainLooper());
        AppLovinAdDisplayListener l = displayListener;
        handler.post(() -> l.adDisplayed(ad));
        handler.post(() -> l.adHidden(ad));
    }
}
