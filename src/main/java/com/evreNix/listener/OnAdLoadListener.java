/*
 * Reports whether an ad view finished loading or failed, passing that view.
 */
package com.evreNix.listener;

import com.evreNix.view.adView.AdViewBase;

public interface OnAdLoadListener {
    void onLoaded(AdViewBase adViewBase);

    void onLoadFailed(AdViewBase adViewBase);
}
