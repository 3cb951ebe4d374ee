/*
 * Shows an AdMob unified native ad as a banner inside a RelativeLayout that init adds to the host
 * layout. One AdLoader, built on the first load, fills a single reused UnifiedNativeAdView each
 * time an ad arrives, and the latest UnifiedNativeAd is kept so it can be destroyed once a
 * different one replaces it. onUpdateTimer is called once per tick and counts ticks to decide on a
 * new request: when no ad is ready, when a loaded ad passes its discard time, or when the visible
 * banner has been shown for the refresh interval. On the same ticks it swaps the headline text
 * with the body text. View work is posted with runOnUiThread, and the timer does nothing until
 * init's posted runnable has created the container.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.evreNix.utils.AdUtil;
import com.facebook.internal.plugin.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Update the banner ad view controller
 */
public class AdmobNativeBanner extends AdViewBase {
    /**
     * Inflated on the first loaded ad and reused for every later ad; only its headline,
     * call-to-action and icon views are bound.
     */
    public UnifiedNativeAdView mUnifiedNativeAdView;
    /**
     * Container added to the host layout in init; it starts GONE, and isBannerShowing reads its
     * visibility.
     */
    public RelativeLayout mNativeLayout;
    /**
     * Built once in loadNewNativeAd and reused for every request; while it is loading, both the
     * timer and new requests are held back.
     */
    public AdLoader mAdLoader;
    /**
     * Set only after an ad has been bound; display time and text swapping count only while this is
     * non-null.
     */
    public View mCurrentView;
    /**
     * Headline and body of the latest ad, which changeText alternates in the title view.
     */
    public String mTitle = "";
    public String mBody = "";
    /**
     * Last ad handed to the view, kept so it can be destroyed when a different ad replaces it or
     * in onDestroy.
     */
    private UnifiedNativeAd mNativeAd;

    public AdmobNativeBanner(@NonNull AdInfoData item, String id) {
        super(item, id);
    }

    /**
     * 横幅展示时的计时器，到达刷新间隔后刷新广告
     */
    public int spendTime = 0;
    public int mChangeTime = 0; //改变banner广告文本的定时器

    /**
     * 没有可用广告时的刷新计时器
     */
    public int mTime = 0;

    /**
     * 当用户点击广告后，离开应用，回来以后再刷新一次
     */
    public boolean mShouldRefresh = true;

