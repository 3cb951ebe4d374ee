// Stand-in for the AdColony SDK (com.adcolony.sdk): the one app-wide reward callback.
package com.adcolony.sdk;

public interface AdColonyRewardListener {
    void onReward(AdColonyReward reward);
}
