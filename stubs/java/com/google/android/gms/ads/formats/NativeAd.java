// Stand-in for Google Mobile Ads' (19.x) native ad base of app-install and content ads: headline, call to
// action and images, plus the AdListener of the loader that made it, which hears clicks.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;

import java.util.Collections;
import java.util.List;

public abstract class NativeAd {
    private final CharSequence headline;
    private final CharSequence callToAction;
    private final List<Image> images;
    final AdListener listener;

    NativeAd(CharSequence headline, CharSequence callToAction, Image image, AdListener listener) {
        this.headline = headline;
        this.callToAction = callToAction;
        this.images = Collections.singletonList(image);
        this.listener = listener;
    }

    public CharSequence getHeadline() {
        return headline;
    }

    public CharSequence getCallToAction() {
        return callToAction;
    }

    public List<Image> getImages() {
        return images;
    }

    public static class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
