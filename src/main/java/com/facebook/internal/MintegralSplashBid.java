/*
 * Runs a bidding rewarded-video flow. loadAd starts a BidManager bid for the third '$'-separated
 * part of the ad id and reports the parsed price. showAd loads the video from the stored bid
 * token, and onEvent shows it and sends a win notice. The kept BidResponsed is the state shared by
 * the win and loss notices: a win is sent on show, and a loss on onDestroy, which the base
 * onBidResult calls. Video events are passed to the AdAdapter state flags and to onCompleted.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.mbridge.msdk.mbbid.out.BidListennning;
import com.mbridge.msdk.mbbid.out.BidLossCode;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;
import com.calbetor.lib.base.ThreadPool;

public class MintegralSplashBid extends RewardedVideoAd2
{
    /**
     * Token from the last successful bid. showAd needs it, and it is kept even when the bid is
     * answered at once with a loss notice.
     */
    public String bidToken=null;
    public MBBidRewardVideoHandler rewardVideoHandler;
    /**
     * The bid still owed a win or loss notice, or null when no notice is owed.
     */
    public BidResponsed bidResponse;
    public final RewardVideoListener rewardVideoListener=new RewardVideoListener(){
        @Override
        public void onLoadSuccess(MBridgeIds mBridgeIds) {

        }

        @Override
        public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
            succeedLoad();
        }

        @Override
        public void onVideoLoadFail(MBridgeIds mBridgeIds, String s) {
            failLoad();
        }

        @Override
        public void onAdShow(MBridgeIds mBridgeIds) {
            reportShow();
        }

        @Override
        public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
            markNotReady();
        }

        @Override
        public void onShowFail(MBridgeIds mBridgeIds, String s) {
            failLoad();
        }

        @Override
        public void onVideoAdClicked(MBridgeIds mBridgeIds) {
            reportOnce();
        }

        @Override
        public void onVideoComplete(MBridgeIds mBridgeIds) {
            onCompleted();
        }

        @Override
        public void onEndcardShow(MBridgeIds mBridgeIds) {

        }
    };
    public MintegralSplashBid(Activity activity , RelativeLayout layout) {
        super(activity, layout);
    }

    @Override
    public void onDestroy() {
        sendBidNotice(false);
    }

    @Override
    public void clearActivity() {
        super.clearActivity();
        // The listener is detached before the handler is dropped, so the handler no longer holds
        // this adapter's listener after clearActivity.
        if(this.rewardVideoHandler!=null)
        {
            this.rewardVideoHandler.setRewardVideoListener(null);
            this.rewardVideoHandler=null;
        }
    }

    @Override
    public void loadAd(AdInfoData adInfoData , AdResultListener resultListener) {
        if(this.loadingFlag||adInfoData==null||TextUtils.isEmpty(adInfoData.getAdId())){
            resultListener.onFailure(this);
            return;
        }
        this.startLoading();
        this.resultListener=resultListener;
        this.adInfo=adInfoData;
        String adId=adInfoData.getAdId();
        // For "a$b$c" the slot is "c". Fewer than three parts give a null slot, and failLoad then
        // leaves loadingFlag set until onTick calls failWithBid after more than five ticks.
        String[] keys=this.splitParts(3,adId);
        final String slotId=keys[2];
        if(TextUtils.isEmpty(slotId)){
            this.failLoad();
        }else{

            BidManager bidManager=new BidManager(null, slotId);
            bidManager.setBidListener(new BidListennning() {
                @Override
                public void onFailed(String s) {
                    failWithBid(slotId);
                }

                @Override
                public void onSuccessed(BidResponsed bidResponsed) {
                    bidToken=bidResponsed.getBidToken();
                    double price=0;
                    double p=0;
                    try
                    {
                        // A price that is null or cannot be parsed leaves p at 0.
                        p=Double.parseDouble(bidResponsed.getPrice());
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    // If a cached ad is still valid, a zero or negative bid is turned down at once
                    // with a loss notice and reported at price 0. Otherwise the response is kept
                    // for a later notice and its price is reported.
                    if(isCacheValid()&&p<=0){
                        bidResponsed.sendLossNotice(activity, BidLossCode.bidPriceNotHighest());
                    }else{
                        synchronized (MintegralSplashBid.this) {
                            bidResponse = bidResponsed;
                        }
                        price=p;
                    }
                    succeedWithBid(slotId,price);
                }
            });
            bidManager.bid();
        }

    }

    // Reports the bid outcome to Mintegral off the main thread.
    public final void sendBidNotice(final boolean notice) {
        try
        {
            // With no held response nothing is sent. The response is taken and cleared before the
            // task is queued, so each bid gets at most one win or loss notice.
            final BidResponsed extra;
            synchronized (this) {
                extra=this.bidResponse;
                this.bidResponse=null;
            }
            if(extra!=null){
                ThreadPool.addTask(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if(notice){
                            extra.sendWinNotice(activity);
                        }else{
                            extra.sendLossNotice(activity, BidLossCode.bidPriceNotHighest());
                        }
                    }
                });
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void showAd(AdInfoData adInfoData , AdFailCallback failCallback) {
        if(!this.handleCached(adInfoData,failCallback)&&this.activity!=null&&!TextUtils.isEmpty(adInfoData.getAdId())){

            // The slot comes from this.adInfo, which handleCached has just set to adInfoData when
            // it returned false.
            AdInfoData adInfo=this.adInfo;
            String adId=adInfo.getAdId();
            String[] keys=this.splitParts(3,adId);
            String slotId=keys[2];
            if(TextUtils.isEmpty(slotId)||TextUtils.isEmpty(this.bidToken)){
                this.failLoad();
            }else{
                this.rewardVideoHandler=new MBBidRewardVideoHandler(this.activity, null,slotId);
                this.rewardVideoHandler.setRewardVideoListener(this.rewardVideoListener);
                this.rewardVideoHandler.loadFromBid(this.bidToken);
            }
        }

    }

    @Override
    public void onEvent(Object[] extras) {
        super.onEvent(extras);
        // isBidReady gates the show. The win notice goes out only when the video is actually
        // shown; otherwise the fail callback hears a failure.
        if(this.rewardVideoHandler!=null&&this.rewardVideoHandler.isBidReady()){
            this.rewardVideoHandler.showFromBid();
            this.sendBidNotice(true);
        }else{
            this.failLoad();
        }
    }
}
