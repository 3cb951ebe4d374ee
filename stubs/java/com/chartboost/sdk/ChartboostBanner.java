// Stand-in for Chartboost 8.x banners (com.chartboost.sdk): a plain View; cache answers its listener on the main
// looper, cached for a non-empty location, an error for an empty one; show reports shown once cached.
// There is no timed refresh, so the auto-refresh setting has no effect.
package com.chartboost.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chartboost.sdk.Banner.BannerSize;
import com.chartboost.sdk.Events.ChartboostCacheError;
import com.chartboost.sdk.Events.ChartboostCacheEvent;
import com.chartboost.sdk.Events.ChartboostShowError;
import com.chartboost.sdk.Events.ChartboostShowEvent;

public class ChartboostBanner extends View {
    private final String location;
    private final ChartboostBannerListener listener;
    private boolean cached;

    public ChartboostBanner(Context context, String location, BannerSize size, ChartboostBannerListener listener) {
        super(context);
        this.location = location;
        this.listener = listener;
    }

    public void setAutomaticallyRefreshesContent(boolean refresh) {
    }

    public boolean isCached() {
        return cached;
    }

    public void cache() {
        Chartboost.post(() -> {
            cached = !TextUtils.isEmpty(location);
            listener.onAdCached(new ChartboostCacheEvent(), cached ? null : new ChartboostCacheError(ChartboostCacheError.Code.NO_AD_FOUND));
        });
    }

    public void show() {
        Chartboost.post(() -> listener.onAdShown(new ChartboostShowEvent(), cached ? null : new ChartboostShowError(ChartboostShowError.Code.NO_CACHED_AD)));
    }
}
