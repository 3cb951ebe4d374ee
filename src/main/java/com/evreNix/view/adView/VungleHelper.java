/*
 * Starts the Vungle SDK once per process through a lazily created instance and sets its consent
 * status. mInit is static and volatile, is set before init is called and is cleared again if init
 * fails. onDestroy drops the instance and the flag, so the next call runs init again. Consent
 * comes from the same personalAds policy the Unity helper uses.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.text.TextUtils;

import com.custom.policy.Policy;
import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class VungleHelper {
    public volatile static boolean mInit;
    public static VungleHelper mInstance;

    public static VungleHelper getInstance() {
        // The instance is created on first use and again after onDestroy sets it to null.
        if (mInstance == null) {
            mInstance = new VungleHelper();
        }
        return mInstance;
    }


    public static void onDestroy() {
        mInstance = null;
        mInit = false;
    }

    public void initSDK(Activity activity, String appK) {
        // An empty key skips setup and leaves mInit false.
        if (TextUtils.isEmpty(appK)) return;
        // mInit is set before init returns and cleared again if init fails, so a later call retries
        // it.
        if (!mInit) {
            mInit = true;
            Vungle.init(appK, activity.getApplicationContext(), new InitCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(VungleException e) {
                    mInit = false;
                }

                @Override
                public void onAutoCacheAdAvailable(String id) {

                }
            });
            // Consent is updated right after init is called, and only on the call that starts
            // init.
            Vungle.updateConsentStatus(Policy.personalAds() ? Vungle.Consent.OPTED_IN : Vungle.Consent.OPTED_OUT, null);
        }
    }

    public static boolean support() {
        // This always returns true.
        return true;
    }

}
