/*
 * Shows a MoPub native ad in a menu container that starts hidden inside the host layout, and keeps
 * one ad on display and at most one preloaded ad. loadNewNativeAd builds the loader and renderer
 * on first use and then sends a request. Its load callback either installs the first ad or stores
 * the next one. updateAdView swaps in the next ad once the current one has been counted as shown
 * AdUtil.mNativeShowCount times and the container is not visible. showAd and hideAd drive
 * visibility and the show count, and isReady reports "overTimer" once that quota is met. All view
 * work goes through runOnUiThread, and init creates the container the other methods draw into.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.evreNix.utils.AdUtil;
import com.evreNix.view.widget.MyScrollText;
import com.facebook.internal.plugin.R;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.MoPubStreamAdPlacer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.ViewBinder;

public class MopubNativeMenu extends AdViewBase {
    public MoPubNative mMoPubNative;
    public RelativeLayout mNativeMenuLayout;
    public View mNativeAdView;
    public NativeAd mCurrentNativeMenuAd;
    public NativeAd mNextNativeMenuAd;//提前加载好缓存的广告
    private MoPubStreamAdPlacer mCurrentAdPlacer;
    /**
     * Counts shows of the current ad made while mAdReady is "true"; updateAdView resets it to 0
     * each time it installs an ad.
     */
    public int mShowCount = 0;

    public MopubNativeMenu(@NonNull AdInfoData infoData, String uniqueId) {
        super(infoData, uniqueId);
    }

    @Override
    public void init(Activity instance, RelativeLayout lay) {
        super.init(instance, lay);
        MopubHelper.init(instance, getAdId());

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The container starts GONE; showAd leaves the choice of visibility to
                // AdUtil.calculateNativeMenuADHidden.
                mNativeMenuLayout = new RelativeLayout(mInsActivity);
                mNativeMenuLayout.setVisibility(View.GONE);
                mLayout.addView(mNativeMenuLayout);
            }
        });
    }

    @Override
    public void onDestroy() {
        try {
            if (mCurrentNativeMenuAd != null) {
                mCurrentNativeMenuAd.destroy();
                mCurrentNativeMenuAd = null;
            }
            if (mNextNativeMenuAd != null) {
                mNextNativeMenuAd.destroy();
                mNextNativeMenuAd = null;
            }
        } catch (Exception exception) {
        }

        super.onDestroy();
    }

    @Override
    public void onUpdateTimer() {
        // No refresh while a request started by loadNewNativeAd is still pending.
        if (mLoading)
            return;
        boolean needLoad = false;
        if ("true".equals(mAdReady)) {
            long currentTime = System.currentTimeMillis();
            // Only a ready ad older than getDiscardTime is reloaded. mLoadedTime is moved here, so
            // the next reload waits a full period even if this request fails. For example, with a
            // 60000 ms discard time and a load at t=0, a tick at t=61000 reloads and sets
            // mLoadedTime to 61000.
            if (currentTime - mLoadedTime > getDiscardTime()) {
                needLoad = true;
                mLoadedTime = currentTime;
            }
        }
        if (needLoad) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadNewNativeAd();
                }
            });
        }
    }

    final void requestScrollFocus() {
        try {
            // If mNativeAdView is null or the title view is not a MyScrollText, the exception is
            // swallowed and nothing scrolls.
            View view = mNativeAdView.findViewById(R.id.ad_title);
            MyScrollText textView = (MyScrollText) view;
            textView.startForHead();
        } catch (Exception exception) {
        }
    }

    @Override
    public void showAd(final Object[] objects) {
        super.showAd(objects);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The first show, made with no loader yet, starts the first request.
                    if (mMoPubNative == null) {
                        loadNewNativeAd();
                    }

                    int circleTime;
                    String type;
                    if (objects != null && objects.length > 0) {
                        // objects[0] must be an Integer for this cast. With no arguments,
                        // circleTime is 0 and type is "none".
                        circleTime = (int) objects[0];
                        type = "";
                    } else {
                        circleTime = 0;
                        type = "none";
                    }
                    AdUtil.calculateNativeMenuADHidden(mNativeMenuLayout, circleTime, type);

                    // Shows are counted only while an ad is ready. Reaching
                    // AdUtil.mNativeShowCount makes hideAd and isReady move on to the next ad.
                    if (mAdReady.equals("true")) {
                        mShowCount++;
                    }
                    requestScrollFocus();
                } catch (Exception exception) {
                }
            }
        });
    }

    @Override
    public void hideAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mNativeMenuLayout != null) {
                        mNativeMenuLayout.setVisibility(View.GONE);
                    }
                    // The current ad keeps its slot until it has used its show quota.
                    if (mShowCount < AdUtil.mNativeShowCount) {
                        return;
                    }
                    // If nothing is preloaded, a request starts. When that ad arrives,
                    // onNativeLoad installs it at once because the quota is already met.
                    if (mNextNativeMenuAd == null) {
                        loadNewNativeAd();
                    }
                    if (mNextNativeMenuAd != null) {
                        // The container was just set to GONE, so updateAdView's visibility guard
                        // lets the swap go through.
                        updateAdView(mNextNativeMenuAd);
                    }
                } catch (Exception exception) {
                }
            }
        });
    }

    @Override
    public String isReady() {
        // "overTimer" takes precedence over "true" once the current ad has reached its show quota.
        if (mAdReady.equals("true") && mShowCount >= AdUtil.mNativeShowCount) {
            return "overTimer";
        }
        // Only a "false" state triggers a new request; any other value is returned unchanged.
        if (mAdReady.equals("false")) {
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
     * mLoading is cleared when a request succeeds or fails, so a later call can make a new
     * request. The loader and renderer are built once and reused.
     */
    final void loadNewNativeAd() {
        if (mLoading) {
            return;
        }
        mLoading = true;
        if (mMoPubNative == null) {
            mMoPubNative = new MoPubNative(mInsActivity, getAdId(), new MoPubNative.MoPubNativeNetworkListener() {
                @Override
                public void onNativeLoad(NativeAd nativeAd) {
                    adLoaded(true);
                    // The first ad is displayed immediately. Later ads are kept as the next ad and
                    // replace the current one only if it has already met its show quota.
                    if (mCurrentNativeMenuAd == null) {
                        mCurrentNativeMenuAd = nativeAd;
                        updateAdView(mCurrentNativeMenuAd);
                    } else {
                        mNextNativeMenuAd = nativeAd;
                        if (mShowCount >= AdUtil.mNativeShowCount) {
                            updateAdView(mNextNativeMenuAd);
                        }
                    }
                }

                @Override
                public void onNativeFail(NativeErrorCode nativeErrorCode) {
                    logMessage(MoPubNative.class.getName(), nativeErrorCode.hashCode(), nativeErrorCode.toString());
                    // Clearing mLoading lets the delayed retry pass the guard at the top of this
                    // method. Retries continue while the incremented try counter is at most
                    // getTryCacheTimes, each after getDelayToNextCache.
                    mLoading = false;
                    mAdReady = "false";
                    increaseCurrentTryCacheTimes();
                    if (m_currentTryCacheTimes <= getTryCacheTimes()) {
                        asynRunOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadNewNativeAd();
                            }
                        }, getDelayToNextCache());
                    }
                }
            });
            // The renderer fills menu_ad_mopub through these view ids, so the layout must contain
            // all four.
            MoPubStaticNativeAdRenderer renderer = new MoPubStaticNativeAdRenderer(new ViewBinder.Builder(R.layout.menu_ad_mopub)
                    .titleId(R.id.ad_title)
                    .mainImageId(R.id.native_ad_media)
                    .callToActionId(R.id.ad_cta)
                    .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                    .build());
            mMoPubNative.registerAdRenderer(renderer);
        }
        // Consent is refreshed before every request, not only when the loader is created.
        MopubHelper.refreshUserConsent();
        sendRequestEvent();
        mMoPubNative.makeRequest();
    }

    final void updateAdView(NativeAd ad) {
        // The ad is never swapped while the menu is visible, so the user never sees its content
        // change.
        if (mNativeMenuLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        // The new ad takes over a fresh quota, and the next slot is emptied because its ad is now
        // the current one.
        mShowCount = 0;
        mNextNativeMenuAd = null;
        mNativeMenuLayout.removeAllViews();
        // The old ad is destroyed only if it is a different object. On the first load, ad is
        // mCurrentNativeMenuAd itself and is kept.
        if (mCurrentNativeMenuAd != null && mCurrentNativeMenuAd != ad) {
            mCurrentNativeMenuAd.destroy();
        }
        mCurrentNativeMenuAd = ad;
        mNativeAdView = ad.createAdView(mInsActivity, null);
        if (mCurrentAdPlacer != null) {
            // Only one placer exists at a time; the previous ad view's placer is destroyed before
            // a new one is bound.
            mCurrentAdPlacer.destroy();
        }
        MoPubStreamAdPlacer adPlacer = new MoPubStreamAdPlacer(mInsActivity);
        mCurrentAdPlacer = adPlacer;
        adPlacer.bindAdView(ad, mNativeAdView);
        mNativeMenuLayout.addView(mNativeAdView);

        ad.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
            @Override
            public void onImpression(View view) {

            }

            @Override
            public void onClick(View view) {
                // Clicks are forwarded to the base class; impressions are not reported here.
                adClicked();
            }
        });
    }
}
