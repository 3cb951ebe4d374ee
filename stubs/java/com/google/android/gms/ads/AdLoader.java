// Stand-in for Google Mobile Ads' (19.x) native AdLoader: a load answers on the main looper with one native
// ad of the first format asked for (unified, app install, content), or a failure through the AdListener
// for an empty ad unit id. The ad carries a headline, body, call to action and a placeholder image.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Real AdLoader fetches ads over the network; this stub builds them locally without any request.
 */
public class AdLoader {
    private final Builder builder;
    private boolean loading;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            Builder b = builder;
            if (TextUtils.isEmpty(b.adUnitId)) {
                b.adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Missing ad unit id"));
                return;
            }
            String headline = "AdMob native ad " + b.adUnitId;
            String body = "A stand-in native ad.";
            NativeAd.Image image = new NativeAd.Image(new ColorDrawable(Color.LTGRAY));
            // When several format listeners are set, this stub always picks by this fixed order,
            // while the real SDK delivers whichever format the ad server returns.
            if (b.unifiedListener != null) {
                b.unifiedListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd(headline, body, "Install", image, b.adListener));
            } else if (b.appInstallListener != null) {
                b.appInstallListener.onAppInstallAdLoaded(new NativeAppInstallAd(headline, "Install", image, b.adListener));
            } else {
                b.contentListener.onContentAdLoaded(new NativeContentAd(headline, "Open", image, b.adListener));
            }
        });
    }

    public static class Builder {
        final String adUnitId;
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedListener;
        NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
        NativeContentAd.OnContentAdLoadedListener contentListener;
        AdListener adListener;

        /**
         * This stub ignores the context.
         */
        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /**
         * This stub ignores the options, while the real builder applies them, such as the
         * AdChoices placement.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            unifiedListener = listener;
            return this;
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            appInstallListener = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            contentListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
