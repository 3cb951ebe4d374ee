// Stand-in for the Smaato SDK (com.smaato.sdk.banner.widget): banner load errors.
package com.smaato.sdk.banner.widget;

public enum BannerError { NO_AD_AVAILABLE }
