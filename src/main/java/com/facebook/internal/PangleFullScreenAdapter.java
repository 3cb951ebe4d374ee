/*
 * Loads and shows Pangle full-screen video ads as interstitials and reports bid outcomes back to
 * the ad. requestAd validates, takes the code id, builds an AdSlot sized to the window and
 * orientation and loads through a new TTAdNative; fullScreenVideoAdListener records the price and
 * stores the ad with interactionListener attached. showAd shows the stored ad and reports a win,
 * and onBidLost reports a loss. Bid results run on ThreadPool against a captured reference to the
 * ad.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.calbetor.lib.base.ThreadPool;
import com.calbetor.lib.base.Tools;

import java.util.Objects;

public class PangleFullScreenAdapter extends InterstitialAdapter2 {

    public TTAdNative adNative;
    public TTFullScreenVideoAd fullScreenVideoAd;
    public AdSlot adSlot;
    public String codeId;

    public PangleFullScreenAdapter(Activity activity, RelativeLayout container) {
        super(activity, container);
    }

    @Override
    public void release() {
        super.release();

        if (null != fullScreenVideoAd) {
            // The interaction listener is detached before the reference is dropped, so later SDK
            // events no longer reach this adapter.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(null);
            fullScreenVideoAd = null;
        }

        adNative = null;
    }

    @Override
    public void requestAd(AdInfoData config, AdResultListener adListener){
        if(disabled){
            adListener.onFailed(this);
            return;
        }
        if(hasCachedAd()){
            adListener.onLoaded(this);
            return;
        }
        if(!(config != null  && !TextUtils.isEmpty(config.getAdId()))){
            adListener.onFailed(this);
            return;
        }
        // Any earlier native loader is dropped; a new one is created below for this request.
        if (adNative != null) {
            adNative = null;
        }

        resultListener = adListener;
        adInfo = config;
        onLoadStart();
        showing = false;
        codeId = adInfo.getAdId();

        // The second part of the split ad id is the Pangle code id; if it is empty only
        // notifyFailed is called, without reportLoadFailed.
        String[] keys = splitAdId(2, codeId);
        codeId = keys[1];

        if (TextUtils.isEmpty(codeId)){
            notifyFailed();
            return;
        }

        adNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Requests one ad with an accepted image size equal to the full window in pixels and an
        // orientation matching the current screen.
        adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(Tools.getWindowSize(activity).width, Tools.getWindowSize(activity).height)
                .setAdCount(1)
                .setOrientation(Tools.isPortrait(activity) ? TTAdConstant.VERTICAL : TTAdConstant.HORIZONTAL)
                .build();

        adNative.loadFullScreenVideoAd(adSlot, fullScreenVideoAdListener);
    }
    
    @Override
    public void refreshAd(AdInfoData config, AdFailCallback callback) {
        if(!isLoadBlocked(config, callback)
            && activity != null
            && !TextUtils.isEmpty(config.getAdId())){
            // Refresh does not load; it only reports whether a ready ad is already held.
            if(isReady())
                notifyLoaded();
            else
                notifyFailed();
        }
    }

    @Override
    public void showAd(Object[] args){
        super.showAd(args);
        runTask(new Runnable() {
            @Override
            public void run() {
                // Both references must be set; release clears both, so showing after release
                // reports failure.
                if (null == adNative || null == fullScreenVideoAd) {
                    notifyFailed();
                } else {
                    fullScreenVideoAd.showFullScreenVideoAd(activity);
                    // A win is reported as soon as the ad is shown.
                    sendBidResult(true, null);
                }
            }
        });
    }

    @Override
    public void onBidLost(Double bid, String winnerId) {
        sendBidResult(false, bid);
    }

    public final void sendBidResult(boolean won, Double bid) {
        // Captured so the task reports to the ad held at call time, even if the field is cleared
        // or replaced before the task runs.
        final TTFullScreenVideoAd ad = fullScreenVideoAd;
        if (null != ad) {
            try {
                ThreadPool.addTask(new Runnable() {
                    @Override
                    public void run() {
                        // Without media extra info neither a win nor a loss is sent.
                        if (null != ad.getMediaExtraInfo()) {
                            if (won) {
                                double price = 0;
                                try {
                                    Object value = ad.getMediaExtraInfo().get("price");
                                    Objects.requireNonNull(value);

                                    // The price must be an Integer; a missing value or another
                                    // type is caught and leaves price at 0, which is still
                                    // converted and sent as the win price.
                                    price = ((Integer) value).doubleValue();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                ad.win(BidPriceFactory.getInstance().convertPrice(price));
                            } else {
                                // A loss passes the losing bid along with a fixed reason code and
                                // an empty winner name.
                                ad.loss(bid, "102", "");
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public TTAdNative.FullScreenVideoAdListener fullScreenVideoAdListener = new TTAdNative.FullScreenVideoAdListener() {
        @Override
        public void onError(int code, String message) {
            reportLoadFailed(codeId);
            reportError(TTFullScreenVideoAd.class.getSimpleName(), code, message);
            notifyFailed();
        }

        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            // Price parsing matches sendBidResult: a missing or non-Integer value reports a price
            // of 0.
            double price = 0;
            if(ad.getMediaExtraInfo() != null)
                try{
                    Object value = ad.getMediaExtraInfo().get("price");
                    Objects.requireNonNull(value);
                    price = ((Integer)value).doubleValue();
                }catch (Exception e){
                    e.printStackTrace();
                }
            reportPrice(codeId, price);
            bidPrice = adInfo.biddingPrice;
            // The ad is stored and its listener attached before notifyLoaded, so a show triggered
            // by that notification finds it.
            fullScreenVideoAd = ad;
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            notifyLoaded();
        }

        @Override
        public void onFullScreenVideoCached() {
        }
    };

    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
        @Override
        public void onAdShow() {
            notifyShown();
        }

        @Override
        public void onAdVideoBarClick() {
            notifyClicked();
        }

        @Override
        public void onAdClose() {
            notifyClosed();
        }

        @Override
        public void onVideoComplete() {
        }

        @Override
        public void onSkippedVideo() {

        }
    };
}
