/*
 * Loads and shows a full-screen Inneractive rewarded video for one placement, and tracks whether
 * the viewer earned the reward. The ad id is split into an app key and a placement id. init starts
 * the SDK via FyberNewHelper, and loadAd creates a spot with a fullscreen unit controller and a
 * request listener. showAd then, on the UI thread, wires the shared event and video listeners to
 * the selected controller and shows it. mRewarded is reset on each show and set when the video
 * completes; a dismissal without completion reports adRewardFailed before adClosed.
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

public class FyberNewRewardVideo extends AdViewBase {
    public String mAppK;
    public String mPlacementId;
    /**
     * Holds at most one spot; each replacement path destroys the old spot before dropping the
     * reference.
     */
    public InneractiveAdSpot mRewardVideoSpot;
    /**
     * True from showAd until dismissal or the next loadAd; onResume uses it to destroy a spot that
     * was already shown.
     */
    public boolean mShowStatus;
    /**
     * False from each showAd until onCompleted sets it; onAdDismissed reads it to decide whether
     * to report a failed reward.
     */
    public boolean mRewarded;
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
            // Only click, impression and dismissal are forwarded; the error-state and browser
            // callbacks are left empty.
            adClicked();
        }

        @Override
        public void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {
            adShowed();
        }

        @Override
        public void onAdDismissed(InneractiveAdSpot inneractiveAdSpot) {
            mShowStatus = false;
            // Dismissal before the video completes reports adRewardFailed; after a completion
            // adRewarded was already sent, so only adClosed follows.
            if (!mRewarded) {
                adRewardFailed();
            }
            adClosed();
        }
    };
    // 视频播放进度监听
    public InneractiveFullscreenVideoContentController mVideoContentController;
    public VideoContentListener mVideoContentListener;

    {
        // Built once in the initializer and reused by every showAd until onDestroy nulls them;
        // only completion is acted on, while progress and player errors are ignored.
        mVideoContentController = new InneractiveFullscreenVideoContentController();
        mVideoContentListener = new VideoContentListener() {
            @Override
            public void onProgress(int i, int i1) {

            }

            @Override
            public void onCompleted() {
                // adRewarded is reported first, then the flag is set, and that flag keeps the
                // later dismissal from also reporting adRewardFailed.
                adRewarded();
                mRewarded = true;
            }

            @Override
            public void onPlayerError() {

            }
        };
    }

    /**
     * ids[0] is the app key for init and ids[1] the placement id for loadAd; both flags start
     * false, so no show is in progress and no reward is credited.
     */
    public FyberNewRewardVideo(@NonNull AdInfoData adInfo, String id) {
        super(adInfo, id);
        String[] ids = spiltID(2, getAdId());
        mAppK = ids[0];
        mPlacementId = ids[1];
        mShowStatus = false;
        mRewarded = false;
    }

    @Override
    public void init(Activity contextActivity, RelativeLayout viewGroup) {
        super.init(contextActivity, viewGroup);

        // The SDK is not started here when the app key is empty.
        if (!TextUtils.isEmpty(mAppK)) {
            // 初始化
            FyberNewHelper.init(contextActivity, mAppK);
        }
    }

    @Override
    public String isReady() {
        // Gives the string "true" only when a spot exists and the SDK reports it ready; a spot
        // nulled by onResume or onDestroy gives "false".
        return (mRewardVideoSpot != null && mRewardVideoSpot.isReady()) ? "true" : "false";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the helper, destroys the spot before nulling it, and drops the listener and
        // controller references.
        FyberNewHelper.onDestroy();

        if (mRewardVideoSpot != null) {
            mRewardVideoSpot.destroy();
            mRewardVideoSpot = null;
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

        // A resume while mShowStatus is still true means a shown video was not yet dismissed; its
        // spot is destroyed and nulled, so isReady turns "false" until loadAd builds a new one.
        if (mShowStatus) {
            if (mRewardVideoSpot != null) {
                mRewardVideoSpot.destroy();
                mRewardVideoSpot = null;
            }
        }
    }

    @Override
    public void loadAd() {
        // An empty placement id cannot form a request, so failure is reported at once.
        if (TextUtils.isEmpty(mPlacementId)) {
            adLoadFailed();
            return;
        }

        // When hasUsefulAd returns true, adLoaded() is reported and no request is made.
        if (hasUsefulAd()) {
            adLoaded();
            return;
        }

        // When isLoading returns true nothing is requested or reported; otherwise recordLoading
        // runs first, and any older spot is destroyed before createSpot.
        if (!isLoading()) {
            recordLoading();
            mShowStatus = false;
            if (mRewardVideoSpot != null) {
                mRewardVideoSpot.destroy();
                mRewardVideoSpot = null;
            }
            // 创建广告
            mRewardVideoSpot = InneractiveAdSpotManager.get().createSpot();
            // 创建控制器
            InneractiveFullscreenUnitController controller = new InneractiveFullscreenUnitController();
            // 请求广告
            InneractiveAdRequest request = new InneractiveAdRequest(mPlacementId);
            // showAd later gets this fullscreen controller back through getSelectedUnitController
            // and casts it.
            mRewardVideoSpot.addUnitController(controller);
            mRewardVideoSpot.setMediationVersion("7.7.4");
            mRewardVideoSpot.setMediationName("in-house");
            // 请求广告
            mRewardVideoSpot.setRequestListener(new InneractiveAdSpot.RequestListener() {
                @Override
                public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot inneractiveAdSpot) {
                    // The listener is installed before requestAd, so success reaches
                    // adLoaded(true) and failure reaches adLoadFailed with the SDK error code
                    // logged.
                    adLoaded(true);
                }

                @Override
                public void onInneractiveFailedAdRequest(InneractiveAdSpot inneractiveAdSpot, InneractiveErrorCode inneractiveErrorCode) {
                    adLoadFailed();
                    logMessage(InneractiveFullscreenVideoContentController.class.getSimpleName(), 1, inneractiveErrorCode.toString());
                }
            });
            // sendRequestEvent is sent just before the SDK request goes out.
            sendRequestEvent();
            mRewardVideoSpot.requestAd(request);
        }
    }

    @Override
    public void showAd(Object[] args) {
        super.showAd(args);

        // The readiness check and show run on the UI thread; a missing or unready spot is reported
        // as adRewardFailed rather than as a load failure.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRewardVideoSpot != null && mRewardVideoSpot.isReady()) {
                    mShowStatus = true;
                    // Reset on every show so that a reward earned by an earlier video cannot count
                    // for this one.
                    mRewarded = false;

                    // The cast holds because loadAd added an InneractiveFullscreenUnitController
                    // to this spot.
                    InneractiveFullscreenUnitController controller = (InneractiveFullscreenUnitController) mRewardVideoSpot.getSelectedUnitController();
                    // 设置事件监听
                    controller.setEventsListener(mFullEventListener);
                    // 设置监听
                    mVideoContentController.setEventsListener(mVideoContentListener);
                    // 添加控制器
                    controller.addContentController(mVideoContentController);

                    // 显示激励视频
                    controller.show(mInsActivity);
                } else {
                    adRewardFailed();
                }
            }
        });
    }
}
