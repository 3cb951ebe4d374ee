/*
 * Shows an AdMob native ad inside a child layout that it adds once to the shared banner container.
 * loadAd creates that child, then loadNativeAd posts an AdLoader request on the UI thread. A
 * loaded ad flows to bindNativeAd, which inflates the ad view once and fills the title, button and
 * icon. Failures report the error code and call onLoadFailed. playVideo positions the child,
 * hideBanner hides it, and onTick counts visible ticks to swap the title text between the ad's
 * headline and body.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.internal.plugin.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

public class AdMobNativeAdapter extends BannerAdapter2 {
    /**
     * Inflated on the first bound ad and reused for every later ad, so only its texts and icon
     * change.
     */
    public NativeAdView nativeAdView;
    /**
     * Child layout created by the first loadAd call and added to container; it stays GONE until
     * applyPosition shows it.
     */
    public RelativeLayout container5;
    public AdLoader adLoader;
    /**
     * Headline and body of the last bound ad; toggleHeadline compares the title text against
     * headline to decide which one to show next.
     */
    public String headline = "", body = "";
    /**
     * Ticks counted while container5 is visible; it is reset to 0 after each title swap.
     */
    public int refreshCount = 0;

    public AdMobNativeAdapter(Activity activity, RelativeLayout container) {
        super(activity, container);
    }

    @Override
    public void loadAd(AdInfoData info, AdFailCallback callback) {
        // isLoadBlocked decides whether this call may go on; when it returns true the method ends
        // before any ad request.
        if(isLoadBlocked(info, callback)) return;
        if(activity == null || TextUtils.isEmpty(info.getAdId())) {
            return;
        }

        // The child layout is built only on the first call, so later loads reuse it instead of
        // adding another view to container.
        if(container5 == null) {
            container5 = new RelativeLayout(activity);
            container5.setVisibility(View.GONE);
            // When fixed sizes are on, width and height come from dimension resources and are cast
            // to whole pixels; otherwise the layout keeps its default params.
            if(PluginConfig.sdkConfig.useFixedBannerSize()) {
                float width = activity.getResources().getDimension(R.dimen.banner_size_width);
                float height = activity.getResources().getDimension(R.dimen.banner_size_height);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) width, (int) height);
                container5.setLayoutParams(layoutParams);
            }

            container.addView(container5);
        }

        // This checks the inherited adInfo, not the info argument, and reports a failure rather
        // than returning silently as the check above does.
        if(TextUtils.isEmpty(adInfo.getAdId())) {
            onLoadFailed();
            return;
        }

        // AdLoader work is posted to the UI thread through runOnUiThreadSafely.
        runOnUiThreadSafely(this::loadNativeAd);
    }

    private void loadNativeAd() {
        adLoader = new AdLoader.Builder(activity, adInfo.getAdId())
                .withNativeAdOptions(new NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build())
                .forNativeAd(this::bindNativeAd)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        onClicked();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // Only error code 3 marks adInfo.loaded; every other code leaves it as it
                        // was, and all codes are reported and end in onLoadFailed.
                        if(3 == loadAdError.getCode()) {
                            adInfo.loaded = true;
                        }
                        reportError(NativeAdView.class.getName(), loadAdError.getCode(), loadAdError.getMessage());
                        onNativeFailure(AdMobNativeAdapter.this);
                    }
                }).build();
        adLoader.loadAd(AdMobInterstitialAdapter.buildAdRequest());
    }

    public static void onNativeFailure(AdMobNativeAdapter nativeAd) {
        nativeAd.onLoadFailed();
    }

    private void bindNativeAd(NativeAd nativeAd) {
        if(activity == null) return;
        // onLoaded runs before the view is filled, so pendingShow is already set when the next
        // playVideo arrives.
        onLoaded();

        if(nativeAdView == null) {
            nativeAdView = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.ad_unit_admob1, null, false);
            // Clearing container5 first keeps a single ad view in it.
            container5.removeAllViews();
            container5.addView(nativeAdView);

            try {
                // Set other ad assets.
                nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.native_ad_title));
                nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.native_ad_btn));
                nativeAdView.setIconView(nativeAdView.findViewById(R.id.native_ad_icon));
            } catch (Exception ex) {
                reportError(NativeAdView.class.getName(), 0, ex.toString());
            }
        }
        nativeAdView.setVisibility(View.VISIBLE);

        // Any cast or null failure while filling texts is reported with code 0 and does not stop
        // setNativeAd below.
        try {
            ((TextView)nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView)nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());

            if (nativeAd.getIcon() != null)
                ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());

            headline = nativeAd.getHeadline();
            body = nativeAd.getBody();
        } catch (Exception e) {
            reportError(NativeAdView.class.getName(), 0, e.toString());
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        nativeAdView.setNativeAd(nativeAd);
    }

    @Override
    public void hideBanner() {
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                try {
                    if (container5 != null)
                        container5.setVisibility(View.GONE);
                } catch (Exception ignored) {

                }
            }
        });
    }

    @Override
    public void playVideo(final Object[] args) {
        super.playVideo(args);
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                try {
                    // args[0] holds the position string; a missing or empty array yields none,
                    // which applyPosition turns into a hidden container.
                    String position = (args != null && args.length > 0) ? String.valueOf(args[0]) : "none";
                    applyPosition(activity, container5, position);
                } catch (Exception ignored){

                }
            }
        });
    }

    @Override
    public void onTick() {
        super.onTick();
        // Ticks are only counted while the ad is on screen, so hidden time does not advance the
        // swap.
        if(container5 == null || container5.getVisibility() != View.VISIBLE) {
            return;
        }
        refreshCount++;
        // Example: with delayToChangeText 5, the fifth visible tick swaps the title and sets
        // refreshCount back to 0.
        if(refreshCount >= PluginConfig.delayToChangeText) {
            runOnUiThreadSafely(new Runnable() {
                @Override
                public void run() {
                    toggleHeadlineStatic(AdMobNativeAdapter.this);
                    setRefreshCount(AdMobNativeAdapter.this,0);
                }
            });
        }
    }

    public static int setRefreshCount(AdMobNativeAdapter nativeAd, int refreshCount) {
        nativeAd.refreshCount = refreshCount;
        return refreshCount;
    }

    public static void toggleHeadlineStatic(AdMobNativeAdapter nativeAd) {
        nativeAd.toggleHeadline();
    }

    public final void toggleHeadline() {
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                try {
                    TextView textView = (TextView) nativeAdView.findViewById(R.id.native_ad_title);
                    // If the title currently shows headline it switches to body, otherwise back to
                    // headline; failures such as no view yet are swallowed.
                    if(textView.getText().toString().equals(headline)) {
                        textView.setText(body);
                    } else {
                        textView.setText(headline);
                    }
                } catch (Exception ignored) {

                }
            }
        });
    }
}
