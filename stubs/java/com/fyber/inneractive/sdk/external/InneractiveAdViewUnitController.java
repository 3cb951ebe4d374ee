// Stand-in for Fyber / InnerActive (com.fyber.inneractive.sdk.external): puts a filled banner spot into the
// code's layout as a plain View and reports its impression on the main looper.
package com.fyber.inneractive.sdk.external;

import android.view.View;
import android.view.ViewGroup;

public class InneractiveAdViewUnitController extends InneractiveUnitController {
    private InneractiveAdViewEventsListener eventsListener;

    public void addContentController(InneractiveAdViewVideoContentController controller) {
    }

    public void setEventsListener(InneractiveAdViewEventsListener listener) {
        eventsListener = listener;
    }

    public void bindView(ViewGroup parent) {
        parent.addView(new View(parent.getContext()), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        InneractiveAdSpot.post(() -> eventsListener.onAdImpression(spot));
    }
}
