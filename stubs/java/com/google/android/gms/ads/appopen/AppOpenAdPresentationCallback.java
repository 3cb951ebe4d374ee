// Stand-in for Google Mobile Ads' (pre-20) app-open presentation callback.
package com.google.android.gms.ads.appopen;

public interface AppOpenAdPresentationCallback {
    void onAppOpenAdClosed();
}
