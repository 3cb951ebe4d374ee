/*
 * Loads and shows an InMobi banner whose numeric placement id is the second entry that splitPart
 * returns for the slot's ad id. requestAd replaces any earlier banner with a new hidden 320x50dp
 * view at the bottom centre of the container and starts the load. The shared listener field
 * reports the bid and marks the ad pending, or reports failure. showAd then chooses between the
 * base show path, marking pending or failing, and onEvent positions the view on the UI thread.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.calbetor.lib.base.Tools;

import java.util.Map;

/**
 * description 移动横幅加载器
 */
public class InMobiBannerAd extends BannerAdapter2 {
    /**
     * Set by requestAd from the ad id and used by the listener when reporting the price or status.
     */
    public String placementId;
    // 移动横幅
    public InMobiBanner inMobiBanner;

    public InMobiBannerAd(@NonNull Activity activity, RelativeLayout container) {
        super(activity, container);
    }

    @Override
    public void requestAd(AdInfoData info, AdResultListener listener) {
        // 如果已销毁，失败
        if (destroyed) {
            listener.onFailure(InMobiBannerAd.this);
            return;
        }
        // An already loaded ad answers success at once without reloading, even if info differs.
        if (isLoaded()) {
            listener.onSuccess(InMobiBannerAd.this);
            return;
        }
        // 如果信息为空或者广告id为空，失败
        if (info == null || TextUtils.isEmpty(info.getAdId())) {
            listener.onFailure(InMobiBannerAd.this);
            return;
        }
        // The old banner is taken out of the container and destroyed first, so only one InMobi
        // view stays attached.
        if (inMobiBanner != null) {
            container.removeView(inMobiBanner);
            inMobiBanner.destroy();
            inMobiBanner = null;
        }
        // 结果回调监听
        this.resultListener = listener;
        // 设置广告信息
        this.adInfo = info;
        // 广告清空
        clearState();
        // 设置展示
        this.shown = false;
        // 拆分广告id
        String[] arr = splitPart(2, adInfo.getAdId());
        // 取出广告位id
        placementId = arr[1];
        // An empty placement fails before any view is built.
        if (TextUtils.isEmpty(placementId)) {
            onLoadFailed();
            return;
        }
        // 构建横幅广告
        long id = 0;
        // A non-numeric placement fails the load before any banner is built.
        try {
            // e.g. a placement of 1234567890 parses to that id, while letters or a value beyond
            // the long range throw and fail the load.
            id = Long.parseLong(placementId);
        } catch (Exception e) {
            e.printStackTrace();
            onLoadFailed();
            return;
        }
        inMobiBanner = new InMobiBanner(activity, id);
        // 动画类型
        inMobiBanner.setAnimationType(InMobiBanner.AnimationType.ANIMATION_OFF);
        // 自动刷新
        inMobiBanner.setEnableAutoRefresh(false);
        // 加载配置监听
        inMobiBanner.setListener(this.listener);
        // 加载配置
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                Tools.dp2px(activity, 320.0f),
                Tools.dp2px(activity, 50.0f));
        // Bottom-centred in the container at first; onEvent may move it later through
        // applyPosition.
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        inMobiBanner.setLayoutParams(lp);
        // The view is attached before loading and stays GONE here; the listener is set before
        // load, so each result reaches this adapter.
        container.addView(inMobiBanner);
        // 隐藏广告
        inMobiBanner.setVisibility(View.GONE);
        // 加载广告
        inMobiBanner.load();
    }

    @Override
    public void showAd(final AdInfoData info, AdFailCallback callback) {
        // 展示
        if (tryShow(info, callback)) return;
        if (activity == null) {
            return;
        }
        // A blank ad id returns without calling the fail callback.
        if (TextUtils.isEmpty(info.getAdId()))
            return;
        // 标记展示，否则失败
        if (isExpired()) {
            markPending();
        } else {
            onLoadFailed();
        }
    }

    @Override
    public void onEvent(final Object[] args) {
        super.onEvent(args);
        runOnUiThreadSafely(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String placementId = "none";
                            if (args != null && args.length > 0) {
                                placementId = String.valueOf(args[0]);
                            }
                            // Positioning runs inside try, so any exception from it becomes a load
                            // failure.
                            applyPosition(activity, inMobiBanner, placementId);
                        } catch (Exception e) {
                            onLoadFailed();
                        }
                    }
                }
        );
    }

    @Override
    public void hideAdView() {
        runOnUiThreadSafely(
                new Runnable() {
                    @Override
                    public void run() {
                        if (inMobiBanner != null) {
                            inMobiBanner.setVisibility(View.GONE);
                        }
                    }
                }
        );
    }

    @Override
    public void destroy() {
        super.destroy();
        // The banner is destroyed and dropped, so later hide or request calls find no banner.
        if (inMobiBanner != null) {
            inMobiBanner.destroy();
            inMobiBanner = null;
        }
    }

    // 加载广告监听
    public BannerAdEventListener listener = new BannerAdEventListener() {
        @Override
        public void onAdLoadSucceeded(@NonNull InMobiBanner inMobiBanner,
                                      @NonNull AdMetaInfo adMetaInfo) {
            // The bid InMobi returns is reported for this placement, but price is then taken from
            // adInfo.biddingPrice, not from that bid.
            reportPrice(placementId, adMetaInfo.getBid());
            price = adInfo.biddingPrice;
            markPending();
        }

        @Override
        public void onAdLoadFailed(@NonNull InMobiBanner inMobiBanner,
                                   @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
            // Failure reports the status for the placement before marking the load failed.
            reportStatus(placementId);
            onLoadFailed();
        }

        // 广告被点击
        @Override
        public void onAdClicked(@NonNull InMobiBanner inMobiBanner, Map<Object, Object> map) {
            handleClick();
        }

        @Override
        public void onAdFetchSuccessful(@NonNull InMobiBanner inMobiBanner,
                                        @NonNull AdMetaInfo adMetaInfo) {

        }

        @Override
        public void onAdFetchFailed(@NonNull InMobiBanner inMobiBanner,
                                    @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {

        }

        @Override
        public void onAdDisplayed(@NonNull InMobiBanner inMobiBanner) {
        }

        @Override
        public void onAdDismissed(@NonNull InMobiBanner inMobiBanner) {

        }
    };

}
