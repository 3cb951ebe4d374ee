// Stand-in part of Facebook Audience Network (not an SDK class): what its interstitial, rewarded and native
// ads share. A load answers on the main looper through the listener of its config: loaded for a non-empty
// placement id, a no-fill error for an empty one; a destroyed ad answers nothing.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

abstract class LoadableAd implements Ad {
    final Handler handler = new Handler(Looper.getMainLooper());
    final String placementId;
    AdListener listener;
    boolean loaded;
    boolean invalidated;

    LoadableAd(String placementId) {
        this.placementId = placementId;
    }

    void load(AdListener adListener) {
        listener = adListener;
        handler.post(() -> {
            if (invalidated) return;
            loaded = !TextUtils.isEmpty(placementId);
            if (loaded) {
                adListener.onAdLoaded(this);
            } else {
                adListener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return invalidated;
    }

    public void destroy() {
        invalidated = true;
        loaded = false;
    }
}
