// Stand-in for Facebook Bidding Kit's entry: initialization has nothing to set up.
package com.facebook.biddingkit.bridge;

import android.content.Context;

public class BiddingKit {
    public static void setDebugBuild(boolean debug) {
    }

    public static void init(Context context) {
    }
}
