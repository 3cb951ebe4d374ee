package com.evreNix;

import android.content.Context;

import com.facebook.biddingkit.gen.BidWithNotification;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;

import org.json.JSONObject;

/**
 * Facebook header bidding. A bidding id is a JSON object {"placementID": "<app id>_<placement>",
 * "extraFill": true|false}; any other id loads as a normal ad. The bid itself is asked by
 * BiddingHelper$1 off the main thread. (No anonymous class here: javac would name it
 * BiddingHelper$1 too.)
 */
public class BiddingHelper {
    public interface BiddingListener {
        void loadBiddingAd(String placementId, BidWithNotification bid);

        void loadNormalAd(String placementId);

        void onError(String placementId, int code, String msg);
    }

    public static void requestHeaderBidding(Context context, String originId, FacebookAdBidFormat format, BiddingListener listener) {
        JSONObject id;
        try {
            id = new JSONObject(originId);
        } catch (Exception e) {
            listener.loadNormalAd(originId);
            return;
        }
        String placementID = id.optString("placementID");
        String appID = placementID.split("_")[0];
        new Thread(new BiddingHelper$1(context, appID, placementID, format, listener, id.optBoolean("extraFill"))).start();
    }
}
