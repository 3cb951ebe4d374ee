// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk): no ad server; initialize answers its listener
// on the main looper (success for a non-empty app token). Every filled ad of the stand-in bids BID_POINTS
// (price = points / 1000). Test mode and the consent calls have no effect.
package net.pubnative.lite.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class HyBid {
    public static final int BID_POINTS = 1000;
    private static final UserDataManager userDataManager = new UserDataManager();

    public interface InitialisationListener {
        void onInitialisationFinished(boolean success);
    }

    public static void setTestMode(boolean testMode) {
    }

    public static void initialize(String appToken, Application application, InitialisationListener listener) {
        post(() -> listener.onInitialisationFinished(!TextUtils.isEmpty(appToken)));
    }

    public static UserDataManager getUserDataManager() {
        return userDataManager;
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
