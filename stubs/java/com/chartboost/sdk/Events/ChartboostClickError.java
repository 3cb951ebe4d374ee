// Stand-in for Chartboost 8.x banners (com.chartboost.sdk.Events): a banner error.
package com.chartboost.sdk.Events;

public class ChartboostClickError {
}
