/*
 * Loads, renders, places and settles bids for a TikTok express banner. loadAd requests one 320x50
 * ad for the slot id taken from the ad id. loadListener keeps the first returned ad and reports
 * its price, but it does not dispatch onLoaded. prepareAd builds or reuses a hidden FrameLayout
 * under rootLayout and renders the kept ad. It dispatches onLoaded only once the rendered view is
 * in that container. displayAd positions the container and sends a win notice unless the position
 * is "none"; reportBidLoss sends a loss notice.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.calbetor.lib.base.ThreadPool;
import com.calbetor.lib.base.Tools;

import java.util.List;
import java.util.Objects;

/**
 * TikTok广告 横幅
 */

public class TikTokBannerAdapter extends BannerAdapter2 {


    public TikTokBannerAdapter(@NonNull Activity activity, RelativeLayout container) {
        super(activity, container);
    }

    public AdSlot adSlot;
    public TTAdNative adNative;
    public String slotId;

    public FrameLayout container2;

    public TTNativeExpressAd expressAd;

    /**
     * Hides only container2, on the UI thread; its child view stays attached.
     */
    @Override
    public void hideContainer() {
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                if (getContainer2() != null) {
                    getContainer2().setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * After the base release the banner views are removed and the SDK ad is destroyed; container2
     * itself stays in the layout.
     */
    @Override
    public void release() {
        super.release();
        if (container2 != null) {
            container2.removeAllViews();
        }
        if(expressAd!=null){
            expressAd.destroy();
            expressAd = null;
        }
        adNative = null;
    }

    /**
     * Early exits answer the listener directly. After them, loadListener reports through
     * reportPrice, reportError and reportFailure, and a missing slot id goes to onFailed.
     */
    @Override
    public void loadAd(AdInfoData adInfoData, AdResultListener adResultListener) {
        if (destroyed) {
            adResultListener.onFailure(this);
            return;
        }
        if (isCached()) {
            adResultListener.onSuccess(this);
            return;
        }
        if (adInfoData == null || TextUtils.isEmpty(adInfoData.getAdId())) {
            adResultListener.onFailure(this);
            return;
        }
        if (adNative != null) {
            adNative = null;
        }
        this.loadCallback = adResultListener;
        requestInfo = adInfoData;
        startLoading();
        loading = false;
        // Of the parts splitPart returns, only index 1 is used as the slot id.
        String[] parter = splitPart(2, requestInfo.getAdId());

        slotId = parter[1];
        if (TextUtils.isEmpty(slotId)) {
            onFailed();
            return;
        }
        // One ad is requested with an accepted express size of 320 by 50, the same ratio prepareAd
        // uses for container2.
        adSlot = new AdSlot.Builder()
                .setCodeId(slotId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(320, 50)
                .build();
        adNative = TTAdSdk.getAdManager().createAdNative(activity);
        adNative.loadBannerExpressAd(adSlot, loadListener);
    }

    public TTAdNative.NativeExpressAdListener loadListener = new TTAdNative.NativeExpressAdListener() {
        @Override
        public void onError(int i, String s) {
            // On a load error, the slot failure and the SDK error are reported and expressAd is
            // cleared, but onFailed is not dispatched here.
            reportSlotFailure(getSlotId());
            setExpressAd(null);
            reportRenderError(TTAdNative.class.getSimpleName(), i, s);
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
            // A null or empty list clears expressAd and records the slot through reportError.
            if (list == null || list.size() == 0) {
                reportSlotAction(getSlotId());
                setExpressAd(null);
                return;
            }
            setExpressAd(list.get(0));
            double price = 0;
            // The price must be an Integer stored under "price". A missing value or another boxed
            // type throws, is caught, and leaves the price at 0.
            if (getExpressAd().getMediaExtraInfo() != null) {
                try {
                    Object priceObj = getExpressAd().getMediaExtraInfo().get("price");
                    price = ((Integer) Objects.requireNonNull(priceObj)).doubleValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            reportPriceLoaded(getSlotId(), price);
            // The stored price is the request's biddingPrice, not the price read from the ad.
            storePrice(requestInfo.biddingPrice);
        }
    };

    /**
     * Depends on an ad kept by an earlier loadAd. A null activity or an empty ad id returns with
     * no event.
     */
    @Override
    public void prepareAd(AdInfoData adInfoData, FailCallback failCallback) {
        if (isShowBlocked(adInfoData, failCallback)) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(adInfoData.getAdId())) {
            return;
        }
        // Old banner views are cleared before resetContainer, and container2 is created once and
        // then reused.
        if (container2 != null) {
            container2.removeAllViews();
        }
        resetContainer();
        if (container2 == null) {
            container2 = new FrameLayout(activity);
            // The width is the smaller window side, and the height follows the 320:50 ratio with
            // integer division. A 1080 by 2340 window gives 1080 by 168, since 1080 * 50 / 320 =
            // 168.75 is truncated.
            int width = Math.min(Tools.getWindowSize(activity).width, Tools.getWindowSize(activity).height);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width * 50 / 320);
            container2.setLayoutParams(params);
            container2.setVisibility(View.GONE);
            rootLayout.addView(container2);
        }
        if (expressAd != null) {
            // Clicks go to onClick. A render failure reports the SDK error and then dispatches
            // onFailed. A render success dispatches onLoaded once the view sits in container2.
            expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int i) {
                    notifyClicked();
                }

                @Override
                public void onAdShow(View view, int i) {

                }

                @Override
                public void onRenderFail(View view, String s, int i) {
                    reportLoadError(TTAdNative.class.getSimpleName(), i, s);
                    notifyFailed();
                }

                @Override
                public void onRenderSuccess(View view, float v, float v1) {
                    TikTokBannerAdapter.this.runOnUiThreadSafely(new Runnable() {


                        @Override
                        public void run() {
                            // The rendered view is centered at its own size, and the container's
                            // earlier children are removed so it holds a single banner.
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.gravity = Gravity.CENTER;
                            view.setLayoutParams(params);
                            getContainer2().removeAllViews();
                            getContainer2().addView(view);
                            notifyShown();
                        }
                    });
                }
            });
            // Both listeners are set before render, so callbacks produced by this render reach
            // them.
            expressAd.setDislikeCallback(activity, dislikeCallback);
            expressAd.render();
        } else {
            onFailed();
        }
    }

