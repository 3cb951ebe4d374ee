// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk.request): a native ad request, answered on the
// main looper with a native ad for a non-empty zone id, a failure for an empty one.
package net.pubnative.lite.sdk.request;

import android.text.TextUtils;

import net.pubnative.lite.sdk.HyBid;
import net.pubnative.lite.sdk.models.NativeAd;

public class HyBidNativeAdRequest {
    public interface RequestListener {
        void onRequestSuccess(NativeAd ad);

        void onRequestFail(Throwable throwable);
    }

    public void load(String zoneId, RequestListener listener) {
        HyBid.post(() -> {
            if (TextUtils.isEmpty(zoneId)) {
                listener.onRequestFail(new Exception("no fill for zone " + zoneId));
            } else {
                listener.onRequestSuccess(new NativeAd(zoneId));
            }
        });
    }
}
