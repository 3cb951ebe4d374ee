package com.facebook.internal;

/**
 * Receives a result as a key together with its JSON payload.
 */
public abstract class ResultCallback {
    public abstract void callBack(String key, String json);
}
