/*
 * Callback pair for an open ad being shown and then closed.
 */
package com.adListener;

public interface AdmobOpenAdListener {
    void onOpenAdShow();

    void onOpenAdClosed();
}
