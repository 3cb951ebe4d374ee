// Stand-in for the Smaato SDK (com.smaato.sdk.banner.ad): banner sizes.
package com.smaato.sdk.banner.ad;

public enum BannerAdSize { XX_LARGE_320x50 }
