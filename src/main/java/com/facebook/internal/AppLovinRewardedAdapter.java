/*
 * Loads and shows AppLovin rewarded videos for one slot, translating AppLovin callbacks into the
 * base class's onLoaded, onShown, onRewarded, onClosed and failure hooks. requestAd extracts the
 * placement id from the ad id, creates an incentivized interstitial with the shared SDK from
 * AppLovinManager and preloads it, and loadListener reports the outcome. show then plays that ad
 * on the UI thread with the four listeners, and the reward result comes from how video playback
 * ended.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinErrorCodes;

import java.util.Map;

public class AppLovinRewardedAdapter extends RewardedVideoAd2 {
    public AppLovinIncentivizedInterstitial incentivizedAd;

    public String placementId;

    public AppLovinRewardedAdapter(Activity activity, RelativeLayout container) {
        super(activity, container);
    }

    public AppLovinAdLoadListener loadListener = new AppLovinAdLoadListener() {
        @Override
        public void adReceived(AppLovinAd appLovinAd) {
            onLoaded();
        }

        @Override
        public void failedToReceiveAd(int i) {
            // Only a no-fill error marks adInfo as loaded before the failure is reported; other
            // error codes leave the flag unchanged.
            if (AppLovinErrorCodes.NO_FILL == i) {
                adInfo.loaded = true;
            }
            onLoadFailed();
        }
    };

    public AppLovinAdRewardListener rewardListener = new AppLovinAdRewardListener() {
        @Override
        public void userRewardVerified(AppLovinAd appLovinAd, Map map) {

        }

        @Override
        public void userOverQuota(AppLovinAd appLovinAd, Map map) {

        }

        @Override
        public void userRewardRejected(AppLovinAd appLovinAd, Map map) {

        }

        // A failed reward validation request is reported as a load failure; the other reward
        // callbacks do nothing.
        @Override
        public void validationRequestFailed(AppLovinAd appLovinAd, int i) {
            onLoadFailed();
        }
    };

    public AppLovinAdVideoPlaybackListener videoListener = new AppLovinAdVideoPlaybackListener() {
        @Override
        public void videoPlaybackBegan(AppLovinAd appLovinAd) {

        }

        @Override
        public void videoPlaybackEnded(AppLovinAd appLovinAd, double v, boolean b) {
            // The final flag of videoPlaybackEnded decides the outcome: true reports a reward,
            // false a reward failure.
            if (b) {
                onRewarded();
            } else {
                onRewardFailed();
            }
        }
    };

    public AppLovinAdDisplayListener displayListener = new AppLovinAdDisplayListener() {
        @Override
        public void adDisplayed(AppLovinAd appLovinAd) {
            onShown();
        }

        @Override
        public void adHidden(AppLovinAd appLovinAd) {
            onClosed();
        }
    };

    public AppLovinAdClickListener clickListener = new AppLovinAdClickListener() {
        @Override
        public void adClicked(AppLovinAd appLovinAd) {
            onClicked();
        }
    };

    @Override
    public void release() {
        super.release();
        if (null != incentivizedAd) {
            incentivizedAd = null;
        }
    }

    @Override
    public boolean isAdReady() {
        // Ready only after requestAd has created the ad and AppLovin reports it displayable.
        return null != incentivizedAd && incentivizedAd.isAdReadyToDisplay();
    }

    @Override
    public void requestAd(AdInfoData data, AdFailCallback failCallback) {
        // A true result from handleRequest ends the request here.
        if (handleRequest(data, failCallback)) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(data.getAdId())) {
            return;
        }
        // The placement id is element 1 of the two-part split of the stored ad id; an empty one
        // fails the load at once.
        placementId = splitPart(2, adInfo.getAdId())[1];
        if (TextUtils.isEmpty(placementId)) {
            onLoadFailed();
            return;
        }
        // Preloading is asynchronous; loadListener later reports success or failure.
        incentivizedAd = AppLovinIncentivizedInterstitial.create(placementId, AppLovinManager.getInstance().getOrCreateSdk());
        incentivizedAd.preload(loadListener);
    }

    @Override
    public void show(Object[] objects) {
        super.show(objects);
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                // Without a created ad, show reports both a reward failure and a load failure.
                if (null != incentivizedAd) {
                    incentivizedAd.show(activity, rewardListener, videoListener, displayListener, clickListener);
                } else {
                    onRewardFailed();
                    onLoadFailed();
                }
            }
        });
    }
}
