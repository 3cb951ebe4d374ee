/*
 * Connects a Vungle placement to the rewarded adapter base. loadAd takes the second field of the
 * split unit id as the placement id and loads it with loadCallback; show plays it on the UI thread
 * with playCallback. The two callbacks turn Vungle events into the base class hooks for shown,
 * closed, clicked, rewarded, loaded and failed. isReady asks Vungle on every call and keeps the
 * answer in the ready flag.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class VungleRewardedAdapter
        extends RewardedVideoAd2 {
    /**
     * Starts empty, so isReady reports false before any load without asking Vungle.
     */
    public String placementId = "";

    public VungleRewardedAdapter(Activity activity, RelativeLayout layout) {
        super(activity, layout);
    }

    @Override
    public boolean isReady() {
        this.ready = false;
        // The flag is cleared first, and any exception from the readiness check also counts as not
        // ready.
        try {
            if ((!TextUtils.isEmpty(this.placementId)) && (Vungle.canPlayAd(this.placementId))) {
                this.ready = true;
            }
        } catch (Exception e) {
            this.ready = false;
        }


        return this.ready;
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void loadAd(AdInfoData adInfo, AdFailCallback failCallback) {
        if (isLoadBlocked(adInfo, failCallback)) {
            return;
        }
        if (this.activity == null) {
            return;
        }
        if (TextUtils.isEmpty(adInfo.getAdId())) {
            return;
        }
        // The placement id is the second field of the unit id from getUnitId, split after the ad
        // id was checked to be non-empty.
        String[] ids = splitAdId(2, getUnitId());
        this.placementId = ids[1];
        if (TextUtils.isEmpty(this.placementId)) {
            onAdFailed();
            return;
        }
        Vungle.loadAd(this.placementId, this.loadCallback);
    }

    @Override
    public void show(Object[] args) {
        super.show(args);

        this. runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                try {
                    // The play call is not preceded by a readiness check; an exception it throws
                    // becomes a show failure plus a generic failure, while errors reported later
                    // go through playCallback.onError.
                    Vungle.playAd(VungleRewardedAdapter.this.placementId, null, VungleRewardedAdapter.this.playCallback);

                    return;
                } catch (Exception e) {
                    VungleRewardedAdapter.this.onShowFailed();
                    VungleRewardedAdapter.this.onAdFailed();
                }
            }
        });
    }

    public PlayAdCallback playCallback = new PlayAdCallback() {

        @Override
        public void onAdStart(String placementId) {
            onShown();
        }

        @Override
        public void onAdEnd(String placementId) {
            // The single-argument end event routes the close to onAdRequest; the three-argument
            // variant does nothing.
            onAdRequest();
        }

        @Override
        public void onAdEnd(String placementId, boolean completed, boolean isCTAClicked) {

        }

        @Override
        public void onAdClick(String placementId) {
            onClicked();
        }

        @Override
        public void onAdRewarded(String placementId) {
            onRewarded();
        }

        @Override
        public void onAdLeftApplication(String placementId) {
        }

        @Override
        public void creativeId(String creativeId) {
        }

        @Override
        public void onAdViewed(String placementId) {
        }

        @Override
        public void onError(String placementId, VungleException error) {
            // A playback error reports the error and the show failure and clears ready, but it
            // does not call onAdFailed.
            reportError(Vungle.class.getSimpleName(), error.getExceptionCode(), error.getLocalizedMessage());
            onShowFailed();
            ready = false;
        }
    };

    public LoadAdCallback loadCallback = new LoadAdCallback()
    {
        @Override
        public void onAdLoad(String placementId)
        {
            onLoadSuccess();
        }

        @Override
        public void onError(String placementId, VungleException error)
        {
            // For exception code 1 the loaded flag on adInfo is set before the error is reported
            // and the load fails.
            if (error.getExceptionCode() == 1) {
                adInfo.loaded = true;
            }

            reportError(Vungle.class.getSimpleName(), error.getExceptionCode(), error.getLocalizedMessage());
            onAdFailed();
        }
    };
}
