/*
 * Loads and shows a TTAdSdk rewarded video within the AdViewBase lifecycle. The constructor splits
 * the ad id into an app key and a placement id. init sets up the SDK through TTAdHelper and builds
 * an AdSlot sized to the window, and loadAd then requests a video with that slot. mLoadListener
 * receives the loaded TTRewardVideoAd, keeps it and attaches mShowListener. showAd plays it on the
 * UI thread, and mShowListener turns show, click, close and reward-verify callbacks into the base
 * class's events. init must run before loadAd, because loadAd sends mAdSlot with its request.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.calbetor.lib.base.Tools;

public class TTRewardVideo extends AdViewBase {
    public String mAppK;
    public String mPlacementId;
    public TTAdNative mTTAdNative;
    public TTRewardVideoAd mRewardVideo;
    public AdSlot mAdSlot;

    public TTRewardVideo(@NonNull AdInfoData info, String adId) {
        super(info, adId);
        // The first part of the split ad id is the app key and the second is the placement id;
        // init and loadAd treat an empty part as missing.
        String[] strings = spiltID(2, getAdId());
        mAppK = strings[0];
        mPlacementId = strings[1];
    }

    @Override
    public void init(final Activity activity, RelativeLayout rootLayout) {
        super.init(activity, rootLayout);
        // Without both parts no AdSlot is built, so mAdSlot stays null; loadAd checks both parts
        // and reports a failure instead of sending a request.
        if (TextUtils.isEmpty(mPlacementId) || TextUtils.isEmpty(mAppK)) {
            return;
        }
        TTAdHelper.doInit(mInsActivity, mAppK);
        // The accepted image size is the window's width and height as reported by
        // Tools.getWindowSize.
        int width = Tools.getWindowSize(mInsActivity).width;
        int height = Tools.getWindowSize(mInsActivity).height;
        // The orientation passed is 1 when Tools.isPortrait reports portrait and 2 otherwise, so a
        // landscape activity asks for 2.
        mAdSlot = new AdSlot.Builder()
                .setCodeId(mPlacementId)
                .setSupportDeepLink(true)

                //模板广告需要设置期望个性化模板广告的大小,单位dp,代码位是否属于个性化模板广告，请在穿山甲平台查看
                .setImageAcceptedSize(width, height)
                .setRewardName("") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID("")//用户id
                .setOrientation(Tools.isPortrait(mInsActivity) ? 1 : 2)//设置期望视频播放的方向，为TTAdConstant.HORIZONTAL或TTAdConstant.VERTICAL
                .build();
    }

    @Override
    public void loadAd() {
        if (TextUtils.isEmpty(mPlacementId) || TextUtils.isEmpty(mAppK)) {
            adLoadFailed();
            return;
        }
        // An ad that is already held and usable is reported as loaded at once, without a new
        // request.
        if (hasUsefulAd()) {
            adLoaded();
            return;
        }
        // While a request is in flight a repeated loadAd does nothing; recordLoading marks this
        // request so later calls see isLoading.
        if (!isLoading()) {
            sendRequestEvent();
            recordLoading();
            // A new TTAdNative is created for every request, and mLoadListener receives its
            // result.
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(mInsActivity);
            mTTAdNative.loadRewardVideoAd(mAdSlot, mLoadListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The interaction listener is detached before the ad is dropped, so later SDK callbacks no
        // longer reach this destroyed view.
        if (mRewardVideo != null) {
            mRewardVideo.setRewardAdInteractionListener(null);
            mRewardVideo = null;
        }
        TTAdHelper.onDestroy();
    }

    @Override
    public void showAd(final Object[] parms) {
        super.showAd(parms);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If no video has been loaded, the show attempt is reported as a failed reward.
                if (mRewardVideo != null) {
                    mRewardVideo.showRewardVideoAd(mInsActivity);
                } else {
                    adRewardFailed();
                }
            }
        });
    }

    /**
     * Receives the result of loadRewardVideoAd; on success it keeps the ad and attaches
     * mShowListener so that show and reward events flow back to this view.
     */
    public TTAdNative.RewardVideoAdListener mLoadListener = new TTAdNative.RewardVideoAdListener() {

        @Override
        public void onError(int code, String message) {
            adLoadFailed();
            logMessage(TTAdSdk.class.getSimpleName(), 0, "VideoLoadError");
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            adLoaded(true);
            mRewardVideo = ad;
            mRewardVideo.setRewardAdInteractionListener(mShowListener);
        }

        @Override
        public void onRewardVideoCached() {

        }
    };
    public TTRewardVideoAd.RewardAdInteractionListener mShowListener = new TTRewardVideoAd.RewardAdInteractionListener() {

        @Override
        public void onAdShow() {
            adShowed();
        }

        @Override
        public void onAdVideoBarClick() {
            adClicked();
        }

        @Override
        public void onAdClose() {
            adClosed();
        }

        @Override
        public void onVideoComplete() {
        }

        @Override
        public void onVideoError() {
            logMessage(TTAdSdk.class.getSimpleName(), 0, "VideoError");
            adRewardFailed();
        }

        // The reward is granted only when the SDK reports it verified; rewardAmount and rewardName
        // are not used.
        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
            if (rewardVerify) {
                adRewarded();
            } else {
                adRewardFailed();
            }
        }

        @Override
        public void onSkippedVideo() {
        }
    };
}
