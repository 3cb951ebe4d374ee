// Stand-in for MoPub's reward, handed to onRewardedVideoCompleted.
package com.mopub.common;

public class MoPubReward {
}
