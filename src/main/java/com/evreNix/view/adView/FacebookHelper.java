/*
 * Initializes the Audience Network SDK and the bidding kit once, with empty data-processing
 * options and, when `AdUtil.debug` is on, their debug modes. `destroy` only clears the flag, so
 * the next `init` runs this setup again.
 */
package com.evreNix.view.adView;

import android.app.Activity;

import com.evreNix.utils.AdUtil;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.biddingkit.bridge.BiddingKit;

public class FacebookHelper {
    public volatile static boolean mInited = false;

    public synchronized static void init(Activity act) {
        if (!mInited) {
            mInited = true;
            AdSettings.setDataProcessingOptions(new String[0]);
            if (AdUtil.debug) {
                AdSettings.turnOnSDKDebugger(act);
                BiddingKit.setDebugBuild(true);
            }
            AudienceNetworkAds.initialize(act);
            BiddingKit.init(act);
        }
    }

    public static void destroy(){
        mInited = false;
    }
}
