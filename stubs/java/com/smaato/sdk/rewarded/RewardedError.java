// Stand-in for the Smaato SDK (com.smaato.sdk.rewarded): rewarded ad errors (the stand-in reports none).
package com.smaato.sdk.rewarded;

public enum RewardedError { }