    @Override
    public void displayAd(Object[] args) {
        super.displayAd(args);
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                // Without arguments the position is "none". A null first element becomes the
                // string "null", which counts as a real position and triggers a win notice.
                String position = "none";
                if (args != null && args.length > 0) {
                    position = String.valueOf(args[0]);
                }
                applyPosition(activity, getContainer2(), position);
                if (!"none".equals(position)) {
                    sendBidResult(true, null);
                }
            }
        });
    }

    @Override
    public void reportBidLoss(Double aLong, String adLossType) {
        sendBidResult(false, aLong);
    }

    /**
     * The ad is captured before queuing, and the bid calls run later on the ThreadPool. A win
     * re-reads the Integer "price", using 0 if it is unreadable, and passes it through
     * BidPriceFactory. A loss passes the given price with code "102" and an empty string. Nothing
     * is sent without an ad or its media extra info.
     */
    public final void sendBidResult(boolean isWin, Double price) {
        final TTNativeExpressAd ad = expressAd;
        if (ad != null) {
            try {
                ThreadPool.addTask(new Runnable() {
                    @Override
                    public void run() {
                        if (ad.getMediaExtraInfo() != null) {
                            if (isWin) {
                                double tempPrice = 0;
                                try {
                                    Object priceObj = ad.getMediaExtraInfo().get("price");
                                    tempPrice = ((Integer) Objects.requireNonNull(priceObj)).doubleValue();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                ad.win(BidPriceFactory.getInstance().createBidPrice(tempPrice));
                            } else {
                                ad.loss(price, "102", "");
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * All three dislike callbacks forward no event.
     */
    public TTAdDislike.DislikeInteractionCallback dislikeCallback = new TTAdDislike.DislikeInteractionCallback() {
        @Override
        public void onSelected(int i, String s) {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onRefuse() {

        }
    };

    public FrameLayout getContainer2() {
        return container2;
    }

    private double storePrice(double price) {
        this.storedPrice = price;
        return this.storedPrice;
    }

    private void reportSlotFailure(String networId) {
        reportError(networId);
    }

    private void reportSlotAction(String networId) {
        reportError(networId);
    }

    private TTNativeExpressAd getExpressAd() {
        return expressAd;
    }

    /**
     * Called on render success, so onLoaded here means the banner view is in place, not merely
     * fetched.
     */
    private void notifyShown() {
        onLoaded();
    }

    private void reportLoadError(String className, int errorCode, String message) {
        reportFailure(className, errorCode, message);
    }

    private void notifyFailed() {
        onFailed();
    }

    private void reportPriceLoaded(String networId, double price) {
        reportPrice(networId, price);
    }

    private void reportRenderError(String className, int errorCode, String message) {
        reportFailure(className, errorCode, message);
    }

    private String getSlotId() {
        return slotId;
    }

    private TTNativeExpressAd setExpressAd(TTNativeExpressAd ad) {
        expressAd = ad;
        return expressAd;
    }

    private void notifyClicked() {
        onClick();
    }

}