    @Override
    public void init(Activity insActivity, RelativeLayout layout) {
        super.init(insActivity, layout);

        AdmobHelper.init(insActivity, getAdId());

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Created on the UI thread, so mNativeLayout stays null, and isBannerShowing and
                // onUpdateTimer do nothing, until this runnable has run.
                mNativeLayout = new RelativeLayout(mInsActivity);
                mNativeLayout.setVisibility(View.GONE);
                // The fixed banner size from resources applies only when small banners are
                // enabled; otherwise the container takes RelativeLayout's default parameters from
                // addView.
                if (AdUtil.isSmallBannerEnable()) {
                    float width = mInsActivity.getResources().getDimension(R.dimen.banner_size_width);
                    float height = mInsActivity.getResources().getDimension(R.dimen.banner_size_height);
                    RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams((int) width, (int) height);
                    mNativeLayout.setLayoutParams(bannerParams);
                }
                mLayout.addView(mNativeLayout);
            }
        });
    }

    @Override
    public boolean isBannerShowing() {
        // The null check covers calls made before init's runnable has created the container.
        return mNativeLayout != null && mNativeLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void hideAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mNativeLayout != null)
                        mNativeLayout.setVisibility(View.GONE);
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void onUpdateTimer() {
        if (mInsActivity == null || mNativeLayout == null)
            return;
        // While a request is in flight no counter advances, so the intervals measure time between
        // requests.
        if (mAdLoader != null && mAdLoader.isLoading()) {
            return;
        }

        boolean shouldRefresh = false;
        // mAdReady is a string flag; only the exact text "true" counts as a ready ad.
        if ("true".equals(mAdReady)) {
            long curTime = System.currentTimeMillis();
            long discardTime = getDiscardTime();
            // A ready ad older than the discard time is reloaded, and mLoadedTime moves to now so
            // the next check waits a full period again; with a discard time of 60000, an ad loaded
            // at t=0 triggers one reload on the first tick after t=60000.
            if (curTime - mLoadedTime > discardTime) {
                //如果广告超过了丢弃时间没有展示则允许刷新
                mLoadedTime = curTime;
                spendTime = 0;
                shouldRefresh = true;
            }
        } else {
            // With no ready ad, mTime counts ticks; if mBannerRefreshTime is 30, the 30th tick
            // resets it to 0 and asks for a new ad.
            mTime++;
            if (mTime >= AdUtil.mBannerRefreshTime) {
                mTime = 0;
                shouldRefresh = true;
            }
        }

        // Display time accrues only while the container is visible and an ad view has been bound,
        // so a hidden banner neither refreshes on this counter nor swaps text.
        if (mNativeLayout.getVisibility() == View.VISIBLE && mCurrentView != null) {
            spendTime++;
            if (spendTime >= AdUtil.mBannerRefreshTime) {
                spendTime = 0;
                //重新刷新一次广告
                shouldRefresh = true;
            }

            mChangeTime++;
            // The title flips every mDelayToChangeText ticks, counted apart from the refresh
            // counter.
            if (mChangeTime >= AdUtil.mDelayToChangeText) {
                mChangeTime = 0;
                changeText();
            }
        }

        // Several triggers in one tick still lead to a single load, which runs on the UI thread as
        // it does from showAd.
        if (shouldRefresh) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadNewNativeAd();
                }
            });
        }
    }

    @Override
    public void showAd(final Object... args) {
        super.showAd(args);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only the first show sends a request here; later ones come from the timer and
                    // the loader callbacks.
                    if (mAdLoader == null) {
                        loadNewNativeAd();
                    }
                    // holdName is the first argument as a string, or "none" when no argument is
                    // given; it goes with the container to AdUtil.calculateBottomAdHidden.
                    String holdName = "none";
                    if (args != null && args.length > 0) {
                        holdName = String.valueOf(args[0]);
                    }
                    AdUtil.calculateBottomAdHidden(mInsActivity, mNativeLayout, holdName);
                } catch (Exception e) {
                    ;
                }
            }
        });
    }

    /**
     * With mTitle "Play" and mBody "Free", text "Play" becomes "Free" and any other text becomes
     * "Play"; if title and body are equal the text never changes.
     */
    private void changeText() {
        try {
            TextView textView = mCurrentView.findViewById(R.id.native_ad_title);
            if (textView.getText().toString().equals(mTitle))
                textView.setText(mBody);
            else
                textView.setText(mTitle);
        } catch (Exception e) {

        }
    }

    final void changeToBody() {
        try {
            TextView textView = mCurrentView.findViewById(R.id.native_ad_title);
            textView.setText(mBody);
        } catch (Exception e) {

        }

        asynRunOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (mInsActivity == null)
                    return;
                changeToTitle();
            }
        }, AdUtil.mDelayToChangeText);
    }

    final void changeToTitle() {
        try {
            TextView textView = mCurrentView.findViewById(R.id.native_ad_title);
            textView.setText(mTitle);
        } catch (Exception e) {

        }

        asynRunOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (mInsActivity == null)
                    return;
                changeToBody();
            }
        }, AdUtil.mDelayToChangeText);
    }

    /**
     * Hides the previous ad view before a new ad is bound; setCurrentView makes it visible again.
     */
    final void hideCurrentView() {
        if (mCurrentView != null)
            mCurrentView.setVisibility(View.GONE);
    }

    final void loadNewNativeAd() {
        if (mInsActivity == null)
            return;
        // Resets display time so a freshly requested ad gets a full refresh interval.
        spendTime = 0;
        // The loader and its listeners are built once; later calls only send a new request.
        if (mAdLoader == null) {
            mAdLoader = new AdLoader.Builder(mInsActivity, getAdId())
                    .withNativeAdOptions(new NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build())
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(@NonNull UnifiedNativeAd unifiedNativeAd) {
                            // 当广告加载完成，重置它能够再次刷新的标志位
                            mShouldRefresh = true;
                            // Once the activity is cleared, the ad is neither reported as loaded
                            // nor bound.
                            if (mInsActivity == null) {
                                return;
                            }

                            adLoaded(true);

                            hideCurrentView();
                            // Inflation and view lookups happen only for the first ad, so the
                            // container is cleared and filled just this once.
                            if (mUnifiedNativeAdView == null) {
                                LayoutInflater inflater = LayoutInflater.from(mInsActivity);
                                mUnifiedNativeAdView = (UnifiedNativeAdView) inflater.inflate(R.layout.ad_unit_admob1, null, false);

                                mNativeLayout.removeAllViews();
                                mNativeLayout.addView(mUnifiedNativeAdView);

                                try {
                                    mUnifiedNativeAdView.setHeadlineView(mUnifiedNativeAdView
                                            .findViewById(R.id.native_ad_title));
                                    mUnifiedNativeAdView.setCallToActionView(mUnifiedNativeAdView
                                            .findViewById(R.id.native_ad_btn));
                                    mUnifiedNativeAdView.setIconView(mUnifiedNativeAdView.findViewById(R.id.native_ad_icon));
                                } catch (Exception exception) {
                                    logMessage(UnifiedNativeAdView.class.getName(), 0, exception.toString());
                                }
                            }

                            mUnifiedNativeAdView.setVisibility(View.VISIBLE);

                            // Headline and call-to-action views are cast to TextView; any failure
                            // here is logged, and mTitle and mBody may keep the previous ad's
                            // text.
                            try {
                                ((TextView) mUnifiedNativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
                                ((TextView) mUnifiedNativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
                                if (unifiedNativeAd.getIcon() != null) {
                                    ((ImageView) mUnifiedNativeAdView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
                                }
                                mTitle = unifiedNativeAd.getHeadline();
                                mBody = unifiedNativeAd.getBody();
                            } catch (Exception e) {
                                logMessage(UnifiedNativeAdView.class.getName(), 0, e.toString());
                            }

                            // The view gets the new ad before the old one is destroyed, and the
                            // same object delivered twice is not destroyed.
                            mUnifiedNativeAdView.setNativeAd(unifiedNativeAd);
                            if (mNativeAd != null && mNativeAd != unifiedNativeAd) {
                                mNativeAd.destroy();
                            }
                            mNativeAd = unifiedNativeAd;
                            setCurrentView(mUnifiedNativeAdView);
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            logMessage(UnifiedNativeAdView.class.getName(), loadAdError.getCode(), loadAdError.getMessage());
                            // A failed load is reported and the click-refresh flag is re-armed;
                            // the next attempt is left to onUpdateTimer.
                            adLoadFailed();
                            mShouldRefresh = true;
                        }

                        @Override
                        public void onAdLeftApplication() {
                            super.onAdLeftApplication();
                            //当广告被点击，允许重新刷新
                            adClicked();
                            // After a click leaves the app, the ad is hidden and a new one
                            // requested, but only once per loaded or failed ad, since the flag is
                            // cleared here and set again only in the load and failure callbacks.
                            if (mShouldRefresh) {
                                mShouldRefresh = false;
                                mUnifiedNativeAdView.setVisibility(View.GONE);
                                loadNewNativeAd();
                            }
                        }
                    })
                    .build();
        }

        // A call while a request is still running sends nothing, and sendRequestEvent fires only
        // when a request is actually made.
        if (!mAdLoader.isLoading()) {
            sendRequestEvent();
            mAdLoader.loadAd(AdmobHelper.getBuilder().build());
        }
    }

    /**
     * Makes the bound view the one the timer counts display time for and swaps text on.
     */
    final void setCurrentView(View view) {
        mCurrentView = view;
        mCurrentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // The held ad is destroyed and cleared before the helper and base teardown.
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
        AdmobHelper.destroy();
        super.onDestroy();
    }
}
