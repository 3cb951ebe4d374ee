/*
 * Reports success or failure of a bidding request for a given ad view.
 */
package com.evreNix.listener;

import com.evreNix.view.adView.AdViewBase;

public interface OnBiddingRequestListener {
    void onSuccess(AdViewBase adViewBase);

    void onFailed(AdViewBase adViewBase);
}
