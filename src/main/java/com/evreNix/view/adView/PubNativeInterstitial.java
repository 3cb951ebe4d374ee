/*
 * Wraps a HyBid interstitial in the AdViewBase life cycle. The ad id is split into an app key and
 * a placement id, and init starts the SDK through PubNativeHelper. requestBidding creates and
 * loads the HyBid ad, and the listener turns its callbacks into the base class's bidding and ad
 * events. loadAd sends no request of its own; it reports the state left by an earlier bid through
 * hasUsefulAd. showAd displays the ad on the UI thread after the mask.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.evreNix.listener.OnCallbackListener;

import net.pubnative.lite.sdk.interstitial.HyBidInterstitialAd;

import java.math.BigDecimal;

public class PubNativeInterstitial extends AdViewBase {
    public String mAppK;
    public String mPlacementId;
    public PubNativeInterstitial(@NonNull AdInfoData adInfoData, String realAdId) {
        super(adInfoData, realAdId);
        // Entries 0 and 1 are read, so spiltID must return at least two entries; loadAd rejects
        // either value when empty.
        String[] sp = spiltID(2,getAdId());
        mAppK = sp[0];
        mPlacementId = sp[1];
    }
    @Override
    public void init(Activity activity, RelativeLayout layout) {
        super.init(activity, layout);
        // With an empty app key the SDK is not started, and loadAd fails early on the same empty
        // check.
        if(!TextUtils.isEmpty(mAppK)){
            PubNativeHelper.init(activity,mAppK);
        }
    }

    @Override
    public String isReady() {
        // Readiness is reported as the strings "true" or "false", the form the banner code also
        // compares mAdReady against.
        return mInterstitialAd!=null&&mInterstitialAd.isReady()?"true":"false";
    }

    @Override
    public void loadAd() {
        if(TextUtils.isEmpty(mPlacementId)||TextUtils.isEmpty(mAppK)){
            logMessage(HyBidInterstitialAd.class.getSimpleName(),0,"(mPlacementId || mAppK  is null)");
            this.adLoadFailed();
            return;
        }
        if (hasUsefulAd()){
            this.adLoaded();
        }else {
            this.adLoadFailed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the shared helper flag makes the next init of a PubNative ad start the SDK
        // again.
        PubNativeHelper.onDestroy();
        if(mInterstitialAd!=null){
            mInterstitialAd.destroy();
        }
        mInterstitialAd = null;
    }

    @Override
    public void requestBidding() {
        // Returns while mRequestBidding is set, so a repeated call does not start a second load.
        if(mRequestBidding){
            return;
        }
        // A still-usable ad answers the bid at once with the price kept from its earlier load.
        if(hasUsefulAd()){
            this.biddingRequestSuccess(getAdId(),mRealPrice);
            return;
        }
        // The HyBid ad object is created once and reused for later loads until onDestroy sets it
        // to null.
        if(mInterstitialAd==null){
            mInterstitialAd = new HyBidInterstitialAd(mInsActivity, mPlacementId, mListener);
        }
        sendRequestEvent();
        recordBidding();
        mInterstitialAd.load();
    }

    public HyBidInterstitialAd mInterstitialAd;
    public HyBidInterstitialAd.Listener mListener = new HyBidInterstitialAd.Listener() {
        @Override
        public void onInterstitialLoaded() {
            // Bid points are divided by 1000 and rounded half-up to three decimals, e.g. 1234
            // points gives 1.234, and 2000 gives 2.0.
            mCachePrice =  new BigDecimal(mInterstitialAd.getBidPoints()/1000.00d).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
            mRealPrice = mCachePrice;
            // Bidding success and load success are both reported here, since requestBidding is the
            // path that loads the ad.
            biddingRequestSuccess(getAdId(),mRealPrice);
            adLoaded();
        }

        @Override
        public void onInterstitialLoadFailed(Throwable throwable) {
            biddingRequestError(getAdId());
            adLoadFailed();
            logMessage(HyBidInterstitialAd.class.getName(),0,throwable.toString());
        }

        @Override
        public void onInterstitialImpression() {
            adShowed();
        }

        @Override
        public void onInterstitialClick() {
            adClicked();
        }

        @Override
        public void onInterstitialDismissed() {
            adClosed();
        }
    };

    @Override
    public void showAd(Object[] obj) {
        super.showAd(obj);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Readiness is checked again on the UI thread; an ad that is not ready is reported
                // through adLoadFailed instead of shown.
                if(mInterstitialAd!=null&&mInterstitialAd.isReady()){
                    PubNativeInterstitial.this.showMaskBeforeAd(new OnCallbackListener() {
                        @Override
                        public void onCallback() {
                            // The ad is shown only once the mask callback fires.
                            mInterstitialAd.show();
                        }
                    });
                }else {
                    PubNativeInterstitial.this.adLoadFailed();
                }
            }
        });
    }
}
