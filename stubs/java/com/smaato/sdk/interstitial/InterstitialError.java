// Stand-in for the Smaato SDK (com.smaato.sdk.interstitial): interstitial errors.
package com.smaato.sdk.interstitial;

public enum InterstitialError { NO_AD_AVAILABLE }
