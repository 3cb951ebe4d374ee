// Stand-in for Fyber / InnerActive (com.fyber.inneractive.sdk.external): shows a ready full-screen spot; the
// events go to the listeners on the main looper: impression, video completed, dismissed.
package com.fyber.inneractive.sdk.external;

import android.app.Activity;

public class InneractiveFullscreenUnitController extends InneractiveUnitController {
    private InneractiveFullscreenAdEventsListener eventsListener;
    private InneractiveFullscreenVideoContentController content;

    public void setEventsListener(InneractiveFullscreenAdEventsListener listener) {
        eventsListener = listener;
    }

    public void addContentController(InneractiveFullscreenVideoContentController controller) {
        content = controller;
    }

    public void show(Activity activity) {
        if (spot == null || !spot.ready) {
            InneractiveAdSpot.post(() -> eventsListener.onAdEnteredErrorState(spot, new AdDisplayError()));
            return;
        }
        spot.ready = false;
        InneractiveAdSpot.post(() -> eventsListener.onAdImpression(spot));
        if (content != null) InneractiveAdSpot.post(() -> content.listener.onCompleted());
        InneractiveAdSpot.post(() -> eventsListener.onAdDismissed(spot));
    }
}
