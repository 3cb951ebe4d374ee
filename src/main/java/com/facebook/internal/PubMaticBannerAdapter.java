/*
 * Shows a PubMatic OpenWrap banner inside a child layout, container3, which is created once and
 * added to the shared container. load parses a three-part ad id, replaces any previous
 * POBBannerView, sets it to 320x50 with auto-refresh paused, and starts the load. The bid listener
 * records and reports the price, and the banner listener maps received, failed and app-leaving
 * events to success, failure and click. retry asks the existing banner to continue loading. show
 * and hide act on container3, not on the banner itself.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.ads.AdView;
import com.facebook.internal.plugin.R;
import com.pubmatic.sdk.common.POBAdSize;
import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.openwrap.banner.POBBannerView;
import com.pubmatic.sdk.openwrap.core.POBBid;
import com.pubmatic.sdk.openwrap.core.POBBidEvent;
import com.pubmatic.sdk.openwrap.core.POBBidEventListener;

public class PubMaticBannerAdapter extends BannerAdapter2 {
    public PubMaticBannerAdapter(Activity activity, RelativeLayout rl) {
        super(activity, rl);
    }

    public POBBannerView banner;
    public RelativeLayout container3;

    @Override
    public void destroy() {
        // The banner is destroyed before the base-class teardown runs.
        if (banner != null) banner.destroy();
        super.destroy();
    }

    @Override
    public boolean isReady() {
        // An expired bid makes the adapter not ready even while the ready flag is still true.
        return null != banner && null != banner.getBid() && !banner.getBid().isExpired() && ready;
    }

    @Override
    public void show(final Object[] args) {
        super.show(args);

        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                String position = args != null && args.length > 0 ? String.valueOf(args[0]) : "none";
                // container3 is positioned because it holds the banner.
                applyPosition(activity, container3, position);
            }
        });
    }

    @Override
    public void retry(AdInfoData showInfo, AdFailCallback failCallback) {
        if (isRetryBlocked(showInfo, failCallback)) return;

        if (activity == null) return;

        if (banner != null) {
            // If proceedToLoadAd returns true, the result arrives later through bannerListener; if
            // it returns false, or there is no banner, the failure is reported right away.
            if (!banner.proceedToLoadAd()) {
                onLoadFailed();
            }
        } else {
            onLoadFailed();
        }
    }

    @Override
    public void hide() {
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                if (container3 != null) {
                    container3.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void load(AdInfoData data, AdResultListener adResultListener) {
        // A destroyed adapter or a missing ad id fails before any state is stored.
        if (destroyed || null == data || TextUtils.isEmpty(data.getAdId())) {
            adResultListener.onFailure(this);
            return;
        }
        if (hasLoadedAd()) {
            adResultListener.onSuccess(this);
            return;
        }

        markLoadStart();
        this.adResultListener = adResultListener;
        this.adInfo = data;
        ready = false;

        // container3 is created once, hidden, with a fixed size from resources, and reused on
        // every later load.
        if (container3 == null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    (int) activity.getResources().getDimension(R.dimen.banner_size_width),
                    (int) activity.getResources().getDimension(R.dimen.banner_size_height));
            container3 = new RelativeLayout(activity);
            container3.setLayoutParams(params);
            container3.setVisibility(View.GONE);

            container.addView(container3);
        }

        // The old banner is destroyed before a new one is created, so only one banner is ever
        // live.
        if (null != banner) {
            banner.destroy();
            banner = null;
        }

        // The ad id is split into three parts: publication id, profile id and ad unit id.
        String[] adIdSplit = splitAdId(3, adInfo.getAdId());

        String publicationID = adIdSplit[0];
        int profileID = -1;
        try {
            // For example, "1234" gives 1234, while a non-numeric value throws and leaves -1.
            profileID = Integer.valueOf(adIdSplit[1]);
        } catch (Exception e) {
            // keep -1 when the profile id is not a number
        }
        String adUnitID = adIdSplit[2];

        POBAdSize bannerAdSize = POBAdSize.BANNER_SIZE_320x50;

        banner = new POBBannerView(this.activity);
        // Removes the previous banner view before the new one is added.
        container3.removeAllViews();
        container3.addView(banner);
        ((RelativeLayout.LayoutParams)this.banner.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        banner.init(publicationID, profileID, adUnitID, bannerAdSize);
        banner.setBidEventListener(bidListener);
        banner.setListener(bannerListener);
        // Disable the SDK's own auto-refresh.
        banner.pauseAutoRefresh();
        // The outcome arrives through bidListener for the price and bannerListener for success or
        // failure.
        banner.loadAd();
    }

    public POBBannerView.POBBannerViewListener bannerListener = new POBBannerView.POBBannerViewListener() {
        @Override
        public void onAdReceived(@NonNull final POBBannerView banner) {
            onLoadSucceeded();
        }

        @Override
        public void onAdFailed(final @NonNull POBBannerView banner, final @NonNull POBError error) {
            // Uses the imported AdView class name as the source label for the error report.
            reportError(AdView.class.getName(), error.getErrorCode(), error.getErrorMessage());
            onLoadFailed();
        }

        @Override
        public void onAdClosed(@Nullable POBBannerView banner) {

        }

        @Override
        public void onAdOpened(@Nullable POBBannerView banner) {

        }

        @Override
        public void onAppLeaving(@Nullable POBBannerView banner) {
            // Leaving the app is counted as a click.
            onClicked();
        }
    };

    public POBBidEventListener bidListener = new POBBidEventListener() {
        @Override
        public void onBidReceived(@NonNull POBBidEvent bidEvent, @NonNull POBBid bid) {
            // The bid price is stored before it is reported, so bidPrice holds the last received
            // bid.
            bidPrice = bid.getPrice();
            reportPrice(getAdUnitId(), bidPrice);
        }

        @Override
        public void onBidFailed(@NonNull POBBidEvent bidEvent, @NonNull POBError error) {
            // A bid failure is only reported here; load success or failure is still signalled by
            // bannerListener.
            reportBidFailure(getAdUnitId());
            reportError(POBBannerView.class.getSimpleName(), error.getErrorCode(), error.getErrorMessage());
        }
    };

}
