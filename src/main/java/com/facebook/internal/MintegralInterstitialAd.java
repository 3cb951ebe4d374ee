/*
 * Loads and shows an MBridge interstitial. loadAd builds a new MBNewInterstitialHandler for the
 * third part of the ad id, attaches interstitialListener and starts the load. Resource-load
 * success, not campaign success, marks the ad loaded. Resource failure and show failure both
 * report failure, and show, close and click go to the matching notify calls. showAd shows only a
 * ready handler. onDestroy detaches the listener and drops the handler.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

public class MintegralInterstitialAd extends InterstitialAdapter2 {

    /**
     * The handler made by the latest load, or null before the first load and after destroy.
     */
    public MBNewInterstitialHandler interstitialHandler;

    public static void onInterstitialLoaded(MintegralInterstitialAd ad) {
        ad.onLoaded();
    }

    public static void onInterstitialFailed(MintegralInterstitialAd ad) {
        ad.notifyFailed();
    }

    public static void onInterstitialShown(MintegralInterstitialAd ad) {
        ad.notifyShown();
    }

    public static void onInterstitialClosed(MintegralInterstitialAd ad) {
        ad.notifyClosed();
    }

    public static void onInterstitialClicked(MintegralInterstitialAd ad) {
        ad.notifyClicked();
    }

    public static AdInfoData getPlacement(MintegralInterstitialAd ad) {
        return ad.adInfo;
    }

    public MintegralInterstitialAd(Activity activity, RelativeLayout container) {
        super(activity, container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (interstitialHandler != null) {
            // The listener is cleared before the reference is dropped.
            interstitialHandler.setInterstitialVideoListener(null);
            interstitialHandler = null;
        }

    }

    @Override
    public void loadAd(AdInfoData adInfoData, AdFailCallback failedCallBack) {
        if (shouldSkipLoad(adInfoData, failedCallBack)) {
            return;
        }
        if (activity == null) {
            return;
        }
        // An empty id returns without reporting failure.
        if (TextUtils.isEmpty(adInfoData.getAdId())) {
            return;
        }
        String[] ids = splitParts(3, adInfo.getAdId());
        // Assumes splitParts returns at least three parts. The third part is the placement id.
        String placement = ids[2];
        if (TextUtils.isEmpty(placement)) {
            notifyFailed();
            return;
        }

        interstitialHandler = new MBNewInterstitialHandler(activity, null, placement);
        interstitialHandler.setInterstitialVideoListener(interstitialListener);
        interstitialHandler.playVideoMute(1);
        interstitialHandler.setIVRewardEnable(MBridgeConstans.IVREWARD_TYPE_CLOSEMODE, 30);
        interstitialHandler.load();
    }

    public final NewInterstitialListener interstitialListener = new NewInterstitialListener() {
        @Override
        public void onLoadCampaignSuccess(MBridgeIds mBridgeIds) {
        }

        @Override
        public void onResourceLoadSuccess(MBridgeIds mBridgeIds) {
            onInterstitialLoaded(MintegralInterstitialAd.this);
        }

        @Override
        public void onResourceLoadFail(MBridgeIds mBridgeIds, String message) {
            // No fill from the network
            if (message.contains("EXCEPTION_RETURN_EMPTY")) {
                // This placement's loaded flag is set only on the no-fill message. Other failures
                // leave it as it was.
                getPlacement(MintegralInterstitialAd.this).loaded = true;
            }
            onInterstitialFailed(MintegralInterstitialAd.this);
        }

        @Override
        public void onAdShow(MBridgeIds mBridgeIds) {
            onInterstitialShown(MintegralInterstitialAd.this);
        }

        @Override
        public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
            onInterstitialClosed(MintegralInterstitialAd.this);
        }

        @Override
        public void onAdClicked(MBridgeIds mBridgeIds) {
            onInterstitialClicked(MintegralInterstitialAd.this);
        }

        @Override
        public void onVideoComplete(MBridgeIds mBridgeIds) {
        }

        @Override
        public void onEndcardShow(MBridgeIds mBridgeIds) {
        }

        @Override
        public void onShowFail(MBridgeIds mBridgeIds, String s) {
            // A failed show takes the same failure path as a failed load.
            onInterstitialFailed(MintegralInterstitialAd.this);
        }

        @Override
        public void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
        }
    };


    @Override
    public void showAd(final Object[] params) {
        super.showAd(params);

        // Unlike the rewarded adapter, the show runs on the calling thread. A missing or unready
        // handler reports failure.
        if (interstitialHandler != null && interstitialHandler.isReady()) {
            interstitialHandler.show();
        } else {
            notifyFailed();
        }
    }


}
