// Stand-in for Chartboost 8.x banners (com.chartboost.sdk.Events): why a banner was not shown.
package com.chartboost.sdk.Events;

public class ChartboostShowError {
    public enum Code {
        NO_CACHED_AD(1);

        private final int errorCode;

        Code(int errorCode) {
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }

    public final Code code;

    public ChartboostShowError(Code code) {
        this.code = code;
    }
}
