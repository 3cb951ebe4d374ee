// Stand-in for Facebook Bidding Kit's Facebook bidder: the bid request answers at once on the calling thread,
// with a bid of BID_PRICE cents whose payload names the placement and format, or a failure for an empty
// placement id; the win/loss notices are logged.
package com.facebook.biddingkit.facebook.bidder;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.biddingkit.bidders.BidResponseCallback;
import com.facebook.biddingkit.gen.BidWithNotification;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;

public class FacebookBidder {
    static final double BID_PRICE = 100;

    private final String placementId;
    private final FacebookAdBidFormat format;

    private FacebookBidder(String placementId, FacebookAdBidFormat format) {
        this.placementId = placementId;
        this.format = format;
    }

    public void retrieveBidWithNotificationCompleted(BidResponseCallback callback) {
        if (TextUtils.isEmpty(placementId)) {
            callback.handleBidResponseFailure("Missing placement id");
            return;
        }
        callback.handleBidResponse(new BidWithNotification() {
            public double getPrice() {
                return BID_PRICE;
            }

            public String getPayload() {
                return "bid:" + placementId + ":" + format;
            }

            public void notifyWin() {
                Log.i("BiddingKit", "win " + getPayload());
            }

            public void notifyLoss() {
                Log.i("BiddingKit", "loss " + getPayload());
            }
        });
    }

    public static class Builder {
        private final String placementId;
        private final FacebookAdBidFormat format;

        public Builder(String appId, String placementId, FacebookAdBidFormat format, String bidderToken) {
            this.placementId = placementId;
            this.format = format;
        }

        public Builder setTestMode(boolean testMode) {
            return this;
        }

        public FacebookBidder buildWithNotifier() {
            return new FacebookBidder(placementId, format);
        }
    }
}
