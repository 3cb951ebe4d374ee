/*
 * Keeps one shared holder that initializes the Bigo ads SDK from the ad id and lazily creates the
 * Bigo interstitial, open, reward and banner adapters. load must run before the create methods,
 * because each new adapter captures activity and container as they are at creation. The holder
 * also picks a random network name from AdNetworkNames and lowers a bid price by a random amount.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import java.util.Random;

import sg.bigo.ads.BigoAdSdk;
import sg.bigo.ads.api.AdConfig;

public class BidHelper extends AdSlotHolder
{
    /**
     * Created lazily on the first getInstance call. release clears it, so the next call builds a
     * fresh holder.
     */
    public static BidHelper instance;
    public static BidHelper getInstance(){
        if(instance==null){
            instance=new BidHelper();
        }
        return instance;
    }

    @Override
    public void release() {
        super.release();
        instance=null;
    }

    @Override
    public AdAdapter createInterstitialLoader(boolean showCaller) {
        // A loader is created only when showCaller is true. Other callers get the existing loader
        // or null.
        if (this.interstitialLoader == null && showCaller) {
            this.interstitialLoader = new BigoInterstitialLoader(this.activity, this.container);
        }
        return this.interstitialLoader;
    }

    @Override
    public AdAdapter createOpenLoader(boolean showCaller) {
        if(this.bannerLoader==null&&showCaller){
            this.bannerLoader=new BigoOpenLoader(this.activity,this.container);
        }
        return this.bannerLoader;
    }

    @Override
    public AdAdapter createRewardLoader(boolean showCaller) {
        if (this.rewardLoader == null && showCaller) {
            this.rewardLoader = new BigoRewardAdapter(this.activity, this.container);
        }
        return this.rewardLoader;
    }

    public String pickRandomSource() {
        // Math.random() is below 1, so the index falls in 0..size-1. An empty list makes get
        // throw.
        int i=(int) (AdNetworkNames.adNetworkNames.size()*Math.random());
        return AdNetworkNames.adNetworkNames.get(i);
    }

    @Override
    public void load(Activity activity , AdInfoData adInfoData , RelativeLayout relativeLayout) {
        // Once a successful start sets active, later calls do nothing. An id with an empty token
        // leaves active false, so a later call can try again.
        if(this.active || adInfoData==null||TextUtils.isEmpty(adInfoData.getAdId()))
        {
            return;
        }
        this.activity=activity;
        this.container=relativeLayout;
        String adId=adInfoData.getAdId();
        String token=this.splitPart(2,0,adId);
        if(!TextUtils.isEmpty(token)){
            this.active=true;
            AdConfig config=new AdConfig.Builder()
                    .setAppId(token)
                    .setDebug(RemoteConfigManager.sdkConfig.isDebug())
                    .build();
            BigoAdSdk.initialize(this.activity, config, new BigoAdSdk.InitListener() {
                @Override
                public void onInitialized() {
                }
            });
            AdNetworkNames.loadAdNetworkNames();
        }
    }

    @Override
    public AdAdapter createBannerLoader(boolean showCaller) {
        if(this.videoLoader==null&&showCaller){
            this.videoLoader=new BigoBannerProvider(this.activity,this.container);
        }
        return this.videoLoader;
    }

    public double computeBidPrice(double priceTag) {
        double configLimit;
        double gradeFloor;
        Random random=new Random();
        // gradeFloor is random in [0.1, 0.5), and the result subtracts the smaller of it and half
        // the price. For priceTag 1.0 and gradeFloor 0.3 the result is 1.0 - 0.3 = 0.7. For
        // priceTag 0.2 and gradeFloor 0.3 it is 0.2 / 2 = 0.1. A positive price therefore always
        // lands between half of itself and the full price.
        gradeFloor=random.nextDouble()*0.4d+0.1d;
        configLimit= priceTag / 2.0d;
        double bid = Math.min(configLimit,gradeFloor);
        return priceTag> gradeFloor ? priceTag -bid: configLimit;
    }

    @Override
    public String getName() {
        return "bigoadsbid";
    }
}
