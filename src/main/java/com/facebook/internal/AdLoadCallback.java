/*
 * Reports whether an ad load succeeded or failed with a code.
 */
package com.facebook.internal;

public abstract interface AdLoadCallback {
    void onSuccess();

    void onFailure(int code);
}
