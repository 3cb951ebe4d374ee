/*
 * Shows a MoPub native ad as a collapsible banner inside a container added to the host layout.
 * loadNewNativeAd builds the MoPubNative loader once; each loaded ad replaces the previous view
 * and ad but keeps the expanded or collapsed state, and failures retry after a delay up to the try
 * limit. onUpdateTimer drives refreshes: a ready ad is reloaded after the discard time, while a
 * visible collapsed banner counts ticks up to the refresh limit. A visible arrow_down view marks
 * the expanded state, and showAdInfo and hiddenAdInfo switch between the two states.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.evreNix.utils.AdUtil;
import com.facebook.internal.plugin.R;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.MoPubStreamAdPlacer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.ViewBinder;

public class MopubNativeBanner extends AdViewBase {

    public MoPubNative mMoPubNative;
    public RelativeLayout mNativeLayout;
    public View mNativeAdView;
    /**
     * Title and body texts that changeToTitle and changeToBody alternate in the title view.
     */
    public String mTitle = "";
    public String mBody = "";
    /**
     * Counts timer ticks while the banner is visible but collapsed; reset on each reload.
     */
    public int spendTime =0;

    public boolean mNoFill = false;

    /**
     * Kept so that the previous ad and its placer can be destroyed when a new ad arrives.
     */
    private NativeAd mCurrentNativeAd;
    private MoPubStreamAdPlacer mCurrentAdPlacer;

    /**
     * changeToBody and changeToTitle call each other after AdUtil.mDelayToChangeText, so once
     * started the title view keeps switching between the two texts; the cycle stops at the first
     * step after mInsActivity becomes null. Exceptions, such as one from a missing ad view, are
     * swallowed without breaking the cycle.
     */
    final void changeToBody() {
        try {
            TextView title = mNativeAdView.findViewById(R.id.native_ad_title);
            title.setText(mBody);
        } catch (Exception ignored) { }

        asynRunOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if(mInsActivity != null)
                    changeToTitle();
            }
        }, AdUtil.mDelayToChangeText);
    }

    final void changeToTitle() {
        try {
            TextView title = mNativeAdView.findViewById(R.id.native_ad_title);
            title.setText(mTitle);
        } catch (Exception ignored) { }

        asynRunOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if(mInsActivity != null)
                    changeToBody();
            }
        }, AdUtil.mDelayToChangeText);
    }

    /**
     * Collapses the banner: media and bottom area hidden, arrow_up shown and arrow_down hidden,
     * which later checks read as the collapsed state.
     */
    public void hiddenAdInfo() {
        try {
            View media = mNativeAdView.findViewById(R.id.layout_media);
            FrameLayout bottom = mNativeAdView.findViewById(R.id.native_ad_bottom);
            media.setVisibility(View.GONE);
            bottom.setVisibility(View.GONE);
            mNativeAdView.findViewById(R.id.arrow_down).setVisibility(View.GONE);
            mNativeAdView.findViewById(R.id.arrow_up).setVisibility(View.VISIBLE);
        } catch (Exception ignored) {}
    }

    /**
     * 隐藏广告
     */
    @Override
    public void hideAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if(mNativeLayout != null) {
                        // Collapsed before hiding, so the banner comes back collapsed.
                        hiddenAdInfo();
                        mNativeLayout.setVisibility(View.GONE);
                    }
                } catch (Exception ignored) {}
            }
        });
    }

    public MopubNativeBanner(@NonNull AdInfoData mInfoData, String type) {
        super(mInfoData, type);
    }

    /**
     * 初始化代码
     */
    @Override
    public void init(Activity activity, RelativeLayout layout) {
        super.init(activity,layout);
       MopubHelper.init(activity, getAdId());
       runOnUiThread(new Runnable() {
           @Override
           public void run() {
               // The container starts hidden and is added to the host layout on the UI thread;
               // loadNewNativeAd returns early until it exists.
               mNativeLayout = new RelativeLayout(mInsActivity);
               mNativeLayout.setVisibility(View.GONE);
               mLayout.addView(mNativeLayout);
           }
       });
    }

    @Override
    public String isReady() {
        // onNativeFail stops retrying once the failure count passes getTryCacheTimes; from then
        // on, each isReady call that sees no ready ad starts a new load. With a limit of 3, the
        // fourth failure schedules nothing and the next isReady call reloads.
        if (mAdReady.equals("false") && m_currentTryCacheTimes > getTryCacheTimes()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadNewNativeAd();
                }
            });
        }

        return mAdReady;
    }

    /**
     * 加载广告代码
     */
   public void loadNewNativeAd() {
        // mLoading blocks overlapping requests; onNativeFail clears it.
        if(mInsActivity == null || mNativeLayout == null || mLoading)
            return;

        mLoading = true;

       // The loader and its renderer are built once and reused for every later request.
       if(mMoPubNative == null) {
           // 初始化 Native 控制器
           mMoPubNative = new MoPubNative(mInsActivity, getAdId(),
                  new MoPubNative.MoPubNativeNetworkListener() {

                   @Override
                   public void onNativeLoad(NativeAd nativeAd) {


                       adLoaded(true);

                       // The old view's expanded state is read before the view is removed, so the
                       // new ad opens in the same state.
                       boolean open = false;
                       if(mNativeAdView != null) {
                           View view = mNativeAdView.findViewById(R.id.arrow_down);
                           open = view.getVisibility() == View.VISIBLE;
                       }
                       mNativeLayout.removeAllViews();
                       // The previous placer and ad are destroyed before their references are
                       // replaced.
                       if(mCurrentAdPlacer != null)
                           mCurrentAdPlacer.destroy();
                       if(mCurrentNativeAd != null)
                           mCurrentNativeAd.destroy();
                       mCurrentNativeAd = nativeAd;
                       mNativeAdView = nativeAd.createAdView(mInsActivity, null);
                       MoPubStreamAdPlacer streamAdPlacer = new MoPubStreamAdPlacer(mInsActivity);
                       mCurrentAdPlacer = streamAdPlacer;
                       streamAdPlacer.bindAdView(nativeAd, mNativeAdView);
                       mNativeLayout.addView(mNativeAdView);

                       nativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
                           @Override
                           public void onImpression(View view) {

                           }

                           @Override
                           public void onClick(View view) {
                               adClicked();
                           }
                       });

                       ImageView top_mask = mNativeAdView.findViewById(R.id.top_mask);
                       // Tapping the top mask switches between expanded and collapsed.
                       top_mask.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               View arrowDown = mNativeAdView.findViewById(R.id.arrow_down);
                               if(arrowDown.getVisibility() == View.VISIBLE) {
                                   hiddenAdInfo();
                               } else {
                                   showAdInfo();
                               }
                           }
                       });

                       if(open) {
                           showAdInfo();
                       } else {
                           hiddenAdInfo();
                       }
                   }

                   @Override
                   public void onNativeFail(NativeErrorCode errorCode) {
                       logMessage(NativeAd.class.getName(), errorCode.hashCode(), errorCode.toString());

                       // A failure marks the ad not ready and counts the attempt; a retry is
                       // scheduled after getDelayToNextCache only while the count is within
                       // getTryCacheTimes.
                       mLoading = false;
                       mAdReady = "false";
                       increaseCurrentTryCacheTimes();

                       if(m_currentTryCacheTimes <= getTryCacheTimes()) {
                           asynRunOnUiThreadDelayed(new Runnable() {
                               @Override
                               public void run() {
                                   loadNewNativeAd();
                               }
                           },getDelayToNextCache());
                       }
                   }
               });

           // The binder maps the layout's view ids to the ad's title, body, icon, main image,
           // call-to-action and privacy icon.
           mMoPubNative.registerAdRenderer(new MoPubStaticNativeAdRenderer(
                   new ViewBinder.Builder(R.layout.ad_unit_mopub)
                           .titleId(R.id.native_ad_title)
                           .textId(R.id.native_ad_body)
                           .iconImageId(R.id.native_ad_icon)
                           .mainImageId(R.id.native_ad_media)
                           .callToActionId(R.id.native_ad_btn)
                           .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                           .build()));
       }

       // Consent is refreshed before every request.
       MopubHelper.refreshUserConsent();
        sendRequestEvent();
       mMoPubNative.makeRequest();

    }

    @Override
    public void onDestroy() {
        try {
            if(mMoPubNative != null) {
                mMoPubNative.destroy();
                // Nulled so that a later loadNewNativeAd or showAd builds a new loader.
                mMoPubNative = null;
            }
        } catch (Exception ignored) { }

        super.onDestroy();
    }

    /**
     * 定期更新
     */
    @Override
    public void onUpdateTimer() {
        // Nothing happens until the container and a first ad view exist.
        if(mInsActivity == null || mNativeLayout == null || mNativeAdView == null)
            return;

        boolean hasReadyAd = "true".equals(mAdReady);
        if (hasReadyAd) {
            long curTime = System.currentTimeMillis();
            // A ready ad older than getDiscardTime milliseconds is replaced, and mLoadedTime moves
            // to now, so the next replacement waits another full period.
            if(curTime - mLoadedTime > getDiscardTime()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadNewNativeAd();
                    }
                });

                mLoadedTime = curTime;
                spendTime = 0;
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {

                        // Ticks count only while the container is visible and the media view is
                        // gone, that is, collapsed; with an AdUtil.mBannerRefreshTime of 30, the
                        // thirtieth such tick triggers a reload and resets the count.
                        if(mNativeLayout.getVisibility() == View.VISIBLE){
                            View view = mNativeAdView.findViewById(R.id.native_ad_media);
                            if(view.getVisibility() == View.GONE)
                                spendTime += 1;
                        }

                        if (spendTime >= AdUtil.mBannerRefreshTime) {
                            loadNewNativeAd();
                            spendTime = 0;
                        }
                    } catch (Exception ignored) { }
                }
            });
        }
    }

    /**
       显示广告
     */

    @Override
    public void showAd(final Object[] subAdID) {
        super.showAd(subAdID);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The first showAd starts loading when no loader exists yet.
                    if (mMoPubNative == null)
                        loadNewNativeAd();

                    // The first sub id, as a string, names where the ad is shown, or "none" when
                    // there is none; it is passed with the container to
                    // AdUtil.calculateBottomAdHidden.
                    String from = "none";
                    if(subAdID != null && subAdID.length > 0) {
                        from = String.valueOf(subAdID[0]);
                    }

                    AdUtil.calculateBottomAdHidden(mInsActivity,mNativeLayout,from);
                } catch (Exception ignored) {}
            }
        });
    }

    /**
     * Expands the banner, reversing hiddenAdInfo.
     */
    public void showAdInfo() {
        try{
            View media = mNativeAdView.findViewById(R.id.layout_media);
            FrameLayout bottom = mNativeAdView.findViewById(R.id.native_ad_bottom);
            media.setVisibility(View.VISIBLE);
            bottom.setVisibility(View.VISIBLE);
            mNativeAdView.findViewById(R.id.arrow_down).setVisibility(View.VISIBLE);
            mNativeAdView.findViewById(R.id.arrow_up).setVisibility(View.GONE);
        } catch (Exception ignored) {}
    }
}
