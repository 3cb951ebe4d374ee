/*
 * Wraps one configured ad slot and tracks its load, bidding, show and reward state, reporting each
 * step to listeners, to AdManager and to AdUtil events. A load is started with recordLoading and
 * ends in adLoaded or adLoadFailed, or times out when onUpdateTimer has counted more ticks than
 * the waiting time. Bidding works the same way: recordBidding starts it, and one of the
 * biddingRequest methods ends it by setting mCachePrice and mRealId, which then override
 * getLoadPrice and getAdId. hasUsefulAd treats a loaded ad as usable only until its per-type
 * discard time has passed. Here loadAd fails at once and requestBidding reports no bid.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.evreNix.AdManager;
import com.evreNix.data.AdInfoData;
import com.evreNix.data.DataInterface;
import com.evreNix.listener.OnAdLoadListener;
import com.evreNix.listener.OnBiddingRequestListener;
import com.evreNix.listener.OnCallbackListener;
import com.evreNix.utils.AdUtil;
import com.evreNix.utils.RewardVideoEnum;

import org.json.JSONObject;

/**
 * Most getters read through mAdInfoData and return an empty string, zero or false once onDestroy
 * has cleared it.
 */
public class AdViewBase extends ViewBase implements DataInterface {
    /**
     * Placement key passed back to AdManager.loadAd_ when a full-screen ad closes, so the same
     * place gets reloaded.
     */
    public String place = "";
    /**
     * 替代的实际id，不为空时优先于原始id使用
     */
    public String mRealId = "";
    /**
     * 子渠道标记
     */
    public int subLoaderName;
    public String mChannelName = "";
    public OnAdLoadListener mAdLoadListener;
    /**
     * Tick counters advanced by onUpdateTimer while loading or bidding, and reset by recordLoading
     * and recordBidding.
     */
    public long mLoadingSpendTime = 0;
    public long mBiddingSpendTime = 0;

    // 广告加载完成的时间
    public long mLoadedTime = System.currentTimeMillis();

    /**
     * 广告场景
     */
    public String scene = "unknown";

    /**
     * Lets only the first click after each load send a click event; adLoaded clears it.
     */
    public boolean mClicked = false;
    /**
     * Set by adRewarded or adRewardFailed and cleared by showAd, so adClosed can tell a reward
     * video that ended with neither outcome.
     */
    public boolean mCallReward = false;
    /**
     * Negative means unset, and getPrice then falls back to the configured price.
     */
    public double mRealPrice = -1;

    public OnBiddingRequestListener mBiddingListener;
    /**
     * -1 means no bid result, 0 means the bid failed, and any other value is the bid price;
     * getLoadPrice uses it whenever it is zero or more.
     */
    public double mCachePrice = -1;
    public double mDynamicPrice = -1;
    public int m_currentTryCacheTimes = 0;
    /**
     * Cached flag: set by a successful bid with a listener, or lazily by isBidding() when the ad
     * id parses as JSON.
     */
    public boolean isBidding = false;

    /**
     * 记录表明当前是不是正在加载广告
     */
    public boolean mLoading = false;
    /**
     * 标识当前是否正在请求竞价
     */
    public boolean mRequestBidding = false;

    /**
     * Kept as the strings "true" and "false", and readers compare against "true".
     */
    public String mAdReady = "false";
    public AdInfoData mAdInfoData;
    // 打点逻辑
    public boolean isTracking = true;

    public AdViewBase(@NonNull AdInfoData data, String channelName) {
        mAdInfoData = data;
        mChannelName = channelName;
    }

    /**
     * 尝试加载广告
     */
    public void loadAd() {
        adLoadFailed();
    }

    /**
     * 展示广告
     */
    public void showAd(Object[] parm) {
        // Each show clears the reward flag; only banners send the show event from here, and only
        // with a non-null parm.
        mCallReward = false;
        if ("banner".equals(getAdType())) {
            if (parm != null) {
                //只上报一次
                if (isTracking) {
                    isTracking = false;
                    sendShowAdEvent();
                }
            }
        }
    }

    /**
     * 隐藏广告
     */
    public void hideAd() {

    }

    private void sendPreShowedEvent() {
        AdUtil.sendPreShowEvent(getEventType(), getChannelName(), getAdId(), getScene(), getDynamicPrice());
    }

    private void sendShowAdEvent() {
        if (mInsActivity != null) {
            AdUtil.sendShowAdEvent(mInsActivity, getEventType(), getChannelName(), getAdId(), getScene(), getDynamicPrice());
        }
    }

    private void sendRewardEvent() {
        if (mInsActivity != null) {
            AdUtil.sendRewardAdEvent(mInsActivity, getEventType(), getChannelName(), getAdId(), getScene(), getDynamicPrice());
        }
    }

