/*
 * Base state machine for one ad source. Subclasses override loadAd, showAd and the type and name
 * getters, while the base keeps the flags and counters and turns SDK events into callbacks. A load
 * is a bid phase, reported to the AdResultListener through succeedWithBid or failWithBid. A show
 * is answered to the AdFailCallback through succeedLoad or failLoad, and handleCached decides
 * whether a cached ad can answer it. onTick drives both timeouts: it counts loadingTicks for bids
 * and counts lastShowTime ticks while expiredFlag marks a show in progress.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

public class AdAdapter extends ActivityBoundAdapter
{
    public int retryCount;
    public long loadingTicks=0;
    public long requestStartTime=0;
    public String sourceName = "unknown";
    public boolean reported=false;
    public RelativeLayout layout;
    /**
     * Counts onTick ticks while expiredFlag is set. succeedLoad, failLoad and markExpired reset
     * it.
     */
    public long lastShowTime = 0;
    /**
     * Set by succeedWithBid and failWithBid to their argument. When non-empty, getBidOrAdId
     * reports it instead of the ad id.
     */
    public String bidPrice ="";
    public String tag="";
    public AdFailCallback failCallback;
    public boolean priceFlag=false;
    public double overridePrice =-1;
    public double storedPrice =-1;
    /**
     * Set by markExpired while a show request waits for its SDK. onTick times it out, and
     * handleCached rejects new shows while it is set.
     */
    public boolean expiredFlag = false;
    public AdInfoData adInfo;
    public AdResultListener resultListener;
    public boolean loadingFlag=false;
    public boolean readyFlag=false;
    public String extra = "";
    /**
     * Snapshot of adInfo taken in onEvent, so price reports describe the ad that was shown.
     */
    public AdInfoData showingAdInfo;
    public String subtype="";
    public String extraData="";

    public AdAdapter(Activity activity, RelativeLayout layout) {
        this.layout=layout;
        super.activity=activity;
    }

    /**
     * Returns true when the request is answered here. It fails at once while another show is
     * pending. It succeeds when a still-valid ad was loaded for the same AdInfoData object (a
     * reference comparison) and fails for a different one. Otherwise it arms the show timer,
     * stores the callback and data, and returns false so the subclass fetches.
     */
    public boolean handleCached(AdInfoData adInfoData, AdFailCallback callback)
    {
        if(this.isExpired())
        {
            callback.onFail(this);
            return true;
        }

        if(this.isCacheValid())
        {
            if(this.adInfo == adInfoData)
            {
                this.failCallback=callback;
                // succeedLoad zeroes lastShowTime, so the counter is saved and restored around the
                // call.
                long now=lastShowTime;
                succeedLoad();
                lastShowTime=now;
            }
            else{
                callback.onFail(this);
            }
            return true;

        }else{
            adInfoData.loaded=false;
            markExpired();
            this.failCallback=callback;
            this.adInfo=adInfoData;
            return false;
        }

    }

    public AdInfoData getAdInfo() {
        return this.adInfo;
    }

    public final boolean isExpired() {
        return this.expiredFlag;
    }

    public boolean isReady() {
        return this.readyFlag;
    }

    public final boolean isLoading() {
        return this.loadingFlag;
    }

    public final String getAdIdOrEmpty() {
        return this.adInfo==null ? "" : this.adInfo.getAdId();
    }

    /**
     * reportLoad runs once per successful load, and succeedLoad clears reported again.
     */
    public final void reportOnce() {
        if(!this.reported){
            this.reportLoad();
        }
        this.reported=true;
    }

    public void markNotReady() {
        this.readyFlag=false;
    }

    /**
     * Clears the show timer and ready state but not loadingFlag. It notifies only the fail
     * callback, not the result listener.
     */
    public void failLoad() {
        this.lastShowTime=0;
        this.readyFlag=false;
        this.expiredFlag=false;

        if(this.failCallback!=null)
        {
            this.failCallback.onFail(this);
        }
    }

    public void succeedLoad() {
        // requestStartTime is the starting point from which isCacheValid measures the ad's age.
        this.requestStartTime=System.currentTimeMillis();
        this.lastShowTime=0;
        this.readyFlag=true;
        this.expiredFlag=false;
        this.reported=false;

        if(this.failCallback!=null)
        {
            this.failCallback.onSuccess(this);
        }
    }

    public void reportShow() {
        this.reportShowDetail();
    }

    public final void startLoading() {
        this.loadingFlag=true;
        this.loadingTicks=0;
    }

    public final void markExpired() {
        this.expiredFlag=true;
        this.lastShowTime=0;
    }

    public void reportLoad() {
        if (this.activity != null) {
            AdEventReporter.report(this.getAdType(), this.getAdName(), this.getChannelName(), this.getBidOrAdId(), this.getSourceName(), this.getPrice(), this.extra);
        }
    }

    public void reportSimple() {
        AdEventReporter.report(getAdType(),getChannelName(),getBidOrAdId(),getSourceName(),getPrice(),this.extra);
    }


    public void reportPriceEvent() {
        if(this.activity!=null){
            String channel=this.getAdType();
            String adName=this.getChannelName();
            // The id prefers bidPrice, then the shown ad's id, then getBidOrAdId.
            String adId = TextUtils.isEmpty(this.bidPrice) ? (this.showingAdInfo==null ? this.getBidOrAdId() : this.showingAdInfo.getAdId()) : this.bidPrice;
            String sourcename=this.getSourceName();
            double price = this.showingAdInfo == null ? this.getDefaultPrice() : this.showingAdInfo.getBidPrice();
            AdEventReporter.reportPrice(channel,adName,adId,sourcename,price,this.extra);
        }
    }

    public void reportShowDetail() {
        if(this.activity != null){
            AdEventReporter.report(getAdType(),getAdName(),getChannelName(),getBidOrAdId(),getSourceName(),getPrice(),this.extra,this.subtype,this.extraData);
            RemoteConfigManager.reportAdRevenue(this.activity,this.getAdType(),getPrice());
        }
    }

    public final String getAdSourceName() {
        return this.adInfo ==null ? "" : this.adInfo.getAdType().getName();
    }

    public final String getChannelName() {
        return this.adInfo.getChannelName();
    }

    public double getDefaultPrice() {
        return this.adInfo.getBidPrice();
    }

    public void setSourceName(String sn) {
        this.sourceName = sn;
    }

    /**
     * Ends a load as failed: biddingPrice goes back to -1 and the result listener hears failure.
     */
    public final void finishLoading(String failReason) {
        this.loadingTicks=0;
        this.loadingFlag=false;
        if(this.adInfo!=null){
            this.adInfo.biddingPrice=-1;
        }
        if(this.resultListener!=null){
            this.resultListener.onFailure(this);
        }
    }

    public String getSourceName() {
        return this.sourceName;
    }

    public void onClose() {

    }

    public long getTimeoutLimit() {
        return RemoteConfigManager.adLoadWaitingTime;
    }

    @Override
    public void clearActivity(){
        // Clearing expiredFlag and loadingFlag stops both onTick timeouts from firing once the
        // activity is gone.
        super.clearActivity();
        this.layout=null;
        this.lastShowTime=0;
        this.expiredFlag=false;
        this.loadingFlag=false;
    }

    public void onAdLoadFail() {

    }

    public void onDestroy() {

    }

    public void onAdShow() {

    }

    public void onEvent(Object[] extras) {
        this.priceFlag=false;
        // Subclasses call super first, so priceFlag is reset and adInfo is captured before they
        // show.
        this.showingAdInfo=this.adInfo;

    }

    public final String getBidOrAdId() {
        if(!TextUtils.isEmpty(this.bidPrice))
        {
            return this.bidPrice;
        }
        else
        {
            return this.adInfo==null?"":this.adInfo.getAdId();
        }
    }

    public double getPrice() {
        return this.adInfo.getPrice()>-1 ? this.adInfo.getPrice() : this.getDefaultPrice();
    }

    public long getRequestTimeout() {
        throw null;
    }

    public final void removeResultListener(final AdResultListener listener) {
        if(this.resultListener ==listener)
        {
            this.resultListener =null;
        }
    }

    public final void removeFailCallback(final AdFailCallback callback) {
        if(this.failCallback ==callback)
        {
            this.failCallback =null;
        }
    }

    // Counts ticks while a show request or a bid is pending and gives up once the limit is passed.
    @Override
    public void onTick(){
        super.onTick();
        if(this.isExpired())
        {
            ++this.lastShowTime;
            // With a limit of 10, the show fails on the 11th tick. failLoad clears expiredFlag, so
            // counting stops.
            if(this.lastShowTime>this.getTimeoutLimit()){
                this.failLoad();
                this.lastShowTime=0;
            }
        }
        if(this.isLoading())
        {
            ++this.loadingTicks;
            // A bid still pending after six ticks is ended through failWithBid, which clears
            // loadingFlag and notifies the result listener.
            if(this.loadingTicks>5){
                this.failWithBid(this.getBidOrAdId());
                this.loadingTicks=0;
            }
        }
    }

    /**
     * The default load answers at once with failure via finishLoading. A cached ad that is still
     * valid keeps its adInfo.
     */
    public void loadAd(AdInfoData adInfoData , AdResultListener resultListeners) {
        if(!this.isCacheValid()){
            this.adInfo=adInfoData;
        }
        this.resultListener=resultListeners;
        this.finishLoading("");
    }

    public boolean isCacheValid() {
        // Valid only while ready and no older than getRequestTimeout milliseconds since
        // succeedLoad. A stale check also clears readyFlag.
        if(!this.isReady()|| System.currentTimeMillis()- requestStartTime >this.getRequestTimeout())
        {
            this.readyFlag=false;
            return false;
        }else{
            return true;
        }
    }

    public void showAd(AdInfoData adInfoData , AdFailCallback failCallback) {
        throw null;
    }

    /**
     * In the base, a bid result only triggers onDestroy, which MintegralSplashBid uses to send its
     * loss notice.
     */
    public void onBidResult(Double price, String sourceName) {
        this.onDestroy();
    }


    /**
     * Ends a bid as won: args becomes bidPrice, price goes to adInfo.biddingPrice (so adInfo must
     * be set), and the result listener hears success.
     */
    public final void succeedWithBid(String args, double price) {
        this.loadingTicks=0;
        this.loadingFlag=false;
        this.bidPrice=args;
        this.adInfo.biddingPrice=price;
        if(this.resultListener!=null){
            this.resultListener.onSuccess(this);
        }
    }

    /**
     * Ends a bid as lost and also resets retryCount. adInfo.biddingPrice is left unchanged.
     */
    public final void failWithBid(String args) {
        this.retryCount=0;
        this.loadingTicks=0;
        this.loadingFlag=false;
        this.bidPrice=args;
        if(this.resultListener!=null){
            this.resultListener.onFailure(this);
        }
    }

    public void setReady(boolean flag) {
        this.readyFlag=flag;
    }

    public String getAdName() {
        throw null;
    }

    public String getAdType() {
        throw null;
    }

    public void logLoad(String args, int errorCode, String errorMsg) {
        if(AdLogger.isEnabled())
        {
            AdLogger.log(args+">>>"+errorCode+":"+errorMsg);
        }

    }

    // Ad ids carry several '$'-separated parts; too few parts yield an empty array of the asked size.
    public String[] splitParts(int limit, String adId) {
        // String.split drops trailing empty parts, so with limit 3 the id "a$b$" gives two parts
        // and the method returns an all-null array of three. "a$b$c$d" is returned whole, with
        // four parts.
        String[] parts=adId.split("\\$");
        if((parts!=null)&&(parts.length>=limit)){
            return parts;
        }else{
            return new String[limit];
        }

    }
}
