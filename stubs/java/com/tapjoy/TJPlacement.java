// Stand-in for Tapjoy (com.tapjoy): a placement. requestContent answers the listener on the main looper: request
// success and content ready for a non-empty placement name while connected, else request failure. Show reports
// content shown, the video started and completed, then dismissed.
package com.tapjoy;

import android.content.Context;
import android.text.TextUtils;

public class TJPlacement {
    private static final int NO_CONTENT = 1;
    private final String name;
    private final TJPlacementListener listener;
    private TJPlacementVideoListener videoListener;
    private boolean ready;

    public TJPlacement(Context context, String placementName, TJPlacementListener placementListener) {
        name = placementName;
        listener = placementListener;
    }

    public void setVideoListener(TJPlacementVideoListener listener) {
        videoListener = listener;
    }

    public void requestContent() {
        Tapjoy.post(() -> {
            if (TextUtils.isEmpty(name) || !Tapjoy.isConnected()) {
                listener.onRequestFailure(this, new TJError(NO_CONTENT, "no content for placement " + name));
                return;
            }
            ready = true;
            listener.onRequestSuccess(this);
            listener.onContentReady(this);
        });
    }

    public boolean isContentAvailable() {
        return ready;
    }

    public boolean isContentReady() {
        return ready;
    }

    public void showContent() {
        if (!ready) return;
        ready = false;
        Tapjoy.post(() -> listener.onContentShow(this));
        if (videoListener != null) {
            Tapjoy.post(() -> videoListener.onVideoStart(this));
            Tapjoy.post(() -> videoListener.onVideoComplete(this));
        }
        Tapjoy.post(() -> listener.onContentDismiss(this));
    }
}
