// Stand-in for Chartboost 8.x banners (com.chartboost.sdk.Events): a banner event.
package com.chartboost.sdk.Events;

public class ChartboostCacheEvent {
}
