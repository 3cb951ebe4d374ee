// Stand-in for PubNative HyBid's native ad request: answers on the main looper with a filled
// NativeAd for any non-empty zone id, and with a failure for an empty one.
package net.pubnative.lite.sdk.request;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import net.pubnative.lite.sdk.models.NativeAd;

public class HyBidNativeAdRequest {

    public interface RequestListener {
        void onRequestSuccess(NativeAd ad);

        void onRequestFail(Throwable throwable);
    }

    public void load(final String zoneId, final RequestListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(zoneId)) {
                    listener.onRequestFail(new Exception("no fill for an empty zone id"));
                } else {
                    listener.onRequestSuccess(new NativeAd(zoneId));
                }
            }
        });
    }
}
