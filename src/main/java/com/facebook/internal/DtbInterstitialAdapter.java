/*
 * Runs a two-step interstitial. loadAd asks DTBAdRequest for a bid on the slot taken from the
 * '$'-separated ad id, keeps the returned bid info and reports the mapped CPM through
 * succeedWithBid. showAd later hands that bid info to a new DTBAdInterstitial, and onEvent
 * displays the fetched ad. The listener feeds the interstitial's load, failure, click, open and
 * close events into the AdAdapter state flags. showAd depends on an earlier successful loadAd,
 * because without bidInfo the show path fails at once.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdInterstitial;
import com.amazon.device.ads.DTBAdInterstitialListener;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.SDKUtilities;

public class DtbInterstitialAdapter extends InterstitialAdapter2
{
    public DTBAdInterstitial interstitialAd;
    /**
     * Bridges interstitial events to the base class. A loaded ad calls succeedLoad so the pending
     * fail callback hears success. Clicks report only once per load. Closing clears readyFlag, so
     * isCacheValid stops reusing the ad.
     */
    public DTBAdInterstitialListener adListener = new DTBAdInterstitialListener() {
        @Override
        public void onAdLoaded(View adView) {
            succeedLoad();
        }

        @Override
        public void onAdFailed(View view) {
            failLoad();
        }

        @Override
        public void onAdClicked(View view) {
            reportOnce();
        }

        @Override
        public void onAdOpen(View view) {
            reportShow();
        }

        @Override
        public void onAdClosed(View view) {
            markNotReady();
        }

        @Override
        public void onImpressionFired(View view) {

        }

        @Override
        public void onAdLeftApplication(View view) {

        }
    };
    /**
     * Bid payload from the last successful bid response. showAd fetches with it, and it stays set
     * across loads until the next success overwrites it.
     */
    public String bidInfo;

    public DtbInterstitialAdapter(Activity activity, RelativeLayout layout) {
        super(activity, layout);
    }

    @Override
    public void clearActivity() {
        super.clearActivity();
        this.interstitialAd = null;
    }

    @Override
    public void loadAd(final AdInfoData adInfo , AdResultListener resultListener) {
        // A call made while loadingFlag is set, or with a null adInfo or an empty id, goes
        // straight to the result listener as a failure without touching any state.
        if(!this.loadingFlag&&adInfo!=null&&!TextUtils.isEmpty(adInfo.getAdId())){

            this.resultListener=resultListener;
            this.adInfo=adInfo;
            this.startLoading();
            // readyFlag is cleared so isCacheValid reports false for any earlier ad while this bid
            // is pending.
            this.readyFlag=false;

            AdInfoData adData=adInfo;
            String adId=adData.getAdId();
            // With an id like "x$y" the slot is "y". An id with fewer than two parts gives a null
            // slot, and failLoad then only notifies the fail callback. loadingFlag stays set until
            // onTick gives up after more than five ticks and calls failWithBid.
            String[] keys=this.splitParts(2,adId);
            final String slotId=keys[1];
            if(TextUtils.isEmpty(slotId)){
                this.failLoad();
            }else{

                DTBAdRequest loader= new DTBAdRequest();
                DTBAdSize adSize=new DTBAdSize.DTBInterstitialAdSize(slotId);
                loader.setSizes(adSize);
                loader.loadAd(new DTBAdCallback() {
                    @Override
                    public void onFailure(@NonNull AdError adError) {
                        failWithBid(slotId);
                    }

                    @Override
                    public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
                        try
                        {
                            String pricePoint=SDKUtilities.getPricePoint(dtbAdResponse);
                            // The price point string is mapped to a CPM through PricePointTable.
                            // An unknown point gives null, and the bid is then reported at 0.
                            Double price=PricePointTable.cpmByPricePoint.get(pricePoint);
                            bidInfo=SDKUtilities.getBidInfo(dtbAdResponse);
                            double p=0;
                            if((price!=null)){
                                p=price.doubleValue();
                                // If a cached ad is still valid, a non-positive price is reported
                                // as 0 and adInfo is left as it is. Otherwise adInfo is pointed
                                // back at the data this request was made for.
                                if(isCacheValid()&&p<=0){
                                    p=0;
                                }else{
                                    DtbInterstitialAdapter.this.adInfo=adData;
                                }
                            }
                            // succeedWithBid records the slot id as bidPrice and p as
                            // adInfo.biddingPrice, then tells the result listener. overridePrice
                            // then copies that same biddingPrice.
                            succeedWithBid(slotId,p);
                            overridePrice=DtbInterstitialAdapter.this.adInfo.biddingPrice;
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });

            }

        }else{
            resultListener.onFailure(this);
            return;
        }
    }

    @Override
    public void showAd(AdInfoData adInfoData , AdFailCallback failCallback) {
        // handleCached returns true when it has already answered the callback: a show is pending,
        // or a cached ad is reusable or does not match. Only a false result starts a new fetch.
        if(!this.handleCached(adInfoData,failCallback))
        {
            if(this.activity!=null && !TextUtils.isEmpty(adInfoData.getAdId())){
                if(TextUtils.isEmpty(this.bidInfo)){
                    this.failLoad();
                }else {
                    // markExpired starts onTick's show timer, so a fetch that never calls back
                    // fails after getTimeoutLimit ticks.
                    this.markExpired();
                    this.interstitialAd= new DTBAdInterstitial(this.activity,this.adListener);
                    this.interstitialAd.fetchAd(this.bidInfo);
                }
            }
        }
    }

    @Override
    public void onEvent(Object[] extras) {
        super.onEvent(extras);

        // Only a fetch started by showAd creates interstitialAd, and clearActivity drops it, so
        // showing without a fetch fails.
        if(this.interstitialAd!=null){
            this.interstitialAd.show();
        }else{
            this.failLoad();
        }
    }
}
