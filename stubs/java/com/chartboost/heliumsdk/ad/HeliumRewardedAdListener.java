// Stand-in for Chartboost Helium (com.chartboost.heliumsdk.ad): rewarded ad events; a null error means success.
package com.chartboost.heliumsdk.ad;

import java.util.HashMap;

public interface HeliumRewardedAdListener {
    void didReceiveWinningBid(String placementName, HashMap<String, String> bidInfo);

    void didCache(String placementName, HeliumAdError error);

    void didShow(String placementName, HeliumAdError error);

    void didClose(String placementName, HeliumAdError error);

    void didReceiveReward(String placementName, String reward);
}
