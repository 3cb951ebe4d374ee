/*
 * Initializes the InMobi SDK with a GDPR consent object at most once until destroy clears the
 * static mInited flag; support reports whether the SDK class can be loaded.
 */
package com.evreNix.view.adView;

import android.content.Context;

import androidx.annotation.Nullable;

import com.evreNix.utils.AdUtil;
import com.custom.policy.Policy;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.calbetor.lib.base.Tools;

import org.json.JSONException;
import org.json.JSONObject;

public class InmobiHelper {

    public static volatile boolean mInited = false;

    public static boolean support() {
        return Tools.canGetClass("com.inmobi.sdk.InMobiSdk");
    }

    /**
     * synchronized plus the flag means concurrent callers from several ad slots start only one
     * init. mInited is set true right after the asynchronous call, and the completion callback
     * resets it to false on error so a later call can retry.
     */
    public static synchronized void init(Context con, String appkey) {
        if (!mInited) {
            JSONObject consentObject = new JSONObject();
            try {
                // "gdpr" is always sent as "1", while consent availability follows
                // Policy.personalAds().
                consentObject.put("gdpr_consent_available", Policy.personalAds());
                consentObject.put("gdpr", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (AdUtil.debug)
                InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
            InMobiSdk.init(con, appkey, consentObject, new SdkInitializationListener() {
                @Override
                public void onInitializationComplete(@Nullable Error error) {
                    if (null != error)
                        mInited = false;
                }
            });
            mInited = true;
        }
    }

    /**
     * Only the flag is cleared, so the next init call runs the SDK init again; nothing here shuts
     * the SDK down.
     */
    public static void destroy() {
        mInited = false;
    }
}
