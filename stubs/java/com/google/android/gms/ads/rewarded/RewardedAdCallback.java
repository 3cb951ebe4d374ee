// Stand-in for Google Mobile Ads' (19.x) rewarded show callback: every callback is a no-op to override; a
// failure to show is passed on to the older int form.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdError;

public abstract class RewardedAdCallback {
    public void onRewardedAdOpened() {
    }

    public void onUserEarnedReward(RewardItem reward) {
    }

    public void onRewardedAdClosed() {
    }

    public void onRewardedAdFailedToShow(AdError error) {
        onRewardedAdFailedToShow(error.getCode());
    }

    public void onRewardedAdFailedToShow(int errorCode) {
    }
}
