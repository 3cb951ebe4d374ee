// Stand-in for Fyber / InnerActive (com.fyber.inneractive.sdk.external): video progress events.
package com.fyber.inneractive.sdk.external;

public interface VideoContentListener {
    void onProgress(int totalDurationInMsec, int positionInMsec);

    void onCompleted();

    void onPlayerError();
}
