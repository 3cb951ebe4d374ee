/*
 * Groups one ad channel's loaders, one field per ad format, and passes each lifecycle call (pause,
 * resume, show, hide, interval check, release) on to whichever of them are non-null. Subclasses
 * override the create methods for the formats their channel supports and implement getName and
 * load. createLoader sends an ad type to the matching create method. release tears everything down
 * and drops the activity and container references.
 */
package com.facebook.internal;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.evreNix.utils.AdTypeUtils;

/**
 * 按广告类型持有一个渠道的各个广告加载器。
 */
public abstract class AdSlotHolder extends AdComponent {
    /**
     * 广告布局所在的容器
     */
    public RelativeLayout container;

    /**
     * 广告所在的Activity
     */
    public Activity activity;

    public AdAdapter bannerLoader;
    public InterstitialAdapter2 interstitialLoader;
    public RewardedVideoAd2 rewardLoader;
    public BannerAdapter2 videoLoader;
    public NativeAdAdapter openLoader;

    /**
     * Volatile, so a write on one thread, such as the reset in release, is seen by readers on
     * other threads.
     */
    public volatile boolean active = false;

    /**
     * Returns null for any ad type without a case here, and for any format whose create method the
     * subclass does not override. The isCRAd flag is passed through unchanged.
     */
    public AdAdapter createLoader(boolean isCRAd, AdTypeUtils.AdType adType) {
        AdAdapter adLoader = null;
        switch (adType) {
            case ETBanner:
                adLoader = createBannerLoader(isCRAd);
                break;
            case ETInterstitial:
                adLoader = createInterstitialLoader(isCRAd);
                break;
            case ETRewardVideo:
                adLoader = createRewardLoader(isCRAd);
                break;
            case ETOpen:
                adLoader = createOpenLoader(isCRAd);
                break;
            case ETInGame:
                adLoader = createInGameLoader(isCRAd);
                break;
            default:
                break;
        }
        return adLoader;
    }

    public void onAdReady(AdInfoData p_adInfo) {
        // do nothing.
    }

    /**
     * 每个广告渠道只需返回自己支持的广告格式即可，不支持时返回空。
     */
    public AdAdapter createBannerLoader(boolean isCRAd) {
        return null;
    }

    public AdAdapter createInterstitialLoader(boolean isCRAd) {
        return null;
    }

    public AdAdapter createRewardLoader(boolean isCRAd) {
        return null;
    }

    public AdAdapter createInGameLoader(boolean isCRAd) {
        return null;
    }

    public AdAdapter createOpenLoader(boolean isCRAd) {
        return null;
    }

    /**
     * Clears active before destroying the loaders, then nulls each field, so later pause, resume,
     * show, hide or checkInterval calls skip them. A loader that was never created is simply
     * skipped.
     */
    public void release() {
        active = false;

        if (videoLoader != null) {
            videoLoader.destroy();
            videoLoader = null;
        }
        if (bannerLoader != null) {
            bannerLoader.destroy();
            bannerLoader = null;
        }
        if (interstitialLoader != null) {
            interstitialLoader.destroy();
            interstitialLoader = null;
        }
        if (rewardLoader != null) {
            rewardLoader.destroy();
            rewardLoader = null;
        }
        if (openLoader != null) {
            openLoader.destroy();
            openLoader = null;
        }

        activity = null;
        container = null;
    }

    /**
     * This and the following forwarders check each of the five fields for null on its own, because
     * any of them can be null, for instance after release.
     */
    public void pause() {
        if (videoLoader != null) {
            videoLoader.onPauseAd();
        }
        if (bannerLoader != null) {
            bannerLoader.onPauseAd();
        }
        if (interstitialLoader != null) {
            interstitialLoader.onPauseAd();
        }
        if (rewardLoader != null) {
            rewardLoader.onPauseAd();
        }
        if (openLoader != null) {
            openLoader.onPauseAd();
        }
    }

    public void resume() {
        if (videoLoader != null) {
            videoLoader.onResumeAd();
        }
        if (bannerLoader != null) {
            bannerLoader.onResumeAd();
        }
        if (interstitialLoader != null) {
            interstitialLoader.onResumeAd();
        }
        if (rewardLoader != null) {
            rewardLoader.onResumeAd();
        }
        if (openLoader != null) {
            openLoader.onResumeAd();
        }
    }

    public void show() {
        if (videoLoader != null) {
            videoLoader.onStartAd();
        }
        if (bannerLoader != null) {
            bannerLoader.onStartAd();
        }
        if (interstitialLoader != null) {
            interstitialLoader.onStartAd();
        }
        if (rewardLoader != null) {
            rewardLoader.onStartAd();
        }
        if (openLoader != null) {
            openLoader.onStartAd();
        }
    }

    public void hide() {
        if (videoLoader != null) {
            videoLoader.onStopAd();
        }
        if (bannerLoader != null) {
            bannerLoader.onStopAd();
        }
        if (interstitialLoader != null) {
            interstitialLoader.onStopAd();
        }
        if (rewardLoader != null) {
            rewardLoader.onStopAd();
        }
        if (openLoader != null) {
            openLoader.onStopAd();
        }
    }

    /**
     * Splits adId on the literal '$' and returns part index, or "" when there are fewer than num
     * parts. With "app$slot", num 2 and index 1 this gives "slot". "app$" gives "" because
     * String.split drops trailing empty parts. Callers must keep index below num and pass a
     * non-null adId.
     */
    public String splitPart(int num, int index, String adId) {
        String[] split = adId.split("\\$");
        return (null == split || split.length < num) ? "" : split[index];
    }

    public abstract String getName();

    /**
     * Each channel implements this to start loading the given ad into the container of the given
     * activity.
     */
    public abstract void load(Activity activity, AdInfoData adInfo, RelativeLayout container);

    /**
     * Forwarded only to non-null loaders, in the same order as the other lifecycle calls.
     */
    @Override
    public void checkInterval() {
        if (videoLoader != null) {
            videoLoader.checkInterval();
        }
        if (bannerLoader != null) {
            bannerLoader.checkInterval();
        }
        if (interstitialLoader != null) {
            interstitialLoader.checkInterval();
        }
        if (rewardLoader != null) {
            rewardLoader.checkInterval();
        }
        if (openLoader != null) {
            openLoader.checkInterval();
        }
    }
}
