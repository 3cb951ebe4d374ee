/*
 * Argument-free callback; Policy calls it once the consent answer is known.
 */
package com.evreNix.listener;

public interface OnCallbackListener {
    void onCallback();
}
