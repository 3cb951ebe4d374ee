/*
 * Loads a bidding banner in three steps: requestAd asks BidManager for a bid, showAd builds the
 * AdView with the bid's payload, and onEvent positions the banner and reports the win. requestAd
 * keeps a new bid only if it beats an already loaded bid and clears the slot's eCPM floor.
 * bidState carries the outcome between these calls. The bid field is shared by the bid callback,
 * the load error path and the background task that sends win or loss notices. destroy resets the
 * state, so a later show fails until a new bid is requested.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.biddingkit.gen.BidWithNotification;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;
import com.facebook.internal.plugin.R;
import com.calbetor.lib.base.ThreadPool;

/**
 * description 横幅加载器
 */
public class FacebookBannerAd extends BannerAdapter2 {
    /**
     * showAd reuses a loaded ad unless the state is 3; otherwise states 0 and 4 fail the show, and
     * 2 or 3 build a banner from the stored bid.
     */
    public int bidState; // 0未竞价，2竞价落败，3竞价成功，4失败
    public RelativeLayout bannerContainer; // 小横幅容器
    public AdView adView; // 广告控件
    public AdView.AdViewLoadConfigBuilder loadConfigBuilder; // 广告配置
    public BidWithNotification bid = null; // 竞价
    /**
     * Held in the bidder's raw units and divided by 100 before any comparison with the eCPM, e.g.
     * 250 becomes 2.5.
     */
    public double bidPrice; // 竞价价格

    public FacebookBannerAd(Activity activity, RelativeLayout container) {
        super(activity, container);
        this.container = container;
    }

