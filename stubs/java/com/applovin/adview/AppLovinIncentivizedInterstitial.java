// Stand-in for AppLovin's rewarded (incentivized) interstitial: preload answers through the ad service (an ad
// for a non-empty zone id); show reports displayed, the fully watched video with its verified reward, then
// hidden, on the main looper, and uses the ad up.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.Collections;

public class AppLovinIncentivizedInterstitial {
    private final String zoneId;
    private final AppLovinSdk sdk;
    private AppLovinAd ad;

    private AppLovinIncentivizedInterstitial(String zoneId, AppLovinSdk sdk) {
        this.zoneId = zoneId;
        this.sdk = sdk;
    }

    public static AppLovinIncentivizedInterstitial create(String zoneId, AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(zoneId, sdk);
    }

    public void preload(AppLovinAdLoadListener listener) {
        sdk.getAdService().loadNextAdForZoneId(zoneId, new AppLovinAdLoadListener() {
            public void adReceived(AppLovinAd received) {
                ad = received;
                listener.adReceived(received);
            }

            public void failedToReceiveAd(int errorCode) {
                listener.failedToReceiveAd(errorCode);
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    /**
     * Ignores the context and click listener and plays nothing: every show reports a full watch
     * (100 percent) and a verified reward with an empty response map, where AppLovin reports what
     * the user did.
     */
    public void show(Context context, AppLovinAdRewardListener rewardListener, AppLovinAdVideoPlaybackListener playbackListener,
                     AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
        AppLovinAd shown = ad;
        if (shown == null) return;
        ad = null;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> displayListener.adDisplayed(shown));
        handler.post(() -> playbackListener.videoPlaybackBegan(shown));
        handler.post(() -> playbackListener.videoPlaybackEnded(shown, 100, true));
        handler.post(() -> rewardListener.userRewardVerified(shown, Collections.emptyMap()));
        handler.post(() -> displayListener.adHidden(shown));
    }
}
