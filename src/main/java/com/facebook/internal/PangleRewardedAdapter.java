/*
 * Wraps a Pangle rewarded video for the shared rewarded-ad base class. load checks the state,
 * takes the code id from the ad id, builds an AdSlot sized to the window, and asks TTAdNative for
 * a video. The load listener stores the ad, reports its price, attaches the interaction listener
 * and signals success. show plays the stored ad on the UI thread and reports a win. reportLoss
 * reports a loss, and both are sent on a ThreadPool task. retry never requests a new ad; it only
 * re-reports whether the adapter is ready.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.calbetor.lib.base.ThreadPool;
import com.calbetor.lib.base.Tools;

public class PangleRewardedAdapter extends RewardedVideoAd2 {

    public PangleRewardedAdapter(Activity activity, RelativeLayout rl) {
        super(activity, rl);
    }

    public AdSlot adSlot;
    public TTAdNative adNative;
    public String codeId;
    public TTRewardVideoAd rewardVideoAd;

    @Override
    public void destroy() {
        // Detaches the interaction listener before dropping the ad, so a late callback does not
        // reach this adapter.
        super.destroy();
        if (rewardVideoAd != null) {
            rewardVideoAd.setRewardAdInteractionListener(null);
            rewardVideoAd = null;
        }
        adNative = null;
    }

    @Override
    public void load(AdInfoData data, AdResultListener adResultListener) {
        super.load(data,adResultListener);

        // A destroyed adapter fails at once, before the listener and ad info are stored.
        if (destroyed) {
            adResultListener.onFailure(this);
            return;
        }

        // An already loaded ad is reported as a success without a new request.
        if (hasLoadedAd()) {
            adResultListener.onSuccess(this);
            return;
        }

        if (null == data || TextUtils.isEmpty(data.getAdId())) {
            adResultListener.onFailure(this);
            return;
        }

        if (null != adNative) {
            adNative = null;
        }

        this.adResultListener = adResultListener;
        this.adInfo = data;

        markLoadStart();
        // ready is cleared before the request, so isReady stays false until onRewardVideoAdLoad
        // calls onLoadSucceeded.
        ready = false;

        String adId = adInfo.getAdId();
        // The ad id is split into two parts, and only the second part is used as the code id.
        String[] adidSplit = splitAdId(2, adId);
        codeId = adidSplit[1];

        if (TextUtils.isEmpty(codeId)) {
            // The listener was already stored above, so an empty code id is reported through the
            // normal failure hook.
            onLoadFailed();
            return;
        }

        try {
            // The accepted image size is the current window size; the orientation value is 1 in
            // portrait and 2 otherwise.
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setImageAcceptedSize(Tools.getWindowSize(activity).width, Tools.getWindowSize(activity).height)
                    .setUserID("")
                    .setOrientation(Tools.isPortrait(activity) ? 1 : 2)
                    .build();
            adNative = TTAdSdk.getAdManager().createAdNative(activity);

            adNative.loadRewardVideoAd(adSlot, rewardLoadListener);
        } catch (Exception e) {
            // Any exception while building the slot or the native loader is turned into a load
            // failure.
            onLoadFailed();
        }
    }


    @Override
    public void retry(AdInfoData data, AdFailCallback failCallback) {
        if (isRetryBlocked(data, failCallback)) return;

        if (activity == null || TextUtils.isEmpty(data.getAdId())) return;

        // The stored ad is never reloaded here; the current ready state is simply reported again
        // as success or failure.
        if (isReady()) {
            onLoadSucceeded();
        }else{
            onLoadFailed();
        }
    }

    @Override
    public void show(Object[] args) {
        super.show(args);

        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {

                if (rewardVideoAd != null) {
                    rewardVideoAd.showRewardVideoAd(activity);
                    // The win is reported as soon as showing has been requested, not when the ad
                    // is actually displayed.
                    reportWinOrLoss(true, null);
                } else {
                    // With no stored ad, both the show failure and a load failure are reported.
                    onShowFailed();
                    onLoadFailed();
                }
            }
        });

    }

    @Override
    public void reportLoss(Double price, String auctionId) {
        reportWinOrLoss(false, price);
    }

    public final void reportWinOrLoss(final boolean isWin, final Double price) {
        try {
            // Captured in a local so the background task uses the ad that was present at call
            // time, even if destroy clears the field first.
            final TTRewardVideoAd ad = rewardVideoAd;
            if (ad != null) {
                ThreadPool.addTask(new Runnable() {
                    @Override
                    public void run() {
                        double eCPM = 0d;
                        // When there is no media extra info, neither a win nor a loss is reported.
                        if (ad.getMediaExtraInfo() != null) {
                            if (isWin) {
                                try {
                                    // The cast unboxes an Integer. Any other value type throws,
                                    // and eCPM stays 0 before it is converted.
                                    eCPM = (int) ad.getMediaExtraInfo().get("price");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                ad.win(BidPriceConverter.INSTANCE.convert(eCPM));
                            } else {
                                ad.loss(price, "102", "");
                            }
                        }
                    }

                });
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TTAdNative.RewardVideoAdListener rewardLoadListener = new TTAdNative.RewardVideoAdListener() {
        @Override
        public void onError(int code, String message) {
            // Order: the bid failure for this code id, then the base failure hook, then the error
            // report.
            reportBidFailure(codeId);
            onLoadFailed();
            reportError(TTAdSdk.class.getSimpleName(), 0, "VideoLoadError");
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            double eCPM = 0d;
            if (ad.getMediaExtraInfo() != null) {
                try {
                    eCPM = (int) ad.getMediaExtraInfo().get("price");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The eCPM from media extra info is only reported. bidPrice is taken from the ad
            // info's bidding price instead.
            reportPrice(codeId, eCPM);

            bidPrice = adInfo.biddingPrice;
            rewardVideoAd = ad;

            // Attached on each load so that show, click, close and reward events reach this
            // adapter's hooks.
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);

            onLoadSucceeded();
        }

        @Override
        public void onRewardVideoCached() {
        }
    };

    public TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
        @Override
        public void onAdShow() {
            onAdShown();
        }

        @Override
        public void onAdVideoBarClick() {
            onClicked();
        }

        @Override
        public void onAdClose() {
            onAdClosed();
        }

        @Override
        public void onVideoComplete() {

        }
        @Override
        public void onVideoError() {
            reportError(TTAdSdk.class.getSimpleName(), 0, "VideoError");
            onShowFailed();
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
            // A failed reward verification is treated as a show failure, not as a closed ad.
            if (rewardVerify) {
                onRewardVerified();
            } else {
                onShowFailed();
            }
        }

        @Override
        public void onSkippedVideo() {

        }

    };

}
