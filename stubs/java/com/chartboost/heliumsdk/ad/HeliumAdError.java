// Stand-in for Chartboost Helium (com.chartboost.heliumsdk.ad): an ad error with a code.
package com.chartboost.heliumsdk.ad;

public class HeliumAdError {
    public int code;
    private final String message;

    public HeliumAdError(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public String getMessage() {
        return message;
    }
}
