// Stand-in for the Display.io SDK (com.brandio.ads.ads): a loaded ad; showing it uses it up and reports
// shown, completed, then closed to its event listener, each on the main looper.
package com.brandio.ads.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.brandio.ads.listeners.AdEventListener;

public class Ad {
    private final boolean rewardedVideo;
    private boolean loaded = true;
    private AdEventListener listener;

    public Ad(boolean rewardedVideo) {
        this.rewardedVideo = rewardedVideo;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isRewardedVideo() {
        return rewardedVideo;
    }

    public void setEventListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        loaded = false;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> listener.onShown(this));
        main.post(() -> listener.onAdCompleted(this));
        main.post(() -> listener.onClosed(this));
    }
}
