/*
 * Shows a 50dp-tall Audience Network banner in a wrapper layout added to the host layout, with
 * optional header bidding first. `loadBanner` asks `BiddingHelper` for a bid. On a bid or a plain
 * fallback, it posts `createBanner` to the UI thread, which builds the wrapper and AdView once and
 * loads with the bid payload or with none. `onUpdateTimer` counts ticks and posts a reload when a
 * counter runs out. The pending bid in `mBidResponse` gets a single win or loss report through
 * `biddingNotify`, which clears it. The wrapper's visibility decides whether the banner counts as
 * showing.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.BiddingHelper;
import com.evreNix.data.AdInfoData;
import com.evreNix.utils.AdUtil;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.biddingkit.gen.BidWithNotification;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;
import com.facebook.internal.plugin.R;

public class FacebookBanner extends AdViewBase {
    /**
     * Holds the bid from the last successful bidding request. It is null after a non-bid load or
     * once win or loss has been reported.
     */
    public BidWithNotification mBidResponse = null;
    public AdView mBottomBannerAdView;
    public AdView.AdViewLoadConfigBuilder mLoadConfigBuilder;
    /**
     * Counts ticks while no ad is ready; it is reset when it reaches `AdUtil.mBannerRefreshTime`.
     */
    public int mTime = 0;
    /**
     * Counts ticks while the wrapper is visible; it is reset on each successful load.
     */
    public int mShowTime = 0;
    public RelativeLayout mWrappedLayout;
    /**
     * Lets only the first click after a load or error start a reload.
     */
    public boolean mShouldRefresh = true;

    public FacebookBanner(@NonNull AdInfoData data, String format) {
        super(data, format);
    }

    @Override
    public void init(Activity act, RelativeLayout layout) {
        super.init(act, layout);
        FacebookHelper.init(act);
    }

    @Override
    public void onUpdateTimer() {
        // No counting while a load is in flight.
        if (mLoading) return;

        if (mBottomBannerAdView == null || mWrappedLayout == null)
            return;

        // A ready ad that is off screen is kept as is, with no counters advanced.
        if ("true".equals(mAdReady)
                && mWrappedLayout.getVisibility() != View.VISIBLE)
            return;

        boolean refresh = false;
        if ("true".equals(mAdReady)) {
            long curTime = System.currentTimeMillis();
            // A ready ad is reloaded once it is older than `getDiscardTime()` milliseconds.
            // `mLoadedTime` moves to now so the next check measures from this reload.
            if (curTime - mLoadedTime > getDiscardTime()) {
                refresh = true;
                mLoadedTime = curTime;
            }
        } else {
            mTime++;
            // Example: with `mBannerRefreshTime` at 30, the reload fires on the 30th tick without
            // a ready ad.
            if (mTime >= AdUtil.mBannerRefreshTime) {
                refresh = true;
                mTime = 0;
            }
        }

        if (mWrappedLayout != null) {
            if (mWrappedLayout.getVisibility() == View.VISIBLE) {
                mShowTime++;
                // Uses a strict greater-than, so with a refresh time of 30 the reload comes on the
                // 31st visible tick. If both counters fire in the same tick, only one reload is
                // posted.
                if (mShowTime > AdUtil.mBannerRefreshTime) {
                    mShowTime = 0;
                    refresh = true;
                }
            }
        }

        if (refresh) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadBanner(true);
                }
            });
        }
    }

    @Override
    public void showAd(final Object[] objectsList) {
        super.showAd(objectsList);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The placement defaults to "none" when no arguments are given; otherwise the
                // first argument is turned into text.
                String where = "none";
                if (objectsList != null && objectsList.length > 0) {
                    where = String.valueOf(objectsList[0]);
                }
                // A first show with no AdView yet starts a load.
                if (mBottomBannerAdView == null) {
                    loadBanner(true);
                }
                AdUtil.calculateBottomAdHidden(mInsActivity, mWrappedLayout, where);
                // Win is reported only for a real placement, not for "none".
                if (!"none".equals(where)) {
                    biddingNotify(true);
                }
            }
        });
    }

    @Override
    public void failedToBiding() {
        biddingNotify(false);
    }

    @Override
    public boolean isBannerShowing() {
        return mWrappedLayout != null && mWrappedLayout.getVisibility() == RelativeLayout.VISIBLE;
    }

    @Override
    public void hideAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWrappedLayout != null) {
                    mWrappedLayout.setVisibility(RelativeLayout.GONE);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (mBottomBannerAdView != null) {
            mBottomBannerAdView.destroy();
        }
        FacebookHelper.destroy();
        super.onDestroy();
    }

    /**
     * Takes and clears `mBidResponse` before starting the thread, so a second call finds null and
     * each bid is notified only once. The notify call runs on a new thread, not the caller's.
     */
    final void biddingNotify(final boolean win) {
        if (mBidResponse != null) {
            try {
                final BidWithNotification tempBidResponse = mBidResponse;
                mBidResponse = null;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (win) {
                            tempBidResponse.notifyWin();
                        } else {
                            tempBidResponse.notifyLoss();
                        }
                    }
                }).start();
            } catch ( Exception e) {
                e.printStackTrace();
            }
        }
    }

    final void loadBanner(boolean b) {
        // Skips the request while `mRequestBidding` is set or when there is no origin ad id. The
        // `b` argument is not read.
        if (!mRequestBidding && !TextUtils.isEmpty(getOriginAdId())) {

            recordBidding();

            BiddingHelper.requestHeaderBidding(mInsActivity, getOriginAdId(), FacebookAdBidFormat.BANNER_HEIGHT_50, new BiddingHelper.BiddingListener() {
                @Override
                public void loadBiddingAd(final String originId, final BidWithNotification bidResponse) {
                    // The bid price is divided by 100, so a price of 250 gives 2.5.
                    biddingRequestSuccess(originId, bidResponse.getPrice() / 100d);
                    mBidResponse = bidResponse;
                    mRealPrice = bidResponse.getPrice() / 100d;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // `createBanner` builds views, so it is posted to the UI thread.
                            createBanner(originId, bidResponse.getPayload());
                        }
                    });
                }

                @Override
                public void loadNormalAd(final String originId) {
                    mBidResponse = null;
                    biddingRequestNormal(originId);
                    // -1 marks a load with no bid price; an error sets 0 instead.
                    mRealPrice = -1;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            createBanner(originId, null);
                        }
                    });
                }

                @Override
                public void onError(String originId, int errorCode, String errorMessage) {
                    logMessage(AdView.class.getName(), errorCode, errorMessage);
                    biddingRequestError(originId);
                    mRealPrice = 0;
                    isBidding = true;
                }
            });
        }
    }

    final void createBanner(final String originId, String payload) {
        // Returns if a load is already in progress; `recordLoading` then marks this one.
        if (isLoading()) return;
        recordLoading();
        // The wrapper is built once and starts hidden until something makes it visible.
        if (mWrappedLayout == null) {
            DisplayMetrics metrics = mInsActivity.getResources().getDisplayMetrics();
            RelativeLayout.LayoutParams lp;
            if (AdUtil.isSmallBannerEnable()) {
                // In small-banner mode the size comes from dimension resources, truncated to whole
                // pixels.
                float smallWidth = mInsActivity.getResources().getDimension(R.dimen.banner_size_width);
                float
                        smallHeight = mInsActivity.getResources().getDimension(R.dimen.banner_size_height);
                lp = new RelativeLayout.LayoutParams((int) smallWidth, (int) smallHeight);
            } else {
                // Full width, 50 density-independent pixels tall. At density 2.75 this gives (int)
                // 137.5, which is 137 pixels.
                lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        (int) (50 * metrics.density));
            }
            mWrappedLayout = new RelativeLayout(mInsActivity);
            mWrappedLayout.setLayoutParams(lp);
            mWrappedLayout.setVisibility(RelativeLayout.GONE);
            mLayout.addView(mWrappedLayout);
        }

        // The AdView and its listener are built only on the first call. Later calls reuse them,
        // and their originId is not applied.
        if (mBottomBannerAdView == null) {
            mBottomBannerAdView = new AdView(mInsActivity, originId, AdSize.BANNER_HEIGHT_50);
            mWrappedLayout.addView(mBottomBannerAdView);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mBottomBannerAdView.getLayoutParams();
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

            mLoadConfigBuilder = mBottomBannerAdView.buildLoadAdConfig();
            mLoadConfigBuilder.withAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError error) {
                    // A failed load is recorded, click refresh is re-armed, and any pending bid is
                    // reported as lost.
                    logMessage(AdView.class.getName(), error.getErrorCode(), error.getErrorMessage());
                    adLoadFailed();
                    mShouldRefresh = true;
                    failedToBiding();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Resets `mShowTime` so visible time counts from this load. Win is reported
                    // here only if the wrapper is already visible; otherwise `showAd` reports it.
                    adLoaded(true);
                    mShouldRefresh = true;
                    mBottomBannerAdView.setVisibility(View.VISIBLE);
                    mShowTime = 0;
                    if (mWrappedLayout.getVisibility() == View.VISIBLE) {
                        biddingNotify(true);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    adClicked();
                    // The first click hides the view and starts a new load. Further clicks before
                    // the next load or error are only recorded.
                    if (mShouldRefresh) {
                        mShouldRefresh = false;
                        mBottomBannerAdView.setVisibility(View.GONE);
                        loadBanner(true);
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
        }
        sendRequestEvent();
        // A null payload loads the banner without a bid.
        if (payload != null) {
            mLoadConfigBuilder.withBid(payload);
        } else {
            mLoadConfigBuilder.withBid(null);
        }
        mBottomBannerAdView.loadAd(mLoadConfigBuilder.build());
    }
}
