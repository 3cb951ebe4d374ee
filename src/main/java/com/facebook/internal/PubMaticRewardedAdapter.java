/*
 * Wraps a PubMatic rewarded ad for the base class y1. a_10 reads three values from the ad info,
 * destroys any earlier ad and loads a new one with the listener a_14. The listener maps the SDK's
 * events to j, i, m, v, g, h and l. b_3 destroys and clears the ad, so only one SDK object is
 * alive at a time.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.openwrap.core.POBReward;
import com.pubmatic.sdk.rewardedad.POBRewardedAd;

public class PubMaticRewardedAdapter extends y1 {
    public POBRewardedAd a;
    public PubMaticRewardedAdapter(Activity activity, RelativeLayout relativeLayout) {
        super(activity, relativeLayout);
    }

    @Override
    public void b_3() {
        super.b_3();
        if (a != null) {
            // The ad is destroyed before the reference is dropped, so the SDK object is released
            // and not just forgotten.
            a.destroy();
            a = null;
        }
    }

    public POBRewardedAd.POBRewardedAdListener a_14 = new POBRewardedAd.POBRewardedAdListener() {
        @Override
        public void onAdReceived(POBRewardedAd pobRewardedAd) {
            j();
        }

        @Override
        public void onAdFailedToLoad(@NonNull POBRewardedAd pobRewardedAd, @NonNull POBError error) {
            // Only error code 1002 sets a_5.a_7. Every load failure calls i() and reports its code
            // and message.
            if (error.getErrorCode() == 1002) {
                a_5.a_7 = true;
            }
            i();
            a(POBRewardedAd.class.getSimpleName(), error.getErrorCode(), error.getErrorMessage());
        }

        @Override
        public void onAdOpened(POBRewardedAd pobRewardedAd) {
            m();
        }

        @Override
        public void onReceiveReward(@NonNull POBRewardedAd pobRewardedAd, @NonNull POBReward pobReward) {
            // A granted reward calls v(), separately from the close event, which calls h().
            v();
        }

        @Override
        public void onAdClicked(POBRewardedAd pobRewardedAd) {
            g();
        }

        @Override
        public void onAdClosed(POBRewardedAd pobRewardedAd) {
            h();
        }

        @Override
        public void onAdFailedToShow(@NonNull POBRewardedAd pobRewardedAd, @NonNull POBError error) {
            l();
            a(POBRewardedAd.class.getSimpleName(), error.getErrorCode(), error.getErrorMessage());
        }

        @Override
        public void onAppLeaving(POBRewardedAd pobRewardedAd) {

        }

        @Override
        public void onAdExpired(POBRewardedAd pobRewardedAd) {

        }
    };

    @Override
    public void a_10(f adInfoData, i loadListener) {
        if(a(adInfoData, loadListener)) return;
        if (((m0) this).a == null) return;
        // Entry 0 is passed as the publisher id, entry 1 as the profile id and entry 2 as the ad
        // unit, in the order getRewardedAd takes them.
        String[] rewardApis = a(3, a_5.a_5());
        int profileId = -1;
        try{
            // For example, "1165" gives 1165. An explicit "-1" parses but is still rejected by the
            // check below.
            profileId = Integer.valueOf(rewardApis[1]);
        }catch (Exception e){
            // an unparsable profile id stays -1 and is rejected below
        }
        String adSlot = rewardApis[2];
        // Any missing value passes a_5.a_5() to a(...) and ends in i(), and no request is made.
        if (TextUtils.isEmpty(adSlot) || TextUtils.isEmpty(rewardApis[0]) || profileId == -1) {
            a(a_5.a_5());
            i();
            return;
        }

        // Destroys the earlier ad before replacing it, so repeated loads do not leave old SDK
        // objects alive.
        if (a != null) {
            a.destroy();
        }
        a = POBRewardedAd.getRewardedAd(((m0) this).a, rewardApis[0], profileId, adSlot);
        a.setListener(a_14);
        a.loadAd();
    }

    @Override
    public void a(Object[] args) {
        super.a(args);
        a(new Runnable() {
            @Override
            public void run() {
                if (a != null && a.isReady()) {
                    a.show();
                } else {
                    // A show with no ready ad calls l() before i(), the same l() call that a
                    // failed show makes in onAdFailedToShow.
                    l();
                    i();
                }
            }
        });

    }
}
