package com.evreNix.data;

import com.evreNix.view.adView.AdViewBase;

/**
 * One shown ad of a stacked place and the parameters it was shown with.
 */
public class PosEntry {
    public AdViewBase mAdViewBase;
    public Object[] mParams;

    public PosEntry(AdViewBase adViewBase, Object[] params) {
        mAdViewBase = adViewBase;
        mParams = params;
    }
}
