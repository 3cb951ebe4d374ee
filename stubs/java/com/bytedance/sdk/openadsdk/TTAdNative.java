// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk): loads one ad of a slot and answers the listener on
// the main looper: the ad when the SDK is initialised and the slot has a non-empty code id, else onError.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    static final int NO_FILL = 20001;
    private final Context context;

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * The answer comes on a later main-looper turn with no network request, while the Pangle SDK
     * fetches from its servers and can find no fill even for a valid code id.
     */
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        TTAdSdk.post(() -> {
            if (filled(slot)) {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
                // The cached callback follows at once here, while the Pangle SDK reports it only
                // after the video has downloaded.
                listener.onRewardVideoCached();
            } else {
                listener.onError(NO_FILL, noFill(slot));
            }
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        TTAdSdk.post(() -> {
            if (filled(slot)) {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                listener.onFullScreenVideoCached();
            } else {
                listener.onError(NO_FILL, noFill(slot));
            }
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        TTAdSdk.post(() -> {
            if (filled(slot)) {
                // There is always exactly one ad here, whatever setAdCount asked for.
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot)));
            } else {
                listener.onError(NO_FILL, noFill(slot));
            }
        });
    }

    private static boolean filled(AdSlot slot) {
        return TTAdSdk.initialized && slot != null && !TextUtils.isEmpty(slot.codeId);
    }

    private static String noFill(AdSlot slot) {
        return TTAdSdk.initialized ? "no ad for code id " + (slot == null ? null : slot.codeId) : "sdk not initialized";
    }
}
