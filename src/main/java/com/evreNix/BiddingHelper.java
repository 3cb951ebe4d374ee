/*
 * Turns an ad id into either a Facebook header-bidding request or a plain ad load, and reports the
 * result through BiddingListener. requestHeaderBidding parses the id on the caller's thread. If
 * parsing fails, it calls loadNormalAd at once. Otherwise BidRequest gets a bidder token and a bid
 * on a new thread, and the bidding kit's callbacks then call the listener.
 */
package com.evreNix;

import android.content.Context;

import com.evreNix.utils.AdUtil;
import com.facebook.ads.BidderTokenProvider;
import com.facebook.biddingkit.bidders.BidResponseCallback;
import com.facebook.biddingkit.facebook.bidder.FacebookBidder;
import com.facebook.biddingkit.gen.BidWithNotification;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;

import org.json.JSONObject;

/**
 * Facebook header bidding. A bidding id is a JSON object {"placementID": "<app id>_<placement>",
 * "extraFill": true|false}; any other id loads as a normal ad. The bid itself is asked by
 * BidRequest off the main thread.
 */
public class BiddingHelper {
    /**
     * loadNormalAd gets the raw id when it is not JSON, otherwise the placementID taken from the
     * JSON.
     */
    public interface BiddingListener {
        void loadBiddingAd(String placementId, BidWithNotification bid);

        void loadNormalAd(String placementId);

        void onError(String placementId, int code, String msg);
    }

    public static void requestHeaderBidding(Context context, String originId, FacebookAdBidFormat format, BiddingListener listener) {
        JSONObject id;
        try {
            // Any id that is not valid JSON, such as a plain placement string, throws here and
            // falls back to a normal load with the id unchanged.
            id = new JSONObject(originId);
        } catch (Exception e) {
            listener.loadNormalAd(originId);
            return;
        }
        String placementID = id.optString("placementID");
        // The app id is the text before the first underscore, so "123_456" gives "123"; without an
        // underscore it is the whole placement id.
        String appID = placementID.split("_")[0];
        // A missing extraFill reads as false, so a no-fill then ends in onError rather than a
        // normal load.
        new Thread(new BidRequest(context, appID, placementID, format, listener, id.optBoolean("extraFill"))).start();
    }

    static final class BidRequest implements Runnable {

        public final Context context;

        public final String appID;

        public final String placementID;
        public final BiddingHelper.BiddingListener listener;
        public final FacebookAdBidFormat format;
        public final boolean extraFill;
        BidRequest(Context context, String appID,
                        String placementID, FacebookAdBidFormat format,
                        BiddingHelper.BiddingListener biddingListener, boolean extraFill) {
            this.context = context;
            this.appID = appID;
            this.placementID = placementID;
            this.format = format;
            this.listener = biddingListener;
            this.extraFill = extraFill;
        }


        @Override
        public void run() {
            // Getting the token here keeps it off the caller's thread.
            final String bidderToken = BidderTokenProvider.getBidderToken(context);
            new FacebookBidder.Builder(appID, placementID, format, bidderToken).setTestMode(AdUtil.debug)
                    .buildWithNotifier().retrieveBidWithNotificationCompleted(
                    new BidResponseCallback() {
                        @Override
                        public void handleBidResponse(BidWithNotification bidWithNotification) {
                            // A null bid is a no-fill: with extraFill it loads the same placement
                            // normally, otherwise it reports code 0.
                            if (bidWithNotification != null) {
                                listener.loadBiddingAd(placementID, bidWithNotification);
                            } else {
                                if (extraFill) {
                                    listener.loadNormalAd(placementID);
                                } else {
                                    listener.onError(placementID, 0, "BidWithNotification==null");
                                }
                            }
                        }

                        @Override
                        public void handleBidResponseFailure(String message) {
                            // Code 1 marks a failed bid request, kept apart from the no-fill code
                            // 0.
                            listener.onError(placementID, 1, message);
                        }
                    });
        }
    }
}
