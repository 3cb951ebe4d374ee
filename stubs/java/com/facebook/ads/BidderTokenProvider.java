// Stand-in for Facebook Audience Network's bidder token: a local token naming the app.
package com.facebook.ads;

import android.content.Context;

public class BidderTokenProvider {
    public static String getBidderToken(Context context) {
        return "token:" + context.getPackageName();
    }
}
