/*
 * Connects the Tapjoy SDK for every Tapjoy ad view through one shared static flag, mInited. init
 * connects only while the flag is clear, then sets user consent, GDPR and US privacy values and
 * debug logging. A connect failure clears the flag so that a later init tries again, and onDestroy
 * clears it as well. support reports whether the Tapjoy class can be loaded.
 */
package com.evreNix.view.adView;

import android.app.Activity;

import com.evreNix.utils.AdUtil;
import com.custom.policy.Policy;
import com.calbetor.lib.base.Tools;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJPrivacyPolicy;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

public class TapjoyHelper {
    public volatile static boolean mInited;

    /**
     * The flag is set before connect returns, so calls made while the connection is still pending
     * do not start a second connect.
     */
    public static synchronized void init(Activity activity, String appKey) {
        if (!mInited) {
            mInited = true;
            Hashtable<String, Object> hashtable = new Hashtable<>();
            hashtable.put("TJC_OPTION_ENABLE_LOGGING", AdUtil.debug ? "true" : "off");

            Tapjoy.connect(activity, appKey, hashtable, new TJConnectListener() {
                @Override
                public void onConnectSuccess() {
                    mInited = true;
                }

                @Override
                public void onConnectFailure() {
                    mInited = false;
                }
            });

            TJPrivacyPolicy privacyPolicy = Tapjoy.getPrivacyPolicy();
            // Consent is sent as "1" when Policy.personalAds allows personalised ads and "0"
            // otherwise.
            String consent = Policy.personalAds() ? "1" : "0";
            privacyPolicy.setUserConsent(consent);
            privacyPolicy.setSubjectToGDPR(false);
            privacyPolicy.setUSPrivacy("1YNN");

            Tapjoy.setDebugEnabled(AdUtil.debug);
        }
    }

    public static void onDestroy() {
        TapjoyHelper.mInited = false;
    }

    public static boolean support() {
        return Tools.canGetClass("com.tapjoy.Tapjoy");
    }

}
