// Stand-in for the Display.io SDK (com.brandio.ads.exceptions): an error handed to a listener.
package com.brandio.ads.exceptions;

public class DIOError extends Exception {
    private final ErrorCode errorCode;

    public DIOError(ErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
