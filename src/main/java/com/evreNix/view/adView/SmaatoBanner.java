/*
 * Shows a Smaato banner inside a container added to the host layout. init splits the ad id, starts
 * the SDK and posts the creation of a hidden, banner-sized container. showAd creates the
 * BannerView on first use, starts its first load and positions the container. onUpdateTimer
 * reloads the banner when a loaded ad is older than the discard time, or after a run of ticks
 * without one. Listener callbacks map to the base class's load, fail and click events.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.evreNix.utils.AdUtil;
import com.calbetor.lib.base.Tools;
import com.smaato.sdk.banner.ad.AutoReloadInterval;
import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;

public class SmaatoBanner extends AdViewBase{
    public String mAppkey;
    public String mPlacementId;
    public int mTime;

    public SmaatoBanner(@NonNull AdInfoData adInfoData, String adId) {
        super(adInfoData, adId);
    }

    @Override
    public void init(Activity activity, RelativeLayout layout) {
        super.init(activity, layout);
        // Entries 0 and 1 are read, so spiltID must return at least two entries: app key, then
        // placement id.
        String[] spl = spiltID(2,this.getAdId());
        mAppkey = spl[0];
        mPlacementId = spl[1];
        SmaatoHelper.init(activity,mAppkey);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mNativeLayout = new RelativeLayout(mInsActivity);
                RelativeLayout.LayoutParams params;
                if(AdUtil.isSmallBannerEnable()){
                    // A fixed 320x50 dp box is used when small banners are enabled.
                    params = new RelativeLayout.LayoutParams(Tools.dp2px(mInsActivity,320),Tools.dp2px(mInsActivity,50));
                }else {
                    // Otherwise the width is the shorter window side and the height keeps the
                    // 320:50 ratio: a 1080x2340 window gives 1080 by 54000/320 = 168 (integer
                    // division).
                    int min = Math.min(Tools.getWindowSize(mInsActivity).width,Tools.getWindowSize(mInsActivity).height);
                    params = new RelativeLayout.LayoutParams(min,min*50/320);
                }
                mNativeLayout.setLayoutParams(params);
                // The container starts hidden; hideAd sets it back to GONE, and isBannerShowing
                // reads this visibility.
                mNativeLayout.setVisibility(View.GONE);
                mLayout.addView(mNativeLayout);
            }
        });
    }

    @Override
    public boolean isBannerShowing() {
        return mNativeLayout!=null&&mNativeLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onUpdateTimer() {
        super.onUpdateTimer();
        // Nothing is refreshed until showAd has created the view.
        if(mBottomBannerAdView==null){
            return;
        }
        // Ticks are skipped while a load is pending, so requests do not pile up.
        if(mLoading){
            return;
        }
        boolean refresh = false;
        // Only the exact string "true" in mAdReady counts as loaded.
        if("true".equals(mAdReady)){
            long cTime = System.currentTimeMillis();
            // A loaded banner is reloaded once it is older than getDiscardTime, measured against
            // currentTimeMillis. mLoadedTime moves to now, so the next refresh waits another full
            // period.
            if((cTime- mLoadedTime)>getDiscardTime()){
                refresh = true;
                mLoadedTime = cTime;
            }
        }else {
            // Without a loaded ad, each tick counts toward a retry; with mBannerRefreshTime at 30,
            // the 30th such tick triggers a reload.
            mTime++;
            if(mTime>=AdUtil.mBannerRefreshTime){
                refresh = true;
            }
        }
        if(refresh) {
            // mTime is also reset here because loadAd_ can return early, before its own reset,
            // while a load is still pending.
            mTime = 0;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The reload runs on the UI thread, where the BannerView was created in
                    // showAd.
                    loadAd_();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mBottomBannerAdView!=null){
            // The banner view is destroyed before SmaatoHelper.onDestroy clears the shared flag,
            // so a later init starts the SDK again.
            mBottomBannerAdView.destroy();
        }
        SmaatoHelper.onDestroy();
    }

    public BannerView mBottomBannerAdView;
    final void loadAd_(){
        // This check stops the timer and the first showAd from starting overlapping loads.
        if(isLoading()){
            return;
        }
        mTime = 0;
        sendRequestEvent();
        recordLoading();
        // The request always asks for the 320x50 size, whatever size the container was given.
        mBottomBannerAdView.loadAd(mPlacementId, BannerAdSize.XX_LARGE_320x50);
    }
    public BannerView.EventListener mListener = new BannerView.EventListener() {
        @Override
        public void onAdLoaded(@NonNull BannerView bannerView) {
            adLoaded();
        }

        @Override
        public void onAdFailedToLoad(@NonNull BannerView bannerView, @NonNull BannerError bannerError) {
            adLoadFailed();
        }

        @Override
        public void onAdImpression(@NonNull BannerView bannerView) {
            //展示了广告
        }

        @Override
        public void onAdClicked(@NonNull BannerView bannerView) {
            adClicked();
        }

        @Override
        public void onAdTTLExpired(@NonNull BannerView bannerView) {
            // An expired banner is reported as a failed load.
            adLoadFailed();
        }
    };
    public RelativeLayout mNativeLayout;

    @Override
    public void hideAd() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception is ignored, for example when mNativeLayout is still null
                    // because init's posted task has not yet run.
                    mNativeLayout.setVisibility(View.GONE);
                }catch (Exception e){}
            }
        });
    }

    @Override
    public void showAd(Object[] obj) {
        super.showAd(obj);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The BannerView is built, attached and loaded only on the first showAd; later
                // calls only reposition the container.
                if(mBottomBannerAdView==null){
                    mBottomBannerAdView = new BannerView(mInsActivity);
                    RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                    param.addRule(RelativeLayout.CENTER_IN_PARENT);
                    mBottomBannerAdView.setLayoutParams(param);
                    mNativeLayout.addView(mBottomBannerAdView);
                    // The SDK's own auto-reload runs alongside the timer-driven reloads in
                    // onUpdateTimer.
                    mBottomBannerAdView.setAutoReloadInterval(AutoReloadInterval.SHORT);
                    mBottomBannerAdView.setEventListener(mListener);
                    loadAd_();
                }
                String pos = "none";
                // obj[0], when present, is passed as the position string; otherwise "none" is
                // used.
                if( obj != null && obj.length>0){
                    pos = String.valueOf(obj[0]);
                }
                AdUtil.calculateBottomAdHidden(mInsActivity,mNativeLayout,pos);
            }
        });
    }

}
