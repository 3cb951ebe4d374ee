/*
 * Wraps an AppLovin rewarded (incentivized) interstitial as an AdViewBase. init splits the
 * configured id into an app key and a placement, loadAd creates the interstitial once and preloads
 * it, the timer refreshes the mAdReady flag, and showAd displays the ad. The listener fields turn
 * SDK callbacks into base-class events. The reward is granted only when playback reports a full
 * watch. init must run before loadAd, because until then mPlacementId is null and loadAd fails at
 * once.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.Map;

public class ApplovinZoneRewardVideo extends AdViewBase {

    public String mAppK;
    public String mPlacementId;

    /**
     * Any received ad reports adLoaded(true); any failure code reports adLoadFailed, and the code
     * itself is not passed on.
     */
    public AppLovinAdLoadListener mAppLovinAdLoadListener = new AppLovinAdLoadListener() {
        @Override
        public void adReceived(AppLovinAd appLovinAd) {
            adLoaded(true);
        }

        @Override
        public void failedToReceiveAd(int i) {
            adLoadFailed();
        }
    };

    public AppLovinAdRewardListener adRewardListener = new AppLovinAdRewardListener() {
        @Override
        public void userRewardVerified(AppLovinAd appLovinAd, Map map) {

        }

        @Override
        public void userOverQuota(AppLovinAd appLovinAd, Map map) {

        }

        @Override
        public void userRewardRejected(AppLovinAd appLovinAd, Map map) {

        }

        @Override
        public void validationRequestFailed(AppLovinAd appLovinAd, int i) {
            // A validation failure arrives after the ad was shown; the reward is decided when
            // playback ends.
        }

        @Override
        public void userDeclinedToViewAd(AppLovinAd appLovinAd) {

        }
    };

    public AppLovinAdVideoPlaybackListener mAppLovinAdVideoPlaybackListener = new AppLovinAdVideoPlaybackListener() {
        @Override
        public void videoPlaybackBegan(AppLovinAd appLovinAd) {
        }

        @Override
        public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
            // Only fullyWatched decides the reward and percentViewed is ignored, so a video left
            // at 80% with fullyWatched false ends in adRewardFailed.
            if (fullyWatched) {
                adRewarded();
            } else {
                adRewardFailed();
            }
        }
    };

    public AppLovinAdDisplayListener mAppLovinAdDisplayListener = new AppLovinAdDisplayListener() {
        @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
            adShowed();
        }

        @Override
        public void adHidden(AppLovinAd appLovinAd) {
            adClosed();
        }
    };

    public AppLovinAdClickListener mAppLovinAdClickListener = new AppLovinAdClickListener() {
        @Override
        public void adClicked(AppLovinAd appLovinAd) {
            // The qualified outer this is needed: inside this anonymous class, a bare adClicked()
            // would call the listener's own method again.
            ApplovinZoneRewardVideo.this.adClicked();
        }
    };

    /**
     * Created lazily in loadAd and reused for every later preload and show; onDestroy drops it, so
     * the next loadAd builds a new one.
     */
    public AppLovinIncentivizedInterstitial mRewardVideo;

    public ApplovinZoneRewardVideo(@NonNull AdInfoData adInfoData, String ID) {
        super(adInfoData, ID);
    }

    @Override
    public void init(Activity activity, RelativeLayout mLayout) {
        super.init(activity, mLayout);

        // The first part of the id becomes the AppLovin app key and the second becomes the
        // placement id.
        String[] arr = spiltID(2, getAdId());
        mAppK = arr[0];
        mPlacementId = arr[1];

        ApplovinNewHelper.init(mInsActivity, mAppK);
    }

    @Override
    public void loadAd() {
        // When a usable ad is already held, success is reported without a new request.
        if (hasUsefulAd()) {
            adLoaded();
            return;
        }

        // Covers both an empty placement part and a loadAd call made before init has set the
        // field.
        if (TextUtils.isEmpty(mPlacementId)) {
            adLoadFailed();
            return;
        }

        if (mRewardVideo == null) {
            mRewardVideo = AppLovinIncentivizedInterstitial.create(mPlacementId, ApplovinNewHelper.getApplovinInstance());
        }

        // The isLoading guard stops a second preload while one is in flight; the request is
        // recorded before preload starts.
        if (!isLoading()) {
            sendRequestEvent();
            recordLoading();
            mRewardVideo.preload(mAppLovinAdLoadListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ApplovinNewHelper.destroy();

        if (mRewardVideo != null) {
            mRewardVideo = null;
        }
    }

    @Override
    public void onUpdateTimer() {
        super.onUpdateTimer();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRewardVideo != null && mRewardVideo.isAdReadyToDisplay()) {
                    // mAdReady holds the text "true" or "false" rather than a boolean.
                    mAdReady = "true";
                } else {
                    mAdReady = "false";
                }
            }
        });
    }

    @Override
    public void showAd(Object[] args) {
        super.showAd(args);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRewardVideo != null && mRewardVideo.isAdReadyToDisplay()) {
                    // All four listeners are attached at show time, so playback, display and click
                    // events reach this instance only for ads shown here.
                    mRewardVideo.show(mInsActivity, adRewardListener, mAppLovinAdVideoPlaybackListener, mAppLovinAdDisplayListener, mAppLovinAdClickListener);
                } else {
                    // When nothing is ready, the show attempt is reported as a failed reward
                    // rather than a load failure.
                    adRewardFailed();
                }
            }
        });
    }
}
