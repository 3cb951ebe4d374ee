// Stand-in for Facebook Bidding Kit's bid: price (cents), the payload to load the ad with, and the
// win/loss notices.
package com.facebook.biddingkit.gen;

public interface BidWithNotification {
    double getPrice();

    String getPayload();

    void notifyWin();

    void notifyLoss();
}
