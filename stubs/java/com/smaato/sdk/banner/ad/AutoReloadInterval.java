// Stand-in for the Smaato SDK (com.smaato.sdk.banner.ad): banner reload intervals.
package com.smaato.sdk.banner.ad;

public enum AutoReloadInterval { SHORT }
