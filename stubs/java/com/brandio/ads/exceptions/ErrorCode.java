// Stand-in for the Display.io SDK (com.brandio.ads.exceptions): the error codes the stand-in reports.
package com.brandio.ads.exceptions;

public enum ErrorCode {
    InitializationError(1), NoFill(2);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
