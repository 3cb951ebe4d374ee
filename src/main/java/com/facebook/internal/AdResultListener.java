/*
 * Two-method callback a load uses to report success or failure, handing the adapter back.
 */
package com.facebook.internal;

public interface AdResultListener {

    void onSuccess(AdAdapter adapter);

    void onFailure(AdAdapter adapter);
}
