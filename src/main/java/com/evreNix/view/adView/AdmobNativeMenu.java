/*
 * Shows rotating AdMob native ads inside a hidden container that is added to the host layout.
 * loadNewNativeAd builds one AdLoader lazily and requests ads. Each loaded ad goes to
 * changeNativeAd, which binds the first one at once and queues later ones until the bound ad has
 * been shown AdUtil.mNativeShowCount times. updateAdView binds an ad into one of two reused
 * wrapper views and resets the show counter. showAd counts shows while the ad is ready, and hideAd
 * hides the container and swaps in the queued ad once the quota is reached. All of this needs the
 * container that init creates.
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
import com.evreNix.view.widget.MyScrollText;
import com.facebook.internal.plugin.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.List;

public class AdmobNativeMenu extends AdViewBase {
    /**
     * Set only when it is null, in changeNativeAd, so after the first load it only marks that an
     * ad has arrived.
     */
    public NativeAd mCurrentNativeMenuAd;
    /**
     * Ad waiting to be bound. updateAdView clears it when it binds an ad, and hideAd and
     * changeNativeAd bind it once the show quota is used up.
     */
    public NativeAd mNextNativeMenuAd;
    /**
     * The install and content wrappers are each created and added to the container once, then
     * rebound with every later ad of their type.
     */
    public NativeAppInstallAdView mInstallAdView;
    public NativeContentAdView mContentAdView;
    public AdLoader mAdLoader;
    public RelativeLayout mNativeMenuLayout;
    /**
     * Wrapper that holds the bound ad. While it is null, hideAd does not wait for the show quota.
     */
    public View mCurrentMenuAdView;
    /**
     * Counts the shows of the bound ad while mAdReady is "true". updateAdView resets it to 0.
     */
    public int mShowCount = 0;    //当前显示次数
    public boolean mNoFill = false;

    public AdmobNativeMenu(@NonNull AdInfoData infoData, String idx) {
        super(infoData, idx);
    }

    @Override
    public void init(final Activity activity, final RelativeLayout v) {
        super.init(activity, v);
        AdmobHelper.init(activity, getAdId());
        // The container is built and attached on the UI thread and starts hidden. updateAdView
        // refuses to swap ads while it is visible.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mNativeMenuLayout = new RelativeLayout(mInsActivity);
                mNativeMenuLayout.setVisibility(View.GONE);
                mLayout.addView(mNativeMenuLayout);
            }
        });

    }

    @Override
    public void showAd(final Object[] args) {
        super.showAd(args);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The first show creates the loader and sends the first request.
                    if (mAdLoader == null) {
                        loadNewNativeAd();
                    }

                    int showTimer = 0;
                    String direction = "";
                    // With arguments, the first element must be an Integer, or the cast throws and
                    // the rest of this run is skipped. Without arguments, the timer is 0 and the
                    // direction is "none".
                    if (args != null && args.length > 0) {
                        showTimer = (int) args[0];
                    } else {
                        direction = "none";
                    }

                    AdUtil.calculateNativeMenuADHidden(mNativeMenuLayout, showTimer, direction);

                    // mAdReady is a string flag, so a show counts only when its value is exactly
                    // "true".
                    if (mAdReady.equals("true")) {
                        mShowCount++;
                    }

                    requestScrollFocus();
                } catch (Exception e) {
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

                    // Keeps the current ad until it reaches the quota. For example, with a quota
                    // of 3 and two shows so far, the same view stays and nothing is loaded.
                    if (mShowCount < AdUtil.mNativeShowCount && mCurrentMenuAdView != null) {
                        return;
                    }

                    // loadNewNativeAd only starts an asynchronous request, so the queue is usually
                    // still empty right after it. In that case the new ad is bound later, from
                    // changeNativeAd.
                    if (mNextNativeMenuAd == null) {
                        loadNewNativeAd();
                    }

                    if (mNextNativeMenuAd != null) {
                        updateAdView(mNextNativeMenuAd);
                    }

                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public String isReady() {
        // Checked before the plain flag so callers learn that the ready ad has used its show
        // quota.
        if (mAdReady.equals("true") && mShowCount >= AdUtil.mNativeShowCount) {
            return "overTimer";
        }

        // Starts a reload on the UI thread but returns the current flag without waiting for the
        // result.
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

    @Override
    public void onUpdateTimer() {
        if (mLoading) {
            return;
        }

        boolean createNew = false;
        // Refreshes a ready ad once it is older than getDiscardTime() milliseconds. For example,
        // with a limit of 3600000 and a load 3600001 ms ago, a new request is sent. mLoadedTime is
        // reset first, so a failed request is not retried on every tick.
        if ("true".equals(mAdReady)) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - mLoadedTime > getDiscardTime()) {
                mLoadedTime = currentTime;
                createNew = true;
            }
        }

        if (createNew) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadNewNativeAd();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        AdmobHelper.destroy();
        super.onDestroy();
    }

    /**
     * Returns without changes while the container is visible, so the ad on screen is never
     * replaced. The queued ad stays in place until hideAd runs.
     */
    final void updateAdView(NativeAd nativeAd) {
        if (mInsActivity == null) {
            return;
        }

        if (mNativeMenuLayout.getVisibility() == View.VISIBLE) {
            //说明当前正在显示菜单广告
            return;
        }

        if (mCurrentMenuAdView != null) {
            mCurrentMenuAdView.setVisibility(View.GONE);
        }

        mNextNativeMenuAd = null;
        mShowCount = 0;

        View adview;
        // Only two ad types are handled. Any ad that is not an app install ad is cast to
        // NativeContentAd.
        if (nativeAd instanceof NativeAppInstallAd) {
            NativeAppInstallAd adData = (NativeAppInstallAd) nativeAd;

            // The layout is inflated and its asset views are registered only the first time. A
            // failure while registering is logged, and the casts below still run on whatever was
            // registered.
            if (mInstallAdView == null) {
                mInstallAdView = new NativeAppInstallAdView(mInsActivity);
                adview = LayoutInflater.from(mInsActivity).inflate(R.layout.menu_ad_admob, mInstallAdView, false);
                mInstallAdView.addView(adview);
                mNativeMenuLayout.addView(mInstallAdView);
                try {
                    mInstallAdView.setHeadlineView(mInstallAdView.findViewById(R.id.ad_title));
                    mInstallAdView.setCallToActionView(mInstallAdView.findViewById(R.id.ad_cta));
                    mInstallAdView.setImageView(mInstallAdView.findViewById(R.id.native_ad_media_image));
                    MediaView mediaView = mInstallAdView.findViewById(R.id.native_ad_media);
                    mInstallAdView.setMediaView(mediaView);
                } catch (Exception e) {
                    logMessage(NativeAppInstallAdView.class.getName(), 0, e.toString());
                }
            }

            ((MyScrollText)mInstallAdView.getHeadlineView()).setText(adData.getHeadline());
            ((TextView)mInstallAdView.getCallToActionView()).setText(adData.getCallToAction());
            List<NativeAd.Image> adImages = adData.getImages();
            // Only the first image is used. With no images, the media view is shown in place of
            // the image view.
            if (adImages.size() > 0) {
                mInstallAdView.getImageView().setVisibility(View.VISIBLE);
                ((ImageView)mInstallAdView.getImageView()).setImageDrawable(adImages.get(0).getDrawable());
            } else {
                mInstallAdView.getImageView().setVisibility(View.GONE);
                mInstallAdView.getMediaView().setVisibility(View.VISIBLE);
            }

            // Hands the ad to the wrapper so the SDK links it to the registered asset views.
            mInstallAdView.setNativeAd(nativeAd);
            mCurrentMenuAdView = mInstallAdView;
        } else {
            NativeContentAd adData = (NativeContentAd) nativeAd;

            if (mContentAdView == null) {
                mContentAdView = new NativeContentAdView(mInsActivity);
                adview = LayoutInflater.from(mInsActivity).inflate(R.layout.menu_ad_admob, mContentAdView, false);
                mContentAdView.addView(adview);
                mNativeMenuLayout.addView(mContentAdView);
                try {
                    mContentAdView.setHeadlineView(mContentAdView.findViewById(R.id.ad_title));
                    mContentAdView.setCallToActionView(mContentAdView.findViewById(R.id.ad_cta));
                    mContentAdView.setImageView(mContentAdView.findViewById(R.id.native_ad_media_image));
                    // The content wrapper has no media view fallback, so its image view stays
                    // visible even when there are no images.
                    mContentAdView.getImageView().setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    logMessage(NativeContentAd.class.getName(), 0, e.toString());
                }
            }

            ((MyScrollText)mContentAdView.getHeadlineView()).setText(adData.getHeadline());
            ((TextView)mContentAdView.getCallToActionView()).setText(adData.getCallToAction());

            List<NativeAd.Image> adImages = adData.getImages();
            if (adImages.size() > 0) {
                ((ImageView)mContentAdView.getImageView()).setImageDrawable(adImages.get(0).getDrawable());
            }

            mContentAdView.setNativeAd(nativeAd);
            mCurrentMenuAdView = mContentAdView;
        }

        // Both wrappers can sit in the container at once. Only the current one is visible, because
        // the previous one was hidden above.
        mCurrentMenuAdView.setVisibility(View.VISIBLE);

        requestScrollFocus();
    }

    final void loadNewNativeAd() {
        if (mInsActivity == null) {
            return;
        }

        // The loader and its listeners are built once, and every later call reuses them.
        if (mAdLoader == null) {
            AdLoader.Builder builder = new AdLoader.Builder(mInsActivity, getAdId())
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .setAdChoicesPlacement(1)
                            .build())
                    .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                        @Override
                        public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                            changeNativeAd(appInstallAd);
                        }
                    })
                    .forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                        @Override
                        public void onContentAdLoaded(NativeContentAd contentAd) {
                            changeNativeAd(contentAd);
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            logMessage(mAdLoader.getClass().getName(), errorCode, "");
                            increaseCurrentTryCacheTimes();
                            // The retry counter is raised on each failure. While it stays at or
                            // below getTryCacheTimes(), a new request is scheduled after
                            // getDelayToNextCache(). For example, with a limit of 2, the first two
                            // failures are retried and the third is not.
                            if (m_currentTryCacheTimes <= getTryCacheTimes()) {
                                asynRunOnUiThreadDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadNewNativeAd();
                                    }
                                }, getDelayToNextCache());
                            }
                        }

                        @Override
                        public void onAdLeftApplication() {
                            super.onAdLeftApplication();
                            // Leaving the app through the ad is reported as a click.
                            adClicked();
                        }
                    });
            mAdLoader = builder.build();
        }

        // Skips the request while one is already in flight, so overlapping calls from showAd,
        // hideAd, isReady and the timer send only one request.
        if (mAdLoader.isLoading()) {
            return;
        }

        AdRequest.Builder builder = AdmobHelper.getBuilder();
        sendRequestEvent();
        mAdLoader.loadAd(builder.build());
    }

    final void changeNativeAd(NativeAd currentNativeAd) {
        // Every loaded ad marks the slot as ready, even if it only goes into the queue.
        adLoaded(true);

        // The first ad is also stored as queued. If updateAdView returns early, because the
        // activity is gone or the container is visible, the ad stays queued for hideAd.
        if (mCurrentNativeMenuAd == null) {
            mCurrentNativeMenuAd = currentNativeAd;
            mNextNativeMenuAd = currentNativeAd;
            updateAdView(mCurrentNativeMenuAd);
        } else {
            mNextNativeMenuAd = currentNativeAd;

            // Later ads wait in the queue until the current one reaches the show quota.
            if (mShowCount < AdUtil.mNativeShowCount) {
                //当前菜单广还未隐藏
                return;
            }

            updateAdView(mNextNativeMenuAd);
        }
    }

    /**
     * The headline is expected to be a MyScrollText. Any failure, such as having no bound view
     * yet, is ignored.
     */
    final void requestScrollFocus() {
        try {
            ((MyScrollText)mCurrentMenuAdView.findViewById(R.id.ad_title)).startForHead();
        } catch (Exception e) {

        }
    }
}
