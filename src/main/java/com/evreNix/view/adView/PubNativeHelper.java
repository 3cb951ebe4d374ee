/*
 * Starts the HyBid SDK at most once until onDestroy clears the shared flag. Under the class lock,
 * init sets the flag and turns on test mode when AdUtil.debug is set. It then posts SDK
 * initialization to the activity's UI thread, along with consent settings when
 * Policy.personalAds() allows them. support asks Tools.canGetClass about the HyBid class name.
 */
package com.evreNix.view.adView;

import android.app.Activity;

import com.evreNix.utils.AdUtil;
import com.custom.policy.Policy;
import com.calbetor.lib.base.Tools;

import net.pubnative.lite.sdk.HyBid;

public class PubNativeHelper {
    public static volatile boolean mInited;

    public static synchronized void init(Activity activity, String appKey) {
        if (!mInited) {
            // The flag is set before the posted work runs, so a second call in that gap returns
            // without starting the SDK again.
            mInited = true;
            if (AdUtil.debug) {
                HyBid.setTestMode(true);
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    HyBid.initialize(appKey, activity.getApplication(), new HyBid.InitialisationListener() {
                        @Override
                        public void onInitialisationFinished(boolean success) {

                        }
                    });
                    if(Policy.personalAds()){
                        HyBid.getUserDataManager().grantConsent();
                        HyBid.getUserDataManager().setIABUSPrivacyString("0");
                    }
                }
            });
        }
    }

    public static void onDestroy() {
        mInited = false;
    }

    public static boolean support() {
        return Tools.canGetClass("net.pubnative.lite.sdk.HyBid");
    }
}
