// Stand-in for Chartboost 8.x banners (com.chartboost.sdk.Banner): banner sizes by their index.
package com.chartboost.sdk.Banner;

public enum BannerSize {
    STANDARD;

    public static BannerSize fromInteger(int value) {
        return values()[value];
    }
}
