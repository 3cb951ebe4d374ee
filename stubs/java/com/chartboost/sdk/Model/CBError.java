// Stand-in for Chartboost 8.x (com.chartboost.sdk.Model): why an impression failed.
package com.chartboost.sdk.Model;

public class CBError {
    public enum CBImpressionError { NO_AD_FOUND }
}