    private void sendClickdEvent() {
        if (mInsActivity != null) {
            AdUtil.sendClickAdEvent(mInsActivity, getEventType(), getChannelName(), getAdId(), getScene(), getDynamicPrice());
        }
    }

    private void sendLoadedEvent() {
    }

    public void sendRequestEvent() {
    }

    /**
     * 表示广告加载失败
     */
    public void adLoadFailed() {
        // Marks the ad not ready and ends loading before notifying, so a listener that checks the
        // state sees the failure.
        mAdReady = "false";
        mLoading = false;
        if (mAdLoadListener != null) {
            mAdLoadListener.onLoadFailed(this);
        }
        if ("banner".equals(getAdType())) {
            AdManager.bannerLoaded("false");
        }
    }

    /**
     * sendLoadedEvent has an empty body here, so both values of the flag end in the same
     * adLoaded().
     */
    public void adLoaded(boolean isSendEvent) {
        if (isSendEvent) {
            sendLoadedEvent();
        }
        adLoaded();
    }

    /**
     * 广告被成功加载出来
     */
    public void adLoaded() {
        // Restarts the freshness window used by hasUsefulAd and getDiscardTime.
        mLoadedTime = System.currentTimeMillis();
        mAdReady = "true";
        // 加载结束
        mLoading = false;
        mClicked = false;
        // A successful load sets the retry counter back to zero.
        resetCurrentTryCacheTimes();
        if (mAdLoadListener != null) {
            mAdLoadListener.onLoaded(this);
        }

        if ("rewardvideo".equals(getAdType())) {
            AdManager.rewardVideoNotice(RewardVideoEnum.READY);
        }
        if ("banner".equals(getAdType())) {
            AdManager.bannerLoaded("true");
            // A banner that is already visible when a new ad arrives reports its show at once;
            // otherwise tracking is turned back on, so the next showAd reports it.
            if (isBannerShowing()) {
                sendShowAdEvent();
            } else {
                isTracking = true;
            }
        }
    }

    public final void adPreShowed() {
        // The pre-show event is sent only for the full-screen types interstitial, rewardvideo and
        // open.
        if ("interstitial".equals(getAdType()) || "rewardvideo".equals(getAdType()) || "open".equals(getAdType())) {
            sendPreShowedEvent();
        }
    }

    public final void adShowed() {
        sendShowAdEvent();
    }

    public final void adClicked() {
        // Only the first click after each load is reported; the flag is set afterwards either way.
        if (!mClicked) {
            sendClickdEvent();
        }
        mClicked = true;
    }

    public final void adRewarded() {
        mCallReward = true;
        AdManager.rewardVideoNotice(RewardVideoEnum.COMPLETED);
        sendRewardEvent();
    }

    public final void adRewardFailed() {
        mCallReward = true;
        AdManager.rewardVideoNotice(RewardVideoEnum.FAILED);
    }

