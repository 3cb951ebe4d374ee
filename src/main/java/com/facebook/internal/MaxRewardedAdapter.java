/*
 * Loads and shows an AppLovin MAX rewarded ad unit. loadAd does the request itself: it stores the
 * listener and the request, calls prepareLoad, clears ready, takes the unit id from the second
 * part of the ad id, gets a MaxRewardedAd for that unit, attaches a new listener and calls loadAd.
 * The listener records revenue and network on load and passes show, reward, click, dismiss and
 * failure events to base hooks. tryLoad never starts a request and only signals onLoaded again for
 * an ad that is ready, and showing runs on the UI thread.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

public class MaxRewardedAdapter extends RewardedVideoAd2 {

    /**
     * Created for the first non-empty unit id and then reused: later loads skip getInstance even
     * if their unit id differs.
     */
    public MaxRewardedAd rewardedAd;
    public String adUnitId;

    public MaxRewardedAdapter(Activity activity, RelativeLayout container) {
        super(activity, container);
    }

    @Override
    public boolean isAdReady() {
        // ready is cleared at the start of each request in loadAd, so this stays false while a
        // load is pending even if the SDK ad is ready.
        return rewardedAd != null && rewardedAd.isReady() && ready;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (rewardedAd != null) {
            rewardedAd.destroy();
            rewardedAd = null;
        }
    }

    @Override
    public void loadAd(AdInfoData adRequest, AdResultListener listener) {
        // A destroyed adapter fails the listener at once and starts no request.
        if (destroyed) {
            listener.onFailure(this);
            return;
        }
        // An adapter that is already loaded answers onSuccess without a new request and without
        // storing this listener.
        if (isLoaded()) {
            listener.onSuccess(this);
        } else if (adRequest != null && !TextUtils.isEmpty(adRequest.getAdId())) {
            this.listener = listener;
            this.adInfo = adRequest;
            prepareLoad();
            ready = false;
            String[] units = splitPart(2, adInfo.getAdId());
            adUnitId = units[1];
            if (TextUtils.isEmpty(adUnitId)) {
                // handleLoadError receives the empty unit id itself, and no SDK call is made.
                handleLoadError(adUnitId);
                return;
            }
            if (rewardedAd == null) {
                rewardedAd = MaxRewardedAd.getInstance(adUnitId, AppLovinAdProvider.getInstance().getSdk(), activity);
            }
            // Each load installs a new listener, replacing the one from the previous load on the
            // shared instance.
            rewardedAd.setListener(new MaxRewardedAdListener() {
                @Override
                public void onRewardedVideoStarted(final MaxAd ad) {
                    if (ad != null) {
                        // The creative id and the ad-review creative id are stored before onShown
                        // runs.
                        placementId = ad.getCreativeId();
                        networkName = ad.getAdReviewCreativeId();
                    }
                    onShown();
                }

                @Override
                public void onRewardedVideoCompleted(final MaxAd ad) {

                }

                @Override
                public void onUserRewarded(final MaxAd ad, MaxReward reward) {
                    onRewarded();
                }

                @Override
                public void onAdLoaded(final MaxAd ad) {
                    if (ad != null) {
                        // Revenue is scaled by 1000 both for setRevenue and for revenueValue: a
                        // revenue of 0.0025 is stored as 2.5.
                        setRevenue(getName(), ad.getRevenue() * 1000);
                        revenueValue = ad.getRevenue() * 1000;
                        revenueNetwork = ad.getNetworkName();
                        onLoaded();
                    } else {
                        // A null ad is handled as a load failure: handleLoadError, then
                        // onLoadFailed.
                        handleLoadError(getName());
                        onLoadFailed();
                    }
                }

                @Override
                public void onAdDisplayed(final MaxAd ad) {

                }

                @Override
                public void onAdHidden(final MaxAd ad) {
                    onDismissed();
                }

                @Override
                public void onAdClicked(final MaxAd ad) {
                    onClicked();
                }

                @Override
                public void onAdLoadFailed(final String adUnitIdentifier, final MaxError error) {
                    handleLoadError(getName());
                    onLoadFailed();
                    // The MAX error code and message are reported after the failure hooks have
                    // run.
                    reportError(MaxRewardedAd.class.getName(), error.getCode(), error.getMessage());
                }

                @Override
                public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                    onFailed();
                    reportError(MaxRewardedAd.class.getName(), error.getCode(), error.getMessage());
                }
            });
            // prepareLoad runs a second time here, after the listener is attached and just before
            // the SDK request.
            prepareLoad();
            rewardedAd.loadAd();
        } else {
            listener.onFailure(this);
        }
    }

    @Override
    public void tryLoad(final AdInfoData adInfo, final AdFailCallback callback) {
        if (scheduleRetry(adInfo, callback)) {
            return;
        }
        // Calls onLoaded only when a unit id is already stored and isAdReady holds; otherwise it
        // does nothing.
        if (activity != null && !TextUtils.isEmpty(adUnitId) && isAdReady()) {
            onLoaded();
        }
    }

    @Override
    public void onAdRequested(final Object[] param) {
        super.onAdRequested(param);
        runOnUiThreadSafely(this::showRewardedAd);
    }

    //显示广告
    private void showRewardedAd() {
        if (rewardedAd != null && rewardedAd.isReady()) {
            rewardedAd.showAd();
        } else {
            // An ad that is missing or not ready calls onFailed and then onLoadFailed.
            onFailed();
            onLoadFailed();
        }
    }
}
