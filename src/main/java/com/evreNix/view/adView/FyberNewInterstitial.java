/*
 * Loads and shows a full-screen Inneractive interstitial for one placement. The constructor splits
 * the ad id into an app key and a placement id. init starts the SDK through FyberNewHelper. loadAd
 * builds a fresh ad spot with a fullscreen unit controller and a request listener. showAd then, on
 * the UI thread, attaches the shared event and video listeners to that controller and shows the ad
 * in mInsActivity. mShowStatus is raised while an ad is being shown and is cleared by dismissal or
 * by the next loadAd.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.fyber.inneractive.sdk.external.VideoContentListener;

public class FyberNewInterstitial extends AdViewBase {
    public String mAppK;
    public String mPlacementId;
    /**
     * Holds at most one spot; every path that replaces or drops it calls destroy() before nulling
     * the reference.
     */
    public InneractiveAdSpot mInterstitialSpot;
    /**
     * True from the moment showAd hands the ad to the controller until onAdDismissed or the next
     * loadAd; onResume reads it to discard a spot that has already been shown.
     */
    public boolean mShowStatus;
    // 全屏广告事件监听
    public InneractiveFullscreenAdEventsListener mFullEventListener = new InneractiveFullscreenAdEventsListener() {
        @Override
        public void onAdEnteredErrorState(InneractiveAdSpot inneractiveAdSpot, InneractiveUnitController.AdDisplayError adDisplayError) {

        }

        @Override
        public void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) {

        }

        @Override
        public void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {

        }

        @Override
        public void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {
            // Of the fullscreen callbacks, only click, impression and dismissal are forwarded to
            // the base class; the other three are left empty.
            adClicked();
        }

        @Override
        public void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {
            adShowed();
        }

        @Override
        public void onAdDismissed(InneractiveAdSpot inneractiveAdSpot) {
            // Clearing the flag here means a later onResume keeps the spot instead of destroying
            // it.
            mShowStatus = false;
            adClosed();
        }
    };
    // 视频播放进度监听
    public InneractiveFullscreenVideoContentController mVideoContentController;
    public VideoContentListener mVideoContentListener;

    {
        // Created once per instance in the initializer, so the same content controller and
        // listener are reused by every showAd call until onDestroy nulls them; this interstitial
        // ignores progress, completion and player errors.
        mVideoContentController = new InneractiveFullscreenVideoContentController();
        mVideoContentListener = new VideoContentListener() {
            @Override
            public void onProgress(int i, int i1) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onPlayerError() {

            }
        };
    }

    /**
     * ids[0] becomes the app key used by init and ids[1] the placement id used by loadAd; either
     * may be empty, which init and loadAd check with TextUtils.isEmpty.
     */
    public FyberNewInterstitial(@NonNull AdInfoData adInfo, String id) {
        super(adInfo, id);
        String[] ids = spiltID(2, getAdId());
        mAppK = ids[0];
        mPlacementId = ids[1];
        mShowStatus = false;
    }

    @Override
    public void init(Activity contextActivity, RelativeLayout viewGroup) {
        super.init(contextActivity, viewGroup);

        // With an empty app key the SDK is not started here.
        if (!TextUtils.isEmpty(mAppK)) {
            // 初始化
            FyberNewHelper.init(contextActivity, mAppK);
        }
    }

    @Override
    public String isReady() {
        // Answers with the strings "true" or "false"; a spot never loaded, or already destroyed
        // and nulled by onResume or onDestroy, gives "false".
        return (mInterstitialSpot != null && mInterstitialSpot.isReady()) ? "true" : "false";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The helper is torn down first, then the spot is destroyed before its reference is
        // dropped, and the listener and controller fields are nulled.
        FyberNewHelper.onDestroy();

        if (mInterstitialSpot != null) {
            mInterstitialSpot.destroy();
            mInterstitialSpot = null;
        }
        if (mFullEventListener != null) {
            mFullEventListener = null;
        }
        if (mVideoContentController != null) {
            mVideoContentController = null;
        }
        if (mVideoContentListener != null) {
            mVideoContentListener = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resuming while mShowStatus is still true means a shown ad was not yet dismissed; the
        // spot is destroyed and nulled, so isReady reports "false" and the next loadAd creates a
        // new one.
        if (mShowStatus) {
            if (mInterstitialSpot != null) {
                mInterstitialSpot.destroy();
                mInterstitialSpot = null;
            }
        }
    }

    @Override
    public void loadAd() {
        // Without a placement id no request can be built, so failure is reported at once.
        if (TextUtils.isEmpty(mPlacementId)) {
            adLoadFailed();
            return;
        }

        // When hasUsefulAd returns true, success is reported through adLoaded() and no request is
        // sent.
        if (hasUsefulAd()) {
            adLoaded();
            return;
        }

        // When isLoading returns true the call does nothing and reports no result; otherwise
        // recordLoading runs before the new request starts.
        if (!isLoading()) {
            recordLoading();
            mShowStatus = false;
            if (mInterstitialSpot != null) {
                mInterstitialSpot.destroy();
                mInterstitialSpot = null;
            }
            // 创建广告
            mInterstitialSpot = InneractiveAdSpotManager.get().createSpot();
            // 请求广告
            InneractiveAdRequest request = new InneractiveAdRequest(mPlacementId);
            // 创建控制器
            InneractiveFullscreenUnitController controller = new InneractiveFullscreenUnitController();
            // This fullscreen controller is the one showAd later gets back from
            // getSelectedUnitController and casts.
            mInterstitialSpot.addUnitController(controller);
            mInterstitialSpot.setMediationVersion("7.7.4");
            mInterstitialSpot.setMediationName("in-house");
            // 请求广告
            mInterstitialSpot.setRequestListener(new InneractiveAdSpot.RequestListener() {
                @Override
                public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot inneractiveAdSpot) {
                    // The request listener is set before requestAd, so this request's outcome
                    // reaches the base class: success as adLoaded(true), failure as adLoadFailed
                    // plus a logged SDK error code.
                    adLoaded(true);
                }

                @Override
                public void onInneractiveFailedAdRequest(InneractiveAdSpot inneractiveAdSpot, InneractiveErrorCode inneractiveErrorCode) {
                    adLoadFailed();
                    logMessage(InneractiveAdSpot.class.getSimpleName(), 1, inneractiveErrorCode.toString());
                }
            });
            sendRequestEvent();
            mInterstitialSpot.requestAd(request);
        }

    }

    @Override
    public void showAd(Object[] args) {
        super.showAd(args);

        // The readiness check and the show both run on the UI thread; a missing or unready spot is
        // reported through adLoadFailed instead.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialSpot != null && mInterstitialSpot.isReady()) {
                    // Set before show so that an onResume during or after the ad destroys this
                    // consumed spot.
                    mShowStatus = true;

                    // The cast holds because loadAd added an InneractiveFullscreenUnitController
                    // to this spot.
                    InneractiveFullscreenUnitController controller = (InneractiveFullscreenUnitController) mInterstitialSpot.getSelectedUnitController();
                    // 设置事件监听
                    controller.setEventsListener(mFullEventListener);
                    // 设置监听
                    mVideoContentController.setEventsListener(mVideoContentListener);
                    // 添加控制器
                    controller.addContentController(mVideoContentController);

                    // 显示插屏
                    controller.show(mInsActivity);
                } else {
                    adLoadFailed();
                }
            }
        });
    }
}
