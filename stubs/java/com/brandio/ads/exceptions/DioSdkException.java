// Stand-in for the Display.io SDK (com.brandio.ads.exceptions): the SDK's checked exception.
package com.brandio.ads.exceptions;

public class DioSdkException extends Exception {
    public DioSdkException(String message) {
        super(message);
    }
}
