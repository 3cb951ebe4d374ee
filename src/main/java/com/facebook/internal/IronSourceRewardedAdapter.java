/*
 * Connects an IronSource demand-only rewarded video instance to the rewarded adapter base. loadAd
 * takes the second field of the split ad id as the instance id and asks IronSource to load it;
 * show plays it on the UI thread when it is available. The constructor registers one listener with
 * IronSource, and each callback acts only when its instance id matches the one this adapter last
 * loaded. isReady asks IronSource on every call and stores the answer in the ready flag.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;

public class IronSourceRewardedAdapter
        extends RewardedVideoAd2 {
    public String instanceId;


    public IronSourceRewardedAdapter(Activity activity, RelativeLayout layout)
    {
        super(activity, layout);
        // Field initializers run before the constructor body, so rewardedListener is already
        // assigned when it is registered here.
        IronSource.setISDemandOnlyRewardedVideoListener(rewardedListener);
    }

    public final ISDemandOnlyRewardedVideoListener rewardedListener = new ISDemandOnlyRewardedVideoListener() {

        @Override
        public void onRewardedVideoAdLoadSuccess(String instanceId) {
            // Events for any other instance id are ignored; instanceId is null until loadAd sets
            // it, so no event matches before a load.
            if (instanceId.equals(IronSourceRewardedAdapter.this.instanceId)) {
                IronSourceRewardedAdapter.this.onLoadSuccess();
            }
        }

        @Override
        public void onRewardedVideoAdLoadFailed(String instanceId, IronSourceError error) {
            if (instanceId.equals(IronSourceRewardedAdapter.this.instanceId)) {
                // For error code 1058 the loaded flag on adInfo is set, and the failure is still
                // reported afterwards.
                if (error.getErrorCode() == 1058) {
                    IronSourceRewardedAdapter.this.adInfo.loaded = true;
                }

                IronSourceRewardedAdapter.this.onAdFailed();
                IronSourceRewardedAdapter.this.reportError(ISDemandOnlyRewardedVideoListener.class.getSimpleName(),
                        error.getErrorCode(), error.getErrorMessage());
            }
        }

        @Override
        public void onRewardedVideoAdOpened(String instanceId) {
            if (instanceId.equals(IronSourceRewardedAdapter.this.instanceId)) {
                IronSourceRewardedAdapter.this.onShown();
            }
        }

        @Override
        public void onRewardedVideoAdClosed(String instanceId) {
            if (instanceId.equals(IronSourceRewardedAdapter.this.instanceId)) {
                IronSourceRewardedAdapter.this.onAdRequest();
            }
        }

        @Override
        public void onRewardedVideoAdRewarded(String instanceId) {
            if (instanceId.equals(IronSourceRewardedAdapter.this.instanceId)) {
                IronSourceRewardedAdapter.this.onRewarded();
            }
        }

        @Override
        public void onRewardedVideoAdShowFailed(String instanceId, IronSourceError error) {
            if (instanceId.equals(IronSourceRewardedAdapter.this.instanceId)) {
                // A show failure fires both the generic failure hook and the show-specific hook,
                // then reports the SDK error.
                IronSourceRewardedAdapter.this.onAdFailed();
                IronSourceRewardedAdapter.this.onShowFailed();
                IronSourceRewardedAdapter.this.reportError(ISDemandOnlyRewardedVideoListener.class.getSimpleName(), error.getErrorCode(),
                        error.getErrorMessage());
            }
        }

        @Override
        public void onRewardedVideoAdClicked(String instanceId) {
            if (instanceId.equals(IronSourceRewardedAdapter.this.instanceId)) {
                IronSourceRewardedAdapter.this.onClicked();
            }
        }
    };

    @Override
    public void show(Object[] args) {
        super.show(args);

        this. runOnUiThreadSafely(new Runnable() {
            @Override
            public void run()
            {
                // isReady refreshes the ready flag from IronSource before the decision is made.
                if (IronSourceRewardedAdapter.this.isReady()) {
                    IronSource.showISDemandOnlyRewardedVideo(IronSourceRewardedAdapter.this.instanceId);
                    return;
                }
                // When no ad is available, the show hook fires before the generic failure, which
                // is the reverse of the order in the listener.
                IronSourceRewardedAdapter.this.onShowFailed();
                IronSourceRewardedAdapter.this.onAdFailed();
            }
        });
    }

    @Override
    public boolean isReady() {
        // An empty instance id, as before any load, gives false without asking IronSource.
        if (!TextUtils.isEmpty(this.instanceId)) {
            ready = IronSource.isISDemandOnlyRewardedVideoAvailable(this.instanceId);
        } else {
            ready = false;
        }

        return ready;
    }

    @Override
    public void loadAd(AdInfoData adInfo, AdFailCallback failCallback)
    {
        if (isLoadBlocked(adInfo, failCallback))
        {
            return;
        }
        if (this.activity == null)
        {
            return;
        }
        // An empty ad id returns without any failure callback.
        if (TextUtils.isEmpty(adInfo.getAdId()))
        {
            return;
        }
        // The instance id is the second field of the ad id; it is stored before loading so that
        // listener callbacks can be matched to it.
        String id = splitAdId(2, adInfo.getAdId())[1];
        if (TextUtils.isEmpty(id))
        {
            onAdFailed();
            return;
        }
        this.instanceId = id;
        IronSource.loadISDemandOnlyRewardedVideo(this.activity, id);
    }

}