    public final void adClosed() {
        // A reward video closed without adRewarded or adRewardFailed is reported as FAILED.
        if (!mCallReward && "rewardvideo".equals(getAdType())) {
            AdManager.rewardVideoNotice(RewardVideoEnum.FAILED);
        }
        mAdReady = "false";
        // Full-screen ads are used up once shown, so closing one asks AdManager to load again for
        // the same place.
        if ("rewardvideo".equals(getAdType()) || "interstitial".equals(getAdType()) || "open".equals(getAdType())) {
            AdManager.loadAd_(place);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAdInfoData = null;
    }

    @Override
    public void onUpdateTimer() {
        super.onUpdateTimer();
        // Example: with a waiting time of 10, the 11th tick while loading turns into adLoadFailed
        // and the counter restarts.
        if (isLoading()) {
            mLoadingSpendTime++;
            if (mLoadingSpendTime > getWaitingTime()) {
                adLoadFailed();
                mLoadingSpendTime = 0;
            }
        }
        if (isRequestBidding()) {
            mBiddingSpendTime++;
            // Bidding times out after more than 5 ticks and is handled as a bid error on the
            // current ad id, which sets mCachePrice to 0.
            if (mBiddingSpendTime > 5) {
                biddingRequestError(getAdId());
                mBiddingSpendTime = 0;
            }
        }

    }

    private long getWaitingTime() {
        String type = getAdType();
        // Only rewardvideo and interstitialvideo use the video waiting time; every other type uses
        // the general one.
        if ("rewardvideo".equals(type) || "interstitialvideo".equals(type)) {
            return AdUtil.mVideoLoadWaitingTime;
        } else {
            return AdUtil.mAdLoadWaitingTime;
        }
    }

    //判断是否在展示
    public boolean isBannerShowing() {
        return false;
    }

    /**
     * Result is compared with a millisecond difference in hasUsefulAd. "ingame" shares the video
     * value, "open" shares the interstitial value, and unknown types use the banner value.
     */
    public final long getDiscardTime() {
        String type = getAdType();
        switch (type) {
            case "native":
                return AdUtil.mDiscardNative;
            case "native_menu":
                return AdUtil.mDiscardMenu;
            case "banner":
                return AdUtil.mDiscardBanner;
            case "interstitial":
                return AdUtil.mDiscardInterstitial;
            case "rewardvideo":
                return AdUtil.mDiscardRewardVideo;
            case "interstitialvideo":
                return AdUtil.mDiscardVideo;
            case "ingame":
                return AdUtil.mDiscardVideo;
            case "open":
                return AdUtil.mDiscardInterstitial;
        }
        return AdUtil.mDiscardBanner;
    }

    public final int getDelayToNextCache() {
        return AdUtil.mDelayToNextCache;
    }

    public final int getTryCacheTimes() {
        return AdUtil.mTryCacheTimes;
    }

    /**
     * 池子增加一个
     */
    public final void increaseCurrentTryCacheTimes() {
        // Counts cache attempts for the caller to compare with getTryCacheTimes; adLoaded resets
        // it.
        m_currentTryCacheTimes++;
    }

    /**
     * 重置池子为0
     */
    public final void resetCurrentTryCacheTimes() {
        m_currentTryCacheTimes = 0;
    }

    public void failedToBiding() {
    }

    /**
     * Stores the price and the returned place id, which then take priority in getLoadPrice and
     * getAdId; isBidding is set only when a listener is attached, but the bid event is sent either
     * way.
     */
    public final void biddingRequestSuccess(String placeId, double price) {
        mRequestBidding = false;
        mCachePrice = price;
        mRealId = placeId;
        if (mBiddingListener != null) {
            isBidding = true;
            mBiddingListener.onSuccess(this);
        }
        sendBidAdEvent(price);
    }

    /**
     * Differs from biddingRequestNormal only in the price it stores: 0 here makes getLoadPrice
     * return 0, while -1 there lets the configured price through. Both call onFailed.
     */
    public final void biddingRequestError(String placeId) {
        mRequestBidding = false;
        mCachePrice = 0;
        mRealId = placeId;
        if (mBiddingListener != null) {
            mBiddingListener.onFailed(this);
        }
    }

    public final void biddingRequestNormal(String placeId) {
        mRequestBidding = false;
        mCachePrice = -1;
        mRealId = placeId;
        if (mBiddingListener != null) {
            mBiddingListener.onFailed(this);
        }
    }

    /**
     * 请求竞价
     */
    public void requestBidding() {
        {
            // 竞价
            biddingRequestNormal("");
        }
    }

    public final void setBiddingRequestListener(OnBiddingRequestListener listener) {
        this.mBiddingListener = listener;
    }

    public final void setAdLoadListener(OnAdLoadListener listener) {
        this.mAdLoadListener = listener;
    }

    /**
     * 是否可以使用
     *
     * @return
     */
    public boolean hasUsefulAd() {
        // Example: with a discard time of 3600000 and an ad loaded 2000000 ms ago, the result is
        // true; a stale or unloaded ad is also marked not ready here.
        if ("true".equals(isReady()) &&
                System.currentTimeMillis() - mLoadedTime <= getDiscardTime()) {
            return true;
        }
        mAdReady = "false";
        return false;
    }

    /**
     * 是否有广告
     *
     * @return 返回广告是否加载
     */
    public String isReady() {
        return mAdReady;
    }

    /**
     * 是否正在竞价
     *
     * @return true 含有广告位信息，false: 未竞价
     */
    public boolean isBidding() {
        // Treats an ad id that parses as a JSON object as a combined bidding id. Once the flag is
        // true it is never checked again.
        if (!isBidding) {
            //改为判断是不是组合id，即含有某渠道的id信息
            try {
                new JSONObject(getAdId());
                isBidding = true;
            } catch (Exception e) {
            }
        }
        return isBidding;
    }

    public final boolean isLoading() {
        return mLoading;
    }

    private boolean isRequestBidding() {
        return mRequestBidding;
    }

    /**
     * 返回加载价格，优先使用竞价缓存价格
     *
     * @return double
     */
    public double getLoadPrice() {
        // Example: after a bid error mCachePrice is 0, so this returns 0 and not the configured
        // price.
        if (mCachePrice >= 0) {
            return mCachePrice;
        }
        if (mAdInfoData != null) {
            return mAdInfoData.getPrice();
        }

        return 0;
    }

    /**
     * 返回渠道组名
     *
     * @return
     */
    @Override
    public final String getLoaderName() {
        if (mAdInfoData == null) {
            return "";
        }
        return mAdInfoData.getLoaderName();
    }

    /**
     * 返回子渠道组名
     *
     * @return
     */
    @Override
    public String getSubLoaderName() {
        if (mAdInfoData == null) {
            return "0";
        }
        // The sub-loader value is turned into a string by concatenation.
        return mAdInfoData.getSubLoaderName() + "";
    }

    @Override
    public final String getName() {
        if (mAdInfoData == null) {
            return "";
        }
        return mAdInfoData.getName();
    }

    /**
     * 返回原始广告id
     *
     * @return
     */
    public final String getOriginAdId() {
        if (mAdInfoData == null) {
            return "";
        }
        return mAdInfoData.getAdId();
    }

    /**
     * 获取广告位置 banner，native 等
     */
    @Override
    public final String getAdType() {
        if (mAdInfoData == null) {
            return "";
        }
        return mAdInfoData.getAdType();
    }

    /**
     * 返回权重
     */
    @Override
    public final int getWeight() {
        if (mAdInfoData == null) {
            return 0;
        }
        return mAdInfoData.getWeight();
    }

    /**
     * 是否启动，false表示不开启
     */
    @Override
    public final boolean isAvailable() {
        if (mAdInfoData == null) {
            return false;
        }
        return mAdInfoData.isAvailable();
    }

    /**
     * 是否覆盖
     */
    @Override
    public final boolean shouldCover() {
        if (mAdInfoData == null) {
            return false;
        }
        return mAdInfoData.shouldCover();
    }

    @Override
    public double getPrice() {
        // Priority: the real price if set, then the configured price, then 0.
        if (mRealPrice >= 0) {
            return mRealPrice;
        }
        if (mAdInfoData != null) {
            return mAdInfoData.getPrice();
        }
        return 0;
    }

    @Override
    public double getDynamicPrice() {
        // Any configured dynamic price above -1 wins; otherwise getPrice() decides.
        if (mAdInfoData.getDynamicPrice() > -1) {
            return mAdInfoData.getDynamicPrice();
        }
        return getPrice();
    }

    @Override
    public final String getAdId() {
        // A non-empty mRealId from bidding overrides the configured id.
        if (!TextUtils.isEmpty(mRealId)) {
            return mRealId;
        }

        if (mAdInfoData == null) {
            return "";
        }
        return mAdInfoData.getAdId();
    }

    public final String getChannelName() {
        // An empty channel name falls back to the configured name.
        if (TextUtils.isEmpty(mChannelName)) {
            return getName();
        }
        return mChannelName;
    }

    public final String getEventType() {
        String type = getAdType();
        // Maps each ad type to the code sent with every event; unknown types get the banner code
        // "a2".
        switch (type) {
            case "native":
                return "a3";
            case "native_menu":
                return "a4";
            case "banner":
                return "a2";
            case "interstitial":
                return "a1";
            case "rewardvideo":
                return "a5";
            case "interstitialvideo":
                return "a6";
            case "ingame":
                return "a7";
            case "open":
                return "a8";
        }
        return "a2";
    }

    public final void logMessage(String tag, int msgCode, String key) {
        // Writes to Logcat only when AdUtil.debug is on.
        if (AdUtil.debug) {
            Log.i("===>>>>===:" + tag, msgCode + ":" + key);
        }
    }

    public final void showMaskBeforeAd(OnCallbackListener listener) {
        if (listener != null) {
            // Calls the listener right away on the calling thread.
            listener.onCallback();
        }
    }

    public final void sendBidAdEvent(double price) {
        // Like the other event senders, sends nothing while mInsActivity is null.
        if (mInsActivity != null) {
            AdUtil.sendBidAdEvent(mInsActivity, getEventType(), getChannelName(), getAdId(), price);
        }
    }

    public final void recordLoading() {
        // Starts the load timeout; onUpdateTimer counts from zero while mLoading is true.
        mLoading = true;
        mLoadingSpendTime = 0;
    }

    public final void recordBidding() {
        mRequestBidding = true;
        mBiddingSpendTime = 0;
    }

    public String[] spiltID(int count, String adId) {
        // Splits on a literal '$', escaped because split takes a regex. With fewer parts than
        // count it returns count null entries: "a$b" with count 2 gives ["a","b"], but with count
        // 3 gives three nulls. Extra parts are kept.
        String[] splitId = adId.split("\\$");
        if (splitId == null || splitId.length < count) {
            splitId = new String[count];
        }
        return splitId;
    }


    public void setPlace(String place) {
        this.place = place;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getScene() {
        return scene;
    }
}
