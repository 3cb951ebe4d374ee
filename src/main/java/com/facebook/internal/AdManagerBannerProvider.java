/*
 * Shows a Google Ad Manager banner inside the shared container. showAd tears down any earlier view
 * and builds a new AdManagerAdView. Its size comes from the adaptive-banner flag or from the
 * display's short side, and the view is added hidden before the request is sent on the UI thread.
 * Listener callbacks feed the base adapter's onLoaded, onFailed and onClicked. playAd then places
 * the current view by a position argument. hideBanner, onPause, onResume and onDestroy act on
 * whatever view is current, so each does nothing before the first showAd.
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
import com.google.android.gms.ads.admanager.AdManagerAdView;

public class AdManagerBannerProvider extends BannerAdapter2 {

    public AdManagerAdView adManagerView;
    public boolean adaptiveBanner;

    public AdManagerBannerProvider(Activity activity, RelativeLayout container) {
        super(activity, container);
        // Read once per instance, so a later change in the remote config only affects providers
        // created after it.
        adaptiveBanner = RemoteConfigManager.sdkConfig.isAdaptiveBanner();
    }

    @Override
    public void onResume() {
        if (adManagerView != null) {
            adManagerView.resume();
        }
    }

    @Override
    public void onPause() {
        if (adManagerView != null) {
            adManagerView.pause();
        }
    }

    @Override
    public void onDestroy() {
        if (adManagerView != null) {
            adManagerView.setVisibility(View.GONE);
            adManagerView.destroy();
        }
    }

    @Override
    public void playAd(final Object[] param) {
        super.playAd(param);
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                String position = "none";
                // With a null or empty array the position stays "none", which is passed to
                // applyPosition as is.
                if (null != param && param.length > 0) {
                    position = String.valueOf(param[0]);
                }
                // adManagerView can still be null here if showAd was never called or if building
                // the view threw.
                applyPosition(activity, adManagerView, position);
            }
        });
    }

    @Override
    public void hideBanner() {
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                if (null != adManagerView) {
                    adManagerView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showAd(AdInfoData adConfig, AdFailCallback callback) {
        // interceptShow lets the base adapter claim the call first; when it returns true this
        // provider does nothing, not even a callback.
        if (interceptShow(adConfig, callback)) {
            return;
        }
        if (null == activity || TextUtils.isEmpty(adConfig.getAdId())) {
            return;
        }

        Display display = activity.getWindowManager().getDefaultDisplay();
        float localDensity = activity.getResources().getDisplayMetrics().density;
        // Sizes are in dp using density. For example, 1080x2340 px at 3.0 gives a 360 dp
        // short side, so BANNER (320x50) is used. FULL_BANNER (468x60) is used only when the short
        // side exceeds 468 dp.
        float realDisplayWidthDp = (float) display.getWidth() / localDensity;
        float realDisplayHeightDp = (float) display.getHeight() / localDensity;
        // Each side is cut to whole dp before the comparison, so a 468.9 dp short side counts as
        // 468 and still gets BANNER.
        int minDp = Math.min((int) realDisplayWidthDp, (int) realDisplayHeightDp);
        // The earlier banner is detached and destroyed first, so the container never holds two
        // views from this provider.
        if (adManagerView != null) {
            adManagerView.setVisibility(View.GONE);
            container.removeView(adManagerView);
            adManagerView.destroy();
            adManagerView = null;
        }
        try {
            adManagerView = new AdManagerAdView(activity);
            adManagerView.setAdUnitId(getAdUnitId());
            // The adaptive flag takes priority over the width check, and minDp is not used in that
            // case.
            if (adaptiveBanner) {
                adManagerView.setAdSize(getAdaptiveSize());
            } else if (minDp > 468) {
                adManagerView.setAdSize(AdSize.FULL_BANNER);
            } else {
                adManagerView.setAdSize(AdSize.BANNER);
            }
            // The view is added hidden, and nothing in this class sets it visible, so showing it
            // is left to the positioning done in playAd.
            adManagerView.setVisibility(View.GONE);
            container.addView(adManagerView);
            adManagerView.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    onClicked();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // A no-fill still marks the config as loaded, then goes through the same error
                    // report and onFailed as any other failure.
                    if (AdRequest.ERROR_CODE_NO_FILL == loadAdError.getCode()) {
                        AdManagerBannerProvider.this.adConfig.loaded = true;
                    }
                    reportLoadError(AdView.class.getName(), loadAdError.getCode(), loadAdError.getMessage());
                    onFailed();
                }

                @Override
                public void onAdLoaded() {
                    onLoaded();
                }
            });
            // requestAd reads the field when the runnable runs, so it loads whichever view is
            // current at that moment.
            runOnUiThreadSafely(() -> requestAd());
        } catch (Exception e) {
            // Any exception while building leaves the field null and sends no callback to the
            // caller.
            adManagerView = null;
        }
    }

    private void requestAd() {
        adManagerView.loadAd(AdRequestFactory.createRequest());
    }

    public final AdSize getAdaptiveSize() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixel width is turned into dp, for example 1080 px at density 3.0 gives 360 dp, and the
        // SDK returns an anchored banner size for that width in the current orientation.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.activity, adWidth);
    }
}
