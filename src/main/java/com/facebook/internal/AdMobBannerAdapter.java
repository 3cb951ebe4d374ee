/*
 * Shows a Google Mobile Ads banner inside the shared container. The banner is built fresh on each
 * retry: any previous view is removed first, and the new one is sized either adaptively or from
 * the screen size in dp. The view is added hidden, and show later passes it to applyPosition on
 * the UI thread. The listener forwards load, failure and click events to the base-class hooks and
 * records each outcome with AdmobRotator, so pause, resume, hide and destroy all act on whichever
 * adView the last retry created.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class AdMobBannerAdapter extends BannerAdapter2 {
    public AdMobBannerAdapter(Activity activity, RelativeLayout rl) {
        super(activity, rl);
    }

    public com.google.android.gms.ads.AdView adView;
    /**
     * Read once when the adapter is constructed, so a later change to the remote config does not
     * affect an existing instance.
     */
    public boolean useAdaptiveSize = RemoteConfigManager.sdkConfig.isAdaptiveBannerEnabled();

    @Override
    public void destroy() {
        if (adView != null) {
            adView.setVisibility(View.GONE);
            adView.destroy();
        }
    }

    @Override
    public void show(final Object[] args) {
        super.show(args);

        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                // With null or empty args the position is "none"; a null first element becomes the
                // string "null".
                String position = args != null && args.length > 0 ? String.valueOf(args[0]) : "none";
                applyPosition(activity, adView, position);
            }
        });
    }

    @Override
    public void pause() {
        if (adView != null) adView.pause();
    }

    @Override
    public void resume() {
        if (adView != null) adView.resume();
    }

    @Override
    public void retry(AdInfoData data, AdFailCallback failCallback) {
        if (isRetryBlocked(data, failCallback)) return;

        // Returns without calling onLoadSucceeded or onLoadFailed, so no load result is reported
        // for a missing activity or ad id.
        if (activity == null || TextUtils.isEmpty(data.getAdId())) return;

        // Screen size in dp using density, e.g. 1080x1920 px at 2.625 gives 411x731 dp.
        Display display = activity.getWindowManager().getDefaultDisplay();
        float density = activity.getResources().getDisplayMetrics().density;
        int dpWidth = (int) (display.getWidth() / density);
        int dpHeight = (int) (display.getHeight() / density);

        // The old view is hidden, detached and destroyed before a new one is built, so the
        // container never holds more than one AdView from this adapter.
        if (adView != null) {
            adView.setVisibility(View.GONE);
            container.removeView(adView);

            adView.destroy();
            adView = null;
        }

        try {
            adView = new com.google.android.gms.ads.AdView(activity);
            adView.setAdUnitId(getAdUnitId());

            if (useAdaptiveSize) {
                adView.setAdSize(createAdaptiveSize());
            } else {
                // The smaller side decides. For example, 411x731 dp gives 411, which is not above
                // 468, so BANNER is used; a tablet at 800x1280 dp gets FULL_BANNER.
                if (Math.min(dpWidth, dpHeight) > 468) {
                    adView.setAdSize(AdSize.FULL_BANNER);
                } else {
                    adView.setAdSize(AdSize.BANNER);
                }
            }

            // Added hidden so that nothing appears before show positions it.
            adView.setVisibility(View.GONE);

            container.addView(adView);

            AdListener adListener = new AdListener() {
                @Override
                public void onAdLoaded() {
                    onLoadSucceeded();
                    // The rotator state is 1 after a load, -1 after a failure with code 3, and 0
                    // after any other failure.
                    AdmobRotator.getInstance().updateAdState(getAdUnitId(), getPlacementId(), 1);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError errorCode) {
                    if (3 == errorCode.getCode()) {
                        // On code 3 the ad info is flagged as loaded even though this is the
                        // failure path, and onLoadFailed still runs below.
                        adInfo.loaded = true;
                    }

                    reportError(AdView.class.getName(), errorCode.getCode(), errorCode.getMessage());
                    AdmobRotator.getInstance().updateAdState(getAdUnitId(), getPlacementId(), 3 == errorCode.getCode() ? -1 : 0);

                    onLoadFailed();
                }

                @Override
                public void onAdClicked() {
                    onClicked();
                }
            };

            adView.setAdListener(adListener);

            // The request is posted to the UI thread, and loadAdRequest reads the adView field
            // when it runs, not when it is posted.
            runOnUiThreadSafely(() -> loadAdRequest());

        } catch (Exception e) {
            // Any exception while building the view leaves adView null, and no failure hook is
            // called.
            adView = null;
        }
    }

    private void loadAdRequest() {
        AdRequest adRequest = AdMobProvider.buildAdRequest();
        adView.loadAd(adRequest);
    }

    @Override
    public void hide() {
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                if (adView != null) {
                    adView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Uses the full window width in dp, for example 1080 px at density 2.625 gives 411 dp, and
     * lets the SDK pick the height for the current orientation.
     */
    public final com.google.android.gms.ads.AdSize createAdaptiveSize() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        float density = displayMetrics.density;
        float adWidthPixels = displayMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }
}
