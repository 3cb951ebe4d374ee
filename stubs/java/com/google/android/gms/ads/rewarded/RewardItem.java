// Stand-in for Google Mobile Ads' reward item, handed to onUserEarnedReward.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
