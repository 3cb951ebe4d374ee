/*
 * Shows a Facebook Audience Network native banner ad inside a NativeAdLayout that init adds to the
 * host layout, and reloads it over time. Loading has two stages: loadNewNativeAd asks
 * BiddingHelper for a header bid, then loadNewNativeAd_ builds a NativeBannerAd on the UI thread,
 * passing the bid payload when a bid was won. The load listener inflates the ad view, binds it
 * through ViewHolder, picks the clickable views from AdUtil's click-area setting, and reports the
 * bid as won if the banner is visible. onUpdateTimer counts its calls as ticks to trigger
 * refreshes and to alternate the title text. The mLoading, mAdReady and mBidResponse fields are
 * state shared by all these paths.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evreNix.BiddingHelper;
import com.evreNix.data.AdInfoData;
import com.evreNix.utils.AdUtil;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.biddingkit.gen.BidWithNotification;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;
import com.facebook.internal.plugin.R;
import com.calbetor.lib.base.Tools;

import java.util.ArrayList;

public class FacebookNativeBanner extends AdViewBase {

    /**
     * Container created in init and added to the host layout; it starts GONE, and its visibility
     * decides whether the banner counts as showing and whether visible-time counters advance.
     */
    public NativeAdLayout mNativeLayout;
    /**
     * Visible ticks since the title last alternated; reset when it reaches
     * AdUtil.mDelayToChangeText.
     */
    public int mChangeTime = 0;
    /**
     * Current ad; each load unregisters and destroys it before creating a new one.
     */
    public NativeBannerAd mNativeBannerAd;
    public View mNativeAdView;
    /**
     * Headline and body saved on load so changeText can swap the title between them.
     */
    public String mTitle="";
    public String mBody="";

    public ViewHolder mViewHolder=new ViewHolder();

    /**
     * Visible ticks since the last forced refresh; reset at AdUtil.mBannerRefreshTime.
     */
    public int spendTime=0;
    public boolean mNoFill=false;

    /**
     * Bid whose win or loss has not been reported yet; biddingNotify clears it, so each bid is
     * reported at most once.
     */
    public BidWithNotification mBidResponse =null;
    /**
     * Ticks counted while no ad is ready, used to retry loading.
     */
    public int mTime=0;
    /**
     * Lets only the first click after a load or error start a reload; onAdLoaded and onError set
     * it back to true.
     */
    public boolean mShouldRefresh=true;
    public FacebookNativeBanner(@NonNull AdInfoData adInfo, String type) {
        super(adInfo, type);
    }
    /**
     * 给图片加上 ad 标识
     * **/
    final void addTag(RelativeLayout relativeLayout) {
        // Null when the inflated layout has no native_ad_top view; nothing is overlaid then.
        if(relativeLayout==null) return;
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        // The label image sits bottom-left with a 2dp left margin, and bringToFront keeps it above
        // the inflated content.
        ImageView imageView = new ImageView(mInsActivity);
        imageView.setImageResource(R.drawable.ad_text);
        relativeLayout.addView(imageView);
        layoutParams2.leftMargin = Tools.dp2px(mInsActivity, 2);
        imageView.setLayoutParams(layoutParams2);
        imageView.bringToFront();

        // Place the AdOptionsView in the top right corner of the layout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        params.setMargins(0, 0, 0, 0);
        // AdOptionsView is built from the current ad and container, so this must run after
        // mNativeBannerAd is assigned for the loaded ad.
        AdOptionsView view = new AdOptionsView(mInsActivity, mNativeBannerAd, mNativeLayout, AdOptionsView.Orientation.VERTICAL, 10);
        view.setLayoutParams(params);
        relativeLayout.addView(view);
        view.bringToFront();
    }

    final void biddingNotify(final boolean success) {
        try {
            if (mBidResponse != null) {
                // The field is copied and cleared before the thread starts, so a second call
                // (showAd and onAdLoaded can both report a win) finds null and does not notify
                // again.
                final BidWithNotification tempBidResponse = mBidResponse;
                mBidResponse = null;
                // notifyWin or notifyLoss runs on a new thread, not on the caller's thread, which
                // is often the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            tempBidResponse.notifyWin();
                        } else {
                            tempBidResponse.notifyLoss();
                        }
                    }
                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改文本信息
     */
    private void changeText(){
        // Toggles the title: if it shows the headline it switches to the body, otherwise back to
        // the headline; with headline "A" and body "B", calls give B, A, B.
        if(mViewHolder.mAdTitle!=null){
            if(mViewHolder.mAdTitle.getText().toString().equals(mTitle)){
                mViewHolder.mAdTitle.setText(mBody);
            }else{
                mViewHolder.mAdTitle.setText(mTitle);
            }

        }
    }
    /** 加载广告 刷新 **/
    final void loadNewNativeAd(boolean request) {
        // While this inherited flag is true no new bidding request is started.
        if (mRequestBidding) {
            return;
        }
        recordBidding();
        // Three outcomes: a bid loads with its payload, a normal result loads without one, and an
        // error loads nothing.
        BiddingHelper.requestHeaderBidding(mInsActivity, getOriginAdId(), FacebookAdBidFormat.NATIVE_BANNER, new BiddingHelper.BiddingListener() {

            @Override
            public void loadBiddingAd(final String pid, final BidWithNotification bidResponse) {
                isBidding = true;
                // The bid price is divided by 100 before it is reported, e.g. 250 becomes 2.5.
                biddingRequestSuccess(pid, bidResponse.getPrice() / 100.0);
                mBidResponse = bidResponse;
                mRealPrice = bidResponse.getPrice() / 100.0;
                // The load is posted to the UI thread because the ad listener inflates and adds
                // views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadNewNativeAd_(pid, bidResponse.getPayload());
                    }
                });
            }

            @Override
            public void loadNormalAd(final String pid) {
                // mRealPrice is -1 for a load without a bid and 0 after a bidding error.
                mRealPrice = -1;
                biddingRequestNormal(pid);
                mBidResponse = null;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadNewNativeAd_(pid, null);
                    }
                });
            }

            @Override
            public void onError(String pid, int code, String msg) {
                // The error is logged under AdView's class name, and no ad load follows.
                logMessage(AdView.class.getName(), code, msg);
                isBidding = true;
                mRealPrice = 0;
                biddingRequestError(pid);
            }
        });
    }


    /**
     * 加载新的 Native Ad
     * ***/

    final void loadNewNativeAd_(final String Placement_Id, String adm) {
        // Marked not ready before the guards, so even a call that returns early leaves mAdReady
        // "false".
        mAdReady="false";
        // Returns if the container is not created yet (init posts its creation to the UI thread)
        // or a load is already running.
        if(Placement_Id==null
                || mInsActivity==null
                ||mNativeLayout==null
                ||mLoading){
            return;
        }

        // Set before the request so overlapping calls and timer ticks return early; onError clears
        // it.
        mLoading=true;
        if (mNativeBannerAd != null) {
            mNativeBannerAd.unregisterView();
            mNativeBannerAd.destroy();
        }
        mNativeBannerAd=new NativeBannerAd(mInsActivity,Placement_Id);
        NativeAdBase.NativeAdLoadConfigBuilder config = mNativeBannerAd.buildLoadAdConfig()
                .withAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // A failed load re-enables click-triggered reloads and reports the pending bid as
                // lost through failedToBiding.
                mShouldRefresh=true;
                logMessage(NativeAd.class.getName(), error.getErrorCode(), error.getErrorMessage());
                // Native ad failed to load
                mAdReady="false";
                mLoading=false;
                failedToBiding();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // adLoaded runs before the identity check, so a load is recorded even for an ad
                // that has since been replaced.
                adLoaded(true);
                mShouldRefresh = true;
                // Ignores callbacks for an ad that a later load has replaced, or that arrive after
                // the activity is cleared.
                if (mNativeBannerAd != ad||mInsActivity==null) {
                    return;
                }
                // Unregister last ad
                mNativeBannerAd.unregisterView();

                // Clears the previous unit so the container holds only one inflated ad view.
                mNativeLayout.removeAllViews();
                // Add the Ad view into the ad container.
                LayoutInflater inflater = LayoutInflater.from(mInsActivity);
                // Inflate the Ad view.
                mNativeAdView = inflater.inflate(R.layout.ad_unit1, mNativeLayout, false);
                // With small banners enabled the view gets fixed width and height from resources;
                // otherwise it keeps the layout's own size.
                if(AdUtil.isSmallBannerEnable()){
                    float widthDimension=mInsActivity.getResources().getDimension(R.dimen.banner_size_width);
                    float heightDimension=mInsActivity.getResources().getDimension(R.dimen.banner_size_height);
                    FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams((int)widthDimension,(int)heightDimension);
                    mNativeAdView.setLayoutParams(layoutParams);
                }
                mNativeLayout.addView(mNativeAdView);

                // Views must be bound before addTag, which overlays onto mNativeTop.
                mViewHolder.bindView(mNativeAdView);
                addTag(mViewHolder.mNativeTop);

                mNativeAdView.setVisibility(View.VISIBLE);
                mViewHolder.setText(mViewHolder.mAdTitle,mNativeBannerAd.getAdHeadline());
                mViewHolder.setText(mViewHolder.mAdButton,mNativeBannerAd.getAdCallToAction());

                mTitle=mNativeBannerAd.getAdHeadline();
                mBody=mNativeBannerAd.getAdBodyText();

                // A no-op listener makes the root view clickable, so taps on it are consumed here
                // rather than reaching views behind the banner.
                mNativeAdView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                int nativeClickArea=AdUtil.mNativeClickAreaNew;
                ArrayList<View> clickableViews=new ArrayList<>(3);
                // Cases 4, 5 and 1 fall through into 3, and the title is added only for 5 and 1: 4
                // gives icon and button, 1 gives title, icon and button, 3 gives icon and button,
                // 2 makes the whole top layout clickable, and any other value uses only the
                // button, which is then also the registered root view.
                switch(nativeClickArea){
                    case 4:
                    case 5:
                    case 1:
                        if (mViewHolder.mAdTitle != null&&nativeClickArea!=4) {
                            clickableViews.add(mViewHolder.mAdTitle);
                        }
                    case 3:
                        if (mViewHolder.mAdIcon != null) {
                            clickableViews.add(mViewHolder.mAdIcon);
                        }

                        if (mViewHolder.mAdButton != null) {
                            clickableViews.add(mViewHolder.mAdButton);
                        }
                        mNativeBannerAd.registerViewForInteraction(mViewHolder.mNativeTop, mViewHolder.mAdIcon, clickableViews);
                        break;
                    case 2:
                        clickableViews.add(mViewHolder.mNativeTop);
                        mNativeBannerAd.registerViewForInteraction(mViewHolder.mNativeTop, mViewHolder.mAdIcon, clickableViews);
                        break;
                    default:
                        clickableViews.add(mViewHolder.mAdButton);
                        mNativeBannerAd.registerViewForInteraction(mViewHolder.mAdButton, mViewHolder.mAdIcon, clickableViews);
                        break;
                }

                // The win is reported now only if the container is already visible; otherwise
                // showAd reports it when the banner is shown with a key.
                if (mNativeLayout.getVisibility() == View.VISIBLE) {
                    biddingNotify(true);
                }

            }

            @Override
            public void onAdClicked(Ad ad) {
                // The first click after a load hides the ad view and requests a new ad; further
                // clicks before the next load or error start nothing.
                adClicked();
                if(mShouldRefresh){
                    mShouldRefresh=false;
                    mNativeAdView.setVisibility(View.GONE);
                    loadNewNativeAd(true);
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // The request event is sent before loading, and the bid payload is attached only when a
        // bid was won.
        sendRequestEvent();
        if (adm != null) {
            config.withBid(adm);
        }
        mNativeBannerAd.loadAd(config.build());
    }

    @Override
    public void failedToBiding() {
        biddingNotify(false);
    }

    /**
     * 隐藏文本
     */
    public void hiddenAdInfo() {
        // Goes through the null-safe helper, so nothing happens if the bottom view is not bound.
        mViewHolder.setViewVisibility(mViewHolder.mNativeBottom,View.GONE);
    }

    @Override
    public void hideAd() {
        // Posted to the UI thread because it changes view visibility.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mNativeLayout!= null) {
                    hiddenAdInfo();
                    mNativeLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void init(Activity insActivity, RelativeLayout layout) {
        super.init(insActivity, layout);
        FacebookHelper.init(insActivity);
        // Until this runs, mNativeLayout is null and loads and timer ticks return early; an
        // exception while creating it is swallowed and leaves it null.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    mNativeLayout = new NativeAdLayout(mInsActivity);
                    mNativeLayout.setVisibility(View.GONE);
                    mLayout.addView(mNativeLayout);
                }catch (Exception ignore){}
            }
        });
    }

    @Override
    public boolean isBannerShowing() {
        return mNativeLayout!=null&&mNativeLayout.getVisibility()==View.VISIBLE;
    }

    @Override
    public void onDestroy() {
        // The ad is destroyed before the base class cleanup and before FacebookHelper is released.
        if(mNativeBannerAd !=null){
            try{
                mNativeBannerAd.destroy();
                mNativeBannerAd =null;
            }catch (Exception ignore){
            }
        }
        super.onDestroy();

        FacebookHelper.destroy();
    }

    @Override
    public void onUpdateTimer() {
        if(mInsActivity==null
                ||mNativeLayout==null
                ||mLoading){
            return;
        }
        boolean shouldRefresh = false;
        // A ready ad is refreshed once its age exceeds getDiscardTime(), and resetting mLoadedTime
        // allows one refresh per period; with no ready ad, a load is retried on every
        // AdUtil.mBannerRefreshTime-th tick, e.g. the 30th when that value is 30.
        if ("true".equals(mAdReady)) {
            long nowTime = System.currentTimeMillis();
            if ((nowTime - mLoadedTime) > getDiscardTime()) {
                mLoadedTime = nowTime;
                shouldRefresh = true;
            }
        } else {
            mTime++;
            if (mTime >= AdUtil.mBannerRefreshTime) {
                mTime = 0;
                shouldRefresh = true;
            }
        }
        // While visible, a refresh is forced every mBannerRefreshTime visible ticks whether or not
        // an ad is ready, and the title alternates every mDelayToChangeText ticks.
        if(mNativeLayout!=null&&mNativeLayout.getVisibility()==View.VISIBLE){
            spendTime++;
            if(spendTime>=AdUtil.mBannerRefreshTime){
                spendTime=0;
                shouldRefresh=true;
            }
            mChangeTime++;
            if(mChangeTime>=AdUtil.mDelayToChangeText){
                changeText();
                mChangeTime=0;
            }
        }
        if(shouldRefresh){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadNewNativeAd(true);
                }
            });
        }
    }

    @Override
    public void showAd(final Object[] obj) {
        super.showAd(obj);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The first show with no ad yet starts a load.
                if(mNativeBannerAd==null){
                    loadNewNativeAd(true);
                }
                // The key comes from obj[0] and defaults to "none"; any other key reports the
                // pending bid as won.
                String key="none";
                if(obj!=null&&obj.length>0){
                    key=String.valueOf(obj[0]);
                }
                AdUtil.calculateBottomAdHidden(mInsActivity,mNativeLayout,key);
                if (!"none".equals(key)) {
                    biddingNotify(true);
                }
            }
        });
    }

    /**
     * Holds the views found in the inflated ad unit; each is null if its id is missing, so the
     * setters check for null.
     */
    class ViewHolder{
        public RelativeLayout mNativeTop;
        public MediaView mAdIcon;
        public TextView mAdTitle;
        public TextView mAdButton;
        public FrameLayout mNativeBottom;

        private ViewHolder(){}

        /**
         * Called again on every load, so the fields always refer to the newest inflated view.
         */
        final void bindView(View view){
            mNativeTop=view.findViewById(R.id.native_ad_top);
            mAdIcon=view.findViewById(R.id.native_ad_icon);
            mAdTitle=view.findViewById(R.id.native_ad_title);
            mAdButton=view.findViewById(R.id.native_ad_btn);
        }

        final void setText(final TextView textView, final CharSequence text){
            if(textView!=null){
                textView.setText(text);
            }
        }

        private void setViewVisibility(final View view,final int state) {
            if(view!=null){
                view.setVisibility(state);
            }
        }
    }
}
