/*
 * Callback pair reporting whether a banner ad load succeeded or failed.
 */
package com.adListener;

public interface BannerAdListener {
    void adLoadSuccess();

    void adLoadFailed();
}