    // 构建横幅广告
    public final void buildBanner() {
        // 构建布局容器
        if (bannerContainer == null) {
            // 构建布局规则
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            // Tablets take their size from the banner dimension resources; phones span the full
            // width at 50dp, e.g. 150 pixels at a density of 3.
            RelativeLayout.LayoutParams lp;
            if (RemoteConfigManager.sdkConfig.isTablet()) {
                float w = activity.getResources().getDimension(R.dimen.banner_size_width);
                float h = activity.getResources().getDimension(R.dimen.banner_size_height);
                lp = new RelativeLayout.LayoutParams((int) w, (int) h);
            } else {
                lp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (50 * metrics.density)
                );
            }
            // The wrapper starts hidden and is added to the container only once; later builds
            // reuse it and swap only the AdView inside.
            bannerContainer = new RelativeLayout(activity);
            bannerContainer.setLayoutParams(lp);
            // 隐藏布局
            bannerContainer.setVisibility(View.GONE);
            // 添加布局
            container.addView(bannerContainer);
        }
        // 广告为空不加载
        String unitId = getAdUnitId();
        // With no unit id the load fails before the old AdView is removed, so any previous banner
        // stays where it was.
        if (TextUtils.isEmpty(unitId)) {
            onLoadFailed();
            return;
        }
        // 移除布局中的所有广告控件
        bannerContainer.removeAllViews();
        // 销毁广告控件
        if (adView != null) {
            // The previous AdView is destroyed before a new one replaces it, so the wrapper holds
            // a single banner view.
            adView.destroy();
        }
        // 构建新的广告控件并添加到容器
        adView = new AdView(activity, unitId, AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(adView);
        // 修改广告控件布局规则
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) adView.getLayoutParams();
        // These layout params come from the addView call above, so the cast relies on the AdView
        // being added to a RelativeLayout first.
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // 构建广告控件的加载配置
        // 广告控件的加载配置是建造者模式 设置什么建造什么
        // 设置广告控件加载监听
        loadConfigBuilder = adView.buildLoadAdConfig();
        loadConfigBuilder.withAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // 失败
                reportError(
                        AdView.class.getName(),
                        adError.getErrorCode(),
                        adError.getErrorMessage()
                );
                // A load error sends a loss notice for the bid still held, then reports the
                // failure.
                cancelBid();
                onLoadFailed();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // 成功
                // 标记等待展示
                markPending();
                runOnUiThreadSafely(
                        new Runnable() {
                            @Override
                            public void run() {
                                // 设置展示
                                adView.setVisibility(View.VISIBLE);
                            }
                        }
                );
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
                handleClick();
            }
        });
        // 如果有设置竞价就按竞价，否则按通用广告加载
        if (bid != null) {
            // With a stored bid the load carries its payload; without one the AdView loads with no
            // bid attached.
            loadConfigBuilder.withBid(bid.getPayload());
        }
        adView.loadAd(loadConfigBuilder.build());
    }

    @Override
    public void requestAd(final AdInfoData info, AdResultListener listener) {
        // 如果已销毁，失败
        if (destroyed) {
            // A destroyed adapter fails at once without starting a bid.
            listener.onFailure(FacebookBannerAd.this);
            return;
        }
        // 如果信息为空或者广告id为空，失败
        if (info == null || TextUtils.isEmpty(info.getAdId())) {
            listener.onFailure(FacebookBannerAd.this);
            return;
        }
        // 广告初始化
        clearState();
        // 结果回调监听
        this.resultListener = listener;
        // 广告信息
        this.adInfo = info;
        // 设置竞价状态
        this.bidState = 0;
        // 广告控件类型
        FacebookAdBidFormat format
                = FacebookAdBidFormat.BANNER_HEIGHT_50;
        // 发起竞价
        BidManager.requestBid(
                activity,
                info.getAdId(),
                format,
                new BidManager.BidListener() {
                    // The floor check below uses the stored bidPrice and applies only when the
                    // new bid was stored; an ignored bid has already received notifyLoss.
                    @Override
                    public void onBidSuccess(String s, BidWithNotification bidWithNotification) {
                        // 竞价成功
                        double newPrice = bidWithNotification.getPrice();
                        // A new bid is dropped only when an earlier bid already produced a loaded
                        // ad at an equal or higher price, e.g. a loaded 300 against a new 250
                        // sends a loss for the 250 and sets state 2.
                        if (
                                bid != null
                                        && isLoaded()
                                        && bidPrice >= newPrice
                        ) {
                            // 之前的竞价已加载且价格不低于当前价格，失败
                            // 返回败部
                            bidWithNotification.notifyLoss();
                            // 设置忽略
                            bidState = 2;
                        } else {
                            // 设置数据
                            bidPrice = newPrice;
                            // After the bid is stored, the floor check below divides the price by
                            // 100, e.g. 150 gives 1.5, which fails against an eCPM of 2.0 and
                            // clears the bid again.
                            bid = bidWithNotification;
                            // 设置状态为准备好
                            bidState = 3;
                        }
                        // 如果竞价小于ecpm
                        if (bidState == 3 && bidPrice / 100f < info.getEcpm()) {
                            // 返回败部
                            bidWithNotification.notifyLoss();
                            // 设置状态为失败
                            bidState = 4;
                            // 移除竞价
                            bid = null;
                            // 竞价失败
                            reportStatus(s);
                        } else {
                            // 竞价成功
                            reportPrice(
                                    s, bidPrice / 100f
                            );
                        }
                    }

                    @Override
                    public void onBidFailure(String s, int i, String s1) {
                        // 竞价失败
                        bidState = 4;
                        //报告状态
                        reportStatus(s);
                        // A failed bid still reports the status for placement s before logging the
                        // SDK error code and message.
                        reportError(AdView.class.getName(), i, s1);
                    }
                }
        );
    }

    @Override
    public void showAd(final AdInfoData info, AdFailCallback callback) {
        // 如果广告已销毁，失败
        if (released || activity == null) {
            // A released adapter or missing activity fails the show through the callback without
            // touching the bid state.
            callback.onFail(FacebookBannerAd.this);
            return;
        }
        // 准备展示
        prepareShow();
        // 展示失败回调
        failCallback = callback;
        // 如果已加载且没有新的竞价，标记展示，否则加载
        if (isLoaded()
                && bidState != 3
        ) {
            // The base timestamp is saved around markPending and restored, so reusing an already
            // loaded ad keeps its earlier timestamp.
            long timestamp = FacebookBannerAd.super.timestamp;
            markPending();
            FacebookBannerAd.super.timestamp = timestamp;
            return;
        }
        // With no bid yet (0) or a failed one (4) there is nothing to load, so the show fails.
        if (bidState == 4 || bidState == 0) {
            onLoadFailed();
            return;
        }
        // 设置广告信息，如果有竞价的就按竞价流程，否则按默认流程进行
        this.adInfo = info;
        // States 2 and 3 reach here; the banner is built with whatever bid is still stored.
        buildBanner();
    }

    @Override
    public void onEvent(final Object[] args) {
        super.onEvent(args);
        runOnUiThreadSafely(
                new Runnable() {
                    @Override
                    public void run() {
                        // With no argument the placement stays none: the banner is still
                        // positioned, but no win is reported.
                        String placementId = "none";
                        if (args != null && args.length > 0) {
                            placementId = String.valueOf(args[0]);
                        }
                        applyPosition(activity, bannerContainer, placementId);
                        if (!"none".equals(placementId)) {
                            // A real placement counts as a display, so the stored bid gets its win
                            // notice.
                            notifyBidOutcome(true);
                        }
                    }
                }
        );
    }

    @Override
    public void cancelBid() {
        // Cancelling sends a loss notice for the stored bid but leaves it stored.
        notifyBidOutcome(false);
    }

    @Override
    public void hideAdView() {
        runOnUiThreadSafely(
                new Runnable() {
                    @Override
                    public void run() {
                        // The wrapper exists only after the first buildBanner, so hiding before
                        // that does nothing.
                        if (bannerContainer != null) {
                            bannerContainer
                                    .setVisibility(View.GONE);
                        }
                    }
                }
        );
    }

    @Override
    public void destroy() {
        super.destroy();
        if (adView != null) {
            adView.destroy();
        }
        adView = null;
        failCallback = null;
        // Resetting the state to 0 makes a later showAd fail until requestAd stores a new bid.
        bidState = 0;
    }

    /**
     * The current bid is captured before queuing, so the notice goes to that bid even if a newer
     * one is stored while the task waits.
     */
    public final void notifyBidOutcome(final boolean isWins) {
        if (bid != null) {
            final BidWithNotification notification = bid;
            try {
                ThreadPool.addTask(
                        new Runnable() {
                            @Override
                            public void run() {
                                if (isWins) {
                                    notification.notifyWin();
                                    // The field is cleared only if no newer bid replaced it
                                    // meanwhile; a loss notice leaves the bid stored.
                                    if (bid == notification) {
                                        bid = null;
                                    }
                                } else {
                                    notification.notifyLoss();
                                }
                            }
                        }
                );
            } catch (Exception e) {
                // If queuing the task throws, the error is only printed and no notice is sent.
                e.printStackTrace();
            }
        }
    }

}
