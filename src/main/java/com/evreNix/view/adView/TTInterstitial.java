/*
 * Runs a bytedance full-screen video ad. init sets up the shared SDK and builds a single AdSlot,
 * but only when both the app key and the code id are non-empty. loadAd sends that slot, and
 * mLoadListener stores the returned ad and attaches mShowListener. showAd shows the stored ad on
 * the UI thread. A close clears the ad, so each show needs a fresh load.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.evreNix.data.AdInfoData;
import com.calbetor.lib.base.Tools;

/**
 * Full-screen video from the bytedance openadsdk; the ad id holds the app key and the code id.
 */
public class TTInterstitial extends AdViewBase {
    public String mAppK;
    public String mPlacementId;
    public TTFullScreenVideoAd mFullScreenVideo;
    /**
     * Stays null when either id part is empty, and loadAd then fails on every call.
     */
    public AdSlot mAdSlot;

    public TTInterstitial(@NonNull AdInfoData info, String adId) {
        super(info, adId);
        String[] strings = spiltID(2, getAdId());
        mAppK = strings[0];
        mPlacementId = strings[1];
    }

    @Override
    public void init(Activity activity, RelativeLayout rootLayout) {
        super.init(activity, rootLayout);
        // This early return leaves both the SDK setup and mAdSlot undone.
        if (TextUtils.isEmpty(mPlacementId) || TextUtils.isEmpty(mAppK)) {
            return;
        }
        TTAdHelper.doInit(mInsActivity, mAppK);
        // Size and orientation are taken once at init, so a later rotation does not change the
        // requested slot.
        mAdSlot = new AdSlot.Builder()
                .setCodeId(mPlacementId)
                .setImageAcceptedSize(Tools.getWindowSize(mInsActivity).width, Tools.getWindowSize(mInsActivity).height)
                .setAdCount(1)
                .setOrientation(Tools.isPortrait(mInsActivity) ? TTAdConstant.VERTICAL : TTAdConstant.HORIZONTAL)
                .build();
    }

    @Override
    public void loadAd() {
        if (mAdSlot == null) {
            adLoadFailed();
            return;
        }
        // If hasUsefulAd reports an ad, adLoaded is reported again without a request.
        if (hasUsefulAd()) {
            adLoaded();
            return;
        }
        // Only one request runs at a time; a call made while loading does nothing.
        if (!isLoading()) {
            sendRequestEvent();
            recordLoading();
            TTAdSdk.getAdManager().createAdNative(mInsActivity).loadFullScreenVideoAd(mAdSlot, mLoadListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mFullScreenVideo != null) {
            // The listener is detached first so callbacks from the dropped ad no longer reach this
            // object.
            mFullScreenVideo.setFullScreenVideoAdInteractionListener(null);
            mFullScreenVideo = null;
        }
        // Resets the static flag shared with the other TT units, so the next doInit repeats SDK
        // setup.
        TTAdHelper.onDestroy();
    }

    @Override
    public void showAd(Object[] parms) {
        super.showAd(parms);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Without a stored ad (never loaded or already closed), a load failure is reported
                // instead of showing.
                if (mFullScreenVideo != null) {
                    mFullScreenVideo.showFullScreenVideoAd(mInsActivity);
                } else {
                    adLoadFailed();
                }
            }
        });
    }

    public TTAdNative.FullScreenVideoAdListener mLoadListener = new TTAdNative.FullScreenVideoAdListener() {
        @Override
        public void onError(int code, String message) {
            adLoadFailed();
            logMessage(TTAdSdk.class.getSimpleName(), code, message);
        }

        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            mFullScreenVideo = ad;
            mFullScreenVideo.setFullScreenVideoAdInteractionListener(mShowListener);
            // The ad is reported ready as soon as it is delivered, without waiting for
            // onFullScreenVideoCached.
            adLoaded(true);
        }

        @Override
        public void onFullScreenVideoCached() {

        }
    };

    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mShowListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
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
            // Each ad is shown once; clearing it here means the next showAd fails until another
            // load succeeds.
            mFullScreenVideo = null;
            adClosed();
        }

        // Completion and skip are not reported to the base class; only show, click and close are.
        @Override
        public void onVideoComplete() {
        }

        @Override
        public void onSkippedVideo() {
        }
    };
}
