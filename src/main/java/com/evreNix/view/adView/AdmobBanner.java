/*
 * Shows one AdMob banner in the activity's layout. The static AdUtil.isAdaptiveBanner flag picks
 * between a PublisherAdView with adaptive sizes and a plain AdView, and every method rereads that
 * flag. showAd builds the chosen view once on the UI thread, wires its listener and starts the
 * first load through loadAd_; later calls only place it again. Load results go to the base class
 * callbacks and to UserValueUtils. onUpdateTimer, called again and again, decides when to ask for
 * a new ad, and onPause, onResume and onDestroy pass through to the view of the current mode.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.evreNix.utils.AdUtil;
import com.evreNix.utils.UserValueUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class AdmobBanner extends AdViewBase{
    /**
     * Used when AdUtil.isAdaptiveBanner is false; null until the first showAd, and null again
     * after a failure inside showAd or after onDestroy.
     */
    public AdView mBottomBannerAdView;
    /**
     * Counterpart used when AdUtil.isAdaptiveBanner is true, with the same null lifecycle.
     */
    public PublisherAdView mAdaptiveBannerAdView;
    /**
     * Counts onUpdateTimer calls since the last request while no ad is ready; loadAd_ and
     * onUpdateTimer reset it to 0 when a reload starts.
     */
    public int mTime = 0;
    /**
     * Allows one refresh per load cycle: onAdOpened clears it before reloading, and each load
     * success or failure sets it again, so repeated opens before the new result fire no extra
     * requests.
     */
    public boolean mShouldRefresh = true;
    /**
     * Last visibility chosen by showAd or hideAd, applied again in onAdLoaded so that a new ad
     * arriving while the banner is hidden stays hidden.
     */
    public int mVisibility = View.GONE;

    public AdmobBanner(@NonNull AdInfoData adInfoData, String userValue) {
        super(adInfoData, userValue);
    }

    @Override
    public boolean isBannerShowing(){
        // Checks only the view of the current mode; a view left over from the other mode is
        // ignored.
        if(AdUtil.isAdaptiveBanner){
            return mAdaptiveBannerAdView != null && mAdaptiveBannerAdView.getVisibility() == View.VISIBLE;
        }else{
            return mBottomBannerAdView != null && mBottomBannerAdView.getVisibility() == View.VISIBLE;
        }
    }

    @Override
    public void showAd(final Object[] params) {
        super.showAd(params);
        // All view work in showAd runs inside the Runnable passed to runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(AdUtil.isAdaptiveBanner){
                    try {
                        // Builds and loads the view on the first call only; later calls go
                        // straight to the alignment step.
                        if (mAdaptiveBannerAdView == null) {
                            // Width in dp from the shorter screen side, e.g. 1080x2340 px
                            // at density 2.75 gives min(392, 850) = 392.
                            Display display = mInsActivity.getWindowManager().getDefaultDisplay();
                            float density = mInsActivity.getResources().getDisplayMetrics().density;
                            int adWidth = Math.min((int)(display.getWidth() / density), (int)(display.getHeight() / density));
                            mAdaptiveBannerAdView = new PublisherAdView(mInsActivity);
                            // Offers the landscape anchored adaptive size for the computed width,
                            // with the standard BANNER size as a second allowed size.
                            mAdaptiveBannerAdView.setAdSizes(AdSize.getLandscapeAnchoredAdaptiveBannerAdSize(mInsActivity, adWidth), AdSize.BANNER);
                            mAdaptiveBannerAdView.setAdUnitId(getAdId());
                            // The view is added to mLayout before its listener is set and before
                            // its first load starts.
                            mLayout.addView(mAdaptiveBannerAdView);

                            mAdaptiveBannerAdView.setAdListener(new AdListener() {
                                @Override
                                public void onAdFailedToLoad(LoadAdError adError) {
                                    super.onAdFailedToLoad(adError);
                                    logMessage(AdView.class.getName(), adError.getCode(), adError.getMessage());
                                    adLoadFailed();
                                    mShouldRefresh = true;
                                    // Records -1 for a no-fill error and 0 for any other failure
                                    // code; onAdLoaded records 1.
                                    UserValueUtils.changeAdState(getAdId(), getAdType(), adError.getCode() == AdRequest.ERROR_CODE_NO_FILL ? -1 : 0);
                                }

                                @Override
                                public void onAdLeftApplication() {
                                    // In the adaptive branch a click is counted when the user
                                    // leaves the app, not in onAdOpened as in the AdView branch.
                                    adClicked();
                                }

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    adLoaded(true);
                                    mShouldRefresh = true;
                                    // Restores mVisibility, because onAdOpened set the view to
                                    // GONE before reloading.
                                    mAdaptiveBannerAdView.setVisibility(mVisibility);
                                    UserValueUtils.changeAdState(getAdId(), getAdType(), 1);
                                }

                                @Override
                                public void onAdOpened() {
                                    super.onAdOpened();
                                    // Opening the ad hides the banner and asks for a replacement
                                    // once; mShouldRefresh blocks more reloads until this load
                                    // reports back.
                                    if (mShouldRefresh) {
                                        mShouldRefresh = false;
                                        mAdaptiveBannerAdView.setVisibility(View.GONE);
                                        loadAd_();
                                    }
                                }
                            });

                            loadAd_();
                        }

                        // params[0], when present, is turned into the alignment string; with null
                        // or empty params the string is "none".
                        String align = "none";
                        if(params != null && params.length > 0){
                            align = String.valueOf(params[0]);
                        }
                        AdUtil.calculateBottomAdHidden(mInsActivity, mAdaptiveBannerAdView, align);
                        // Keeps whatever visibility calculateBottomAdHidden set, so onAdLoaded can
                        // apply it again.
                        mVisibility = mAdaptiveBannerAdView.getVisibility();
                    } catch (Exception e) {
                        // Any exception during setup or placement discards the view, so the next
                        // showAd call builds and loads a new one.
                        if (mAdaptiveBannerAdView != null) {
                            mAdaptiveBannerAdView.destroy();
                        }
                        mAdaptiveBannerAdView = null;
                    }
                }else {
                    try {
                        if (mBottomBannerAdView == null) {
                            Display display = mInsActivity.getWindowManager().getDefaultDisplay();
                            DisplayMetrics metrics = mInsActivity.getResources().getDisplayMetrics();
                            int width = (int) (display.getWidth()/metrics.density);
                            int height = (int) (display.getHeight()/metrics.density);
                            mBottomBannerAdView = new AdView(mInsActivity);
                            // Uses FULL_BANNER only when the shorter side exceeds 468 dp,
                            // e.g. 1536x2048 px at 2.0 gives 768; otherwise BANNER.
                            if(Math.min(width,height) > 468){
                                mBottomBannerAdView.setAdSize(com.google.android.gms.ads.AdSize.FULL_BANNER);
                            }else {
                                mBottomBannerAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                            }
                            mBottomBannerAdView.setAdUnitId(getAdId());
                            mLayout.addView(mBottomBannerAdView);

                            mBottomBannerAdView.setAdListener(new AdListener() {
                                @Override
                                public void onAdFailedToLoad(LoadAdError adError) {
                                    super.onAdFailedToLoad(adError);
                                    logMessage(AdView.class.getName(), adError.getCode(), adError.getMessage());
                                    adLoadFailed();
                                    mShouldRefresh = true;
                                    UserValueUtils.changeAdState(getAdId(), getAdType(), adError.getCode() == AdRequest.ERROR_CODE_NO_FILL ? -1 : 0);
                                }

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    adLoaded(true);
                                    mShouldRefresh = true;
                                    mBottomBannerAdView.setVisibility(mVisibility);
                                    UserValueUtils.changeAdState(getAdId(), getAdType(), 1);
                                }

                                @Override
                                public void onAdOpened() {
                                    super.onAdOpened();
                                    if (mShouldRefresh) {
                                        mShouldRefresh = false;
                                        mBottomBannerAdView.setVisibility(View.GONE);
                                        loadAd_();
                                        // In this branch the click is counted on open, after the
                                        // reload has started.
                                        adClicked();
                                    }
                                }
                            });

                            loadAd_();
                        }

                        String align = "none";
                        if(params != null && params.length > 0){
                            align = String.valueOf(params[0]);
                        }
                        AdUtil.calculateBottomAdHidden(mInsActivity, mBottomBannerAdView, align);
                        mVisibility = mBottomBannerAdView.getVisibility();
                    } catch (Exception e) {
                        if (mBottomBannerAdView != null) {
                            mBottomBannerAdView.destroy();
                        }
                        mBottomBannerAdView = null;
                    }
                }
            }
        });
    }

    @Override
    public void onUpdateTimer() {
        // Nothing to refresh until showAd has created a view.
        if(mBottomBannerAdView == null && mAdaptiveBannerAdView == null){
            return;
        }

        // Skips while a request started by loadAd_ is in progress; loadAd_ sets mLoading to true.
        if (mLoading) {
            return;
        }

        boolean loadNew = false;
        // mAdReady is compared as a string. With a ready ad, a reload happens once the ad is older
        // than getDiscardTime() milliseconds, and mLoadedTime moves to now so the age starts over.
        // Without one, each call adds 1 to mTime; with mBannerRefreshTime at 30, the 30th call
        // triggers a retry.
        if ("true".equals(mAdReady)) {
            long time = System.currentTimeMillis();
            if (time - mLoadedTime > getDiscardTime()) {
                mLoadedTime = time;
                loadNew = true;
            }
        } else {
            mTime++;
            if (mTime >= AdUtil.mBannerRefreshTime) {
                loadNew = true;
            }
        }
        if (loadNew) {
            mTime = 0;
            // The request itself is sent on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadAd_();
                }
            });
        }
    }

    /**
     * Needs the view of the current mode to be non-null, since loadAd is called on it directly.
     * Resets the retry counter, reports the request through sendRequestEvent, builds the request
     * with AdmobHelper's consent extras and marks the banner as loading.
     */
    final void loadAd_() {
        mTime = 0;
        sendRequestEvent();
        if(AdUtil.isAdaptiveBanner){
            PublisherAdRequest adRequest = AdmobHelper.getAdaptiveBuilder().build();
            mAdaptiveBannerAdView.loadAd(adRequest);
        }else{
            AdRequest adRequest = AdmobHelper.getBuilder().build();
            mBottomBannerAdView.loadAd(adRequest);
        }
        mLoading = true;
    }

    @Override
    public void init(Activity activity, RelativeLayout layout) {
        super.init(activity, layout);
        // Repeat calls do nothing until AdmobHelper.destroy clears its flag.
        AdmobHelper.init(activity, getAdId());
    }

    @Override
    public void hideAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // hideAd only sets GONE and records it; the view stays attached and keeps its
                    // loaded ad.
                    if(AdUtil.isAdaptiveBanner){
                        if (mAdaptiveBannerAdView != null) {
                            mAdaptiveBannerAdView.setVisibility(View.GONE);
                            mVisibility = mAdaptiveBannerAdView.getVisibility();
                        }
                    }else {
                        if (mBottomBannerAdView != null) {
                            mBottomBannerAdView.setVisibility(View.GONE);
                            mVisibility = mBottomBannerAdView.getVisibility();
                        }
                    }
                } catch (Exception e) {
                    // ignored
                }
            }
        });
    }

    @Override
    public void onPause() {
        try {
            // pause and resume reach only the view of the current mode.
            if(AdUtil.isAdaptiveBanner){
                if (mAdaptiveBannerAdView != null) {
                    mAdaptiveBannerAdView.pause();
                }
            }else {
                if (mBottomBannerAdView != null) {
                    mBottomBannerAdView.pause();
                }
            }
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public void onResume() {
        try {
            if(AdUtil.isAdaptiveBanner){
                if (mAdaptiveBannerAdView != null) {
                    mAdaptiveBannerAdView.resume();
                }
            }else {
                if (mBottomBannerAdView != null) {
                    mBottomBannerAdView.resume();
                }
            }
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Only the view of the current mode is destroyed and set to null; a later showAd would
            // build a new one.
            if(AdUtil.isAdaptiveBanner){
                if (mAdaptiveBannerAdView != null) {
                    mAdaptiveBannerAdView.destroy();
                    mAdaptiveBannerAdView = null;
                }
            }else {
                if (mBottomBannerAdView != null) {
                    mBottomBannerAdView.destroy();
                    mBottomBannerAdView = null;
                }
            }
        } catch (Exception e) {
            // ignored
        }
        // Clearing AdmobHelper's flag lets the next init call run the SDK setup again.
        AdmobHelper.destroy();
        super.onDestroy();
    }
}
