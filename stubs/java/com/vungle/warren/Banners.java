// Stand-in for Vungle 6.x banners (com.vungle.warren): loads like a full-screen ad; a loaded placement gives
// one banner View, which reports its start on the main looper.
package com.vungle.warren;

public class Banners {
    public static void loadBanner(String placementId, AdConfig.AdSize size, LoadAdCallback callback) {
        Vungle.post(() -> Vungle.answerLoad(placementId, callback));
    }

    public static VungleBanner getBanner(String placementId, AdConfig.AdSize size, PlayAdCallback callback) {
        if (!Vungle.take(placementId)) return null;
        Vungle.post(() -> callback.onAdStart(placementId));
        return new VungleBanner(Vungle.context);
    }
}
