/*
 * Adapts a HyBid interstitial in which the bid and the load are one request. loadBid takes the
 * second field of the split ad id as the zone id and loads a new HyBidInterstitialAd. The shared
 * listener turns that load's result into both a bid result and a load result. loadAd makes no
 * request of its own: it reports success when the held ad is already ready and failure otherwise,
 * so it depends on loadBid having run first. Dismissal destroys the ad, and destroy also resets
 * loadedPrice to -1.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;

import net.pubnative.lite.sdk.interstitial.HyBidInterstitialAd;

public class HyBidInterstitialAdapter extends InterstitialAdapter2 {
    public String zoneId;

    public HyBidInterstitialAd hyBidAd;

    public HyBidInterstitialAdapter(Activity activity, RelativeLayout layout) {
        super(activity, layout);
    }

    @Override
    public boolean isReady() {
        return (this.hyBidAd == null) ? false : this.hyBidAd.isReady();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (this.hyBidAd != null) {
            this.hyBidAd.destroy();
        }

        this.hyBidAd = null;
        this.loadedPrice = -1.0D;
    }

    @Override
    public void loadAd(AdInfoData adInfo, AdFailCallback failCallback) {
        if (isLoadBlocked(adInfo, failCallback)) {
            return;
        }
        if (this.activity == null) {
            return;
        }


        // Success here relies on the ad that loadBid already loaded; nothing is requested from the
        // network.
        if (isReady()) {
            onLoadSuccess();
            return;
        }

        onAdFailed();
    }

    @Override
    public void show(Object[] objects)
    {
        super.show(objects);
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run()
            {
                if ((HyBidInterstitialAdapter.this.hyBidAd != null) && (HyBidInterstitialAdapter.this.hyBidAd.isReady())) {
                    HyBidInterstitialAdapter.this.hyBidAd.show();
                    return;
                }
                HyBidInterstitialAdapter.this.onAdFailed();
            }
        });
    }

    @Override
    public void loadBid(AdInfoData adInfo, AdResultListener resultListener)
    {
        if ((this.disabled) || (adInfo == null) || (TextUtils.isEmpty(adInfo.getAdId())))
        {
            resultListener.onFailure(this);
            return;
        }
        // A cached ad answers the bid at once, without a new request and without replacing the
        // listener.
        if (isCached())
        {
            resultListener.onSuccess(this);
            return;
        }
        onBidStart();

        this.resultListener = resultListener;
        this.adInfo = adInfo;

        // The ready flag is cleared before a new request so the state of the earlier load is not
        // reused.
        this.ready = false;

        String[] ids = splitAdId(2, adInfo.getAdId());
        // The zone id is the second field of the ad id; an empty one fails the bid before any ad
        // object is made.
        this.zoneId = ids[1];
        if (TextUtils.isEmpty(this.zoneId)) {
            resultListener.onFailure(this);
            return;
        }

        // Any earlier ad object is destroyed before a new one is bound to the same listener and
        // loaded.
        if (this.hyBidAd != null) {
            this.hyBidAd.destroy();
        }
        this.hyBidAd = new HyBidInterstitialAd(this.activity, this.zoneId, this.listener);
        this.hyBidAd.load();
    }

    public HyBidInterstitialAd.Listener listener = new HyBidInterstitialAd.Listener()
    {
        @Override
        public void onInterstitialLoaded()
        {
            // Bid points are in thousandths of the price
            HyBidInterstitialAdapter.this.adInfo.biddingPrice = new BigDecimal(HyBidInterstitialAdapter.this.hyBidAd.getBidPoints().intValue()/ 1000.0D).setScale(3, RoundingMode.HALF_UP).doubleValue();
            HyBidInterstitialAdapter.this.loadedPrice = HyBidInterstitialAdapter.this.adInfo.biddingPrice;
            // onBidSuccess runs before onLoadSuccess, so the bid result is delivered before the
            // load is reported.
            HyBidInterstitialAdapter.this.onBidSuccess(getUnitId(), HyBidInterstitialAdapter.this.loadedPrice);
            onLoadSuccess();
        }

        @Override
        public void onInterstitialLoadFailed(Throwable error)
        {
            // A failed load counts as both a failed bid and a failed ad, and the throwable's text
            // is reported.
            onBidFailed(getUnitId());
            onAdFailed();
            reportError(HyBidInterstitialAd.class.getName(), 0, error.toString());
        }

        @Override
        public void onInterstitialImpression()
        {
            onShown();
        }

        @Override
        public void onInterstitialDismissed()
        {
            // The ad is released once dismissed, so isReady stays false until loadBid loads a new
            // one.
            if (hyBidAd != null)
            {
                hyBidAd.destroy();
                hyBidAd = null;
            }
            onAdRequest();
        }

        @Override
        public void onInterstitialClick()
        {
            onClicked();
        }
    };

}
