// Stand-in for Chartboost 8.x banners (com.chartboost.sdk.Events): why a banner was not cached.
package com.chartboost.sdk.Events;

public class ChartboostCacheError {
    public enum Code {
        NO_AD_FOUND(1);

        private final int errorCode;

        Code(int errorCode) {
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }

    public final Code code;

    public ChartboostCacheError(Code code) {
        this.code = code;
    }
}
