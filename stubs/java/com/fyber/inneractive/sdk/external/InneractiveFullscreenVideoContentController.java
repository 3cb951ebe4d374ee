// Stand-in for Fyber / InnerActive (com.fyber.inneractive.sdk.external): carries the video listener of a
// full-screen unit.
package com.fyber.inneractive.sdk.external;

public class InneractiveFullscreenVideoContentController {
    VideoContentListener listener;

    public void setEventsListener(VideoContentListener videoListener) {
        listener = videoListener;
    }
}
