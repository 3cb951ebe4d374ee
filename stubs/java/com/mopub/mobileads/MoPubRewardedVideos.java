// Stand-in for MoPub's rewarded videos: a load answers on the main looper through the one listener set
// (loaded for a non-empty ad unit id, NO_FILL for an empty one); showing a loaded video reports started,
// completed with a reward, then closed, and uses it up.
package com.mopub.mobileads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MoPubRewardedVideos {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Set<String> loaded = new HashSet<>();
    private static MoPubRewardedVideoListener listener;

    public static void setRewardedVideoListener(MoPubRewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    public static void loadRewardedVideo(String adUnitId) {
        handler.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                if (listener != null) listener.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.NO_FILL);
                return;
            }
            loaded.add(adUnitId);
            if (listener != null) listener.onRewardedVideoLoadSuccess(adUnitId);
        });
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return loaded.contains(adUnitId);
    }

    public static void showRewardedVideo(String adUnitId) {
        if (!loaded.remove(adUnitId) || listener == null) return;
        MoPubRewardedVideoListener l = listener;
        handler.post(() -> l.onRewardedVideoStarted(adUnitId));
        handler.post(() -> l.onRewardedVideoCompleted(Collections.singleton(adUnitId), new MoPubReward()));
        handler.post(() -> l.onRewardedVideoClosed(adUnitId));
    }
}
