/*
 * Runs a Facebook native banner through a bidding step before it is shown. loadAd requests a bid,
 * keeps the better bid as winningBid and records the outcome in loadState. The bid is reported
 * upstream only when its price divided by 100 meets the eCPM. showAd creates a hidden
 * NativeAdLayout and calls loadNativeBanner, which loads the ad with the bid payload, inflates the
 * unit and registers clickable views picked by a remote config value. onEvent positions the layout
 * and reports the win, and onTick swaps the title text while the layout is visible.
 */
package com.facebook.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.biddingkit.gen.BidWithNotification;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;
import com.facebook.internal.plugin.R;
import com.calbetor.lib.base.ThreadPool;
import com.calbetor.lib.base.Tools;

import java.util.ArrayList;

public class NativeBannerAdapter extends BannerAdapter2 {
    /**
     * Created by showAd and cleared by onDestroy; loadNativeBanner does nothing while it is null.
     */
    public NativeAdLayout adContainer;
    public View adUnitView;
    public NativeBannerAd nativeBannerAd;
    /**
     * Counts onTick calls made while the layout is visible, and is reset after each title swap.
     */
    public int impressionCount = 0;
    /**
     * collapsedText holds the headline and expandedText the body text, and toggleLabel switches
     * the title between them.
     */
    public String collapsedText = "";
    public String expandedText = "";
    public NativeAdViewHolder viewHolder = new NativeAdViewHolder();
    /**
     * Raw price from the bid kit; comparisons with the eCPM divide it by 100.
     */
    public double price;
    /**
     * The bid being held; notifyBidResult clears it once a win or loss is sent, and onDestroy
     * drops it.
     */
    public BidWithNotification winningBid = null;

    /**
     * Caches views of the inflated ad unit; any of them may be null when the layout lacks that id,
     * so the setters check for null.
     */
    public class NativeAdViewHolder {
        public FrameLayout root;
        public MediaView iconView;
        public TextView ctaButton;
        public TextView titleView;
        public RelativeLayout headerLayout;

        public final void findViews(View view) {
            headerLayout = view.findViewById(R.id.native_ad_top);
            iconView = view.findViewById(R.id.native_ad_icon);
            titleView = view.findViewById(R.id.native_ad_title);
            ctaButton = view.findViewById(R.id.native_ad_btn);
        }

        public final void setVisibilityIfPresent(View view, int visible) {
            if (view != null) {
                view.setVisibility(visible);
            }
        }

        public final void setTextIfPresent(TextView view, CharSequence text) {
            if (view != null) {
                view.setText(text);
            }
        }


    }


    public NativeBannerAdapter(Activity activity, RelativeLayout container) {
        super(activity, container);
        this.container = container;
    }

    @Override
    public void releaseBid() {
        // Reports the held bid, if there is one, as lost.
        notifyBidResult(false);
    }

    @Override
    public void hideAdView() {
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                if (adContainer != null) {
                    hideHolder();
                    adContainer.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * A title showing the headline switches to the body text, and any other text switches back to
     * the headline; exceptions are printed and ignored.
     */
    public final void toggleLabel() {
        try {
            if (viewHolder.titleView != null) {
                if (viewHolder.titleView.getText().toString().equals(collapsedText)) {
                    viewHolder.titleView.setText(expandedText);
                } else {
                    viewHolder.titleView.setText(collapsedText);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void hideHolder() {
        viewHolder.setVisibilityIfPresent(viewHolder.root, View.GONE);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Errors from the SDK teardown are swallowed so the layout and bid fields are still
            // cleared.
            if (nativeBannerAd != null) {
                nativeBannerAd.destroy();
                nativeBannerAd = null;
            }
        } catch (Exception e) {
            //empty
        }
        adContainer = null;
        winningBid = null;
    }

    public final void loadNativeBanner() {
        // Needs both an activity and the layout that showAd creates; an empty getName fails the
        // load because it is the placement id given to NativeBannerAd.
        if (activity == null || adContainer == null) {
            return;
        }
        if (TextUtils.isEmpty(getName())) {
            failLoad();
            return;
        }

        // The previous ad is unregistered and destroyed before a new one is built.
        if (nativeBannerAd != null) {
            nativeBannerAd.unregisterView();
            nativeBannerAd.destroy();
        }
        nativeBannerAd = new NativeBannerAd(activity, getName());

        NativeAdBase.NativeAdLoadConfigBuilder builder = nativeBannerAd.buildLoadAdConfig();
        builder.withAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                reportAdError(NativeAd.class.getName(), adError.getErrorCode(), adError.getErrorMessage());
                loadFlag = false;
                // On error both flags are cleared and the held bid is reported lost.
                bidFlag = false;
                releaseBid();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Callbacks from an ad that has since been replaced are ignored.
                if (nativeBannerAd != ad) {
                    return;
                }
                markPending();
                // bidPoints comes from adInfo's bid price, not from the bid kit's price.
                bidPoints = adInfo.getBidPrice();

                if (activity == null) {
                    return;
                }
                // The old registration and views are cleared before the unit is inflated again, so
                // repeated loads do not stack views.
                nativeBannerAd.unregisterView();
                adContainer.removeAllViews();
                LayoutInflater inflater = LayoutInflater.from(activity);
                adUnitView = inflater.inflate(R.layout.ad_unit1, adContainer, false);

                // When the remote config fixes the banner size, the unit is set to the
                // banner_size_width and banner_size_height dimensions, in pixels.
                if (RemoteConfigManager.sdkConfig.isBannerSizeFixed()) {
                    float dp320 = activity.getResources().getDimension(R.dimen.banner_size_width);
                    float dp50 = activity.getResources().getDimension(R.dimen.banner_size_height);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) dp320,(int) dp50);

                    adUnitView.setLayoutParams(layoutParams);
                }

                // Add the native ad view to your ad container
                adContainer.addView(adUnitView);
                // Add the AdOptionsView
                viewHolder.findViews(adUnitView);
                // The badge and options view must be added after adContainer and nativeBannerAd
                // exist, because the options view is built from both.
                addAdBadge(viewHolder.headerLayout);

                adUnitView.setVisibility(View.VISIBLE);

                viewHolder.setTextIfPresent(viewHolder.titleView, nativeBannerAd.getAdHeadline());
                viewHolder.setTextIfPresent(viewHolder.ctaButton, nativeBannerAd.getAdCallToAction());

                setHeadline(nativeBannerAd.getAdHeadline());
                setExpandedText(nativeBannerAd.getAdBodyText());


                adUnitView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                int config004 = RemoteConfigManager.config004;
                ArrayList<View> clickableViews = new ArrayList<>(3);

                // Cases 1, 4 and 5 fall through into 3 on purpose. Value 1 or 5 registers the
                // title, icon and CTA, while value 4 skips the title and registers only the icon
                // and CTA. Value 2 registers just the header, and any other value registers just
                // the CTA, which also becomes the registered view.
                switch (config004) {
                    case 2:
                        clickableViews.add(viewHolder.headerLayout);
                        nativeBannerAd.registerViewForInteraction(viewHolder.headerLayout, viewHolder.iconView, clickableViews);
                        break;
                    case 1:
                    case 4:
                    case 5:
                        if (viewHolder.titleView != null && config004 != 4) {
                            clickableViews.add(viewHolder.titleView);
                        }
                    case 3:
                        if (viewHolder.iconView != null) {
                            clickableViews.add(viewHolder.iconView);
                        }
                        if (viewHolder.ctaButton != null) {
                            clickableViews.add(viewHolder.ctaButton);
                        }
                        nativeBannerAd.registerViewForInteraction(viewHolder.headerLayout, viewHolder.iconView, clickableViews);
                        break;
                    default:
                        clickableViews.add(viewHolder.ctaButton);
                        nativeBannerAd.registerViewForInteraction(viewHolder.ctaButton, viewHolder.iconView, clickableViews);
                        break;
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                handleClick();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        // With a winning bid its payload is attached so the SDK loads the ad that bid was for;
        // without one the ad loads without a bid.
        if (winningBid != null) {
            builder.withBid(winningBid.getPayload());
        }
        nativeBannerAd.loadAd(builder.build());

    }


    @Override

    public void loadAd(AdInfoData adInfo, AdResultListener loadListener) {
        // A missing id or a destroyed adapter fails at once; otherwise loadState is reset to 0,
        // which showAd treats as having no result yet.
        if (adInfo == null || TextUtils.isEmpty(adInfo.getAdId()) || destroyed) {
            loadListener.onFailure(this);
            return;
        }
        prepareLoad();
        this.listener = loadListener;
        this.adInfo = adInfo;
        loadState = 0;

        String placementId = adInfo.getAdId();
        // Request an ad
        BidManager.requestBid(activity, placementId, FacebookAdBidFormat.NATIVE_BANNER, new BidManager.BidListener() {
            @Override
            public void onBidReceived(
                    String adKey, BidWithNotification bidValue) {

                double bidPrice = bidValue.getPrice();

                // An earlier bid is kept when it is loaded and its price is at least the new one;
                // the newcomer is told it lost (state 2). Otherwise the held bid is reported lost
                // and the new bid becomes the winner (state 3).
                if (getWinningBid() != null && isLoaded() && getPrice() >= bidPrice) {
                    loadState = 2;
                    // 如果有多个Fb的bid value返回， 在任何一个Facebook竞价成功且同时返回价格高于设定值后
                    // 都必须要将后续bid发送的bid加载给释放掉
                    bidValue.notifyLoss();
                } else {
                    loadState = 3;
                    notifyBidResult(false);
                    setPriceValue(bidPrice);
                    setWinningBid(bidValue);
                }

                // Prices are compared in hundredths: 150 gives 1.5, which is below an eCPM of 2.0,
                // so the bid is reported lost and the load fails with state 4; 250 gives 2.5 and
                // is reported upstream.
                if (getPrice() / 100.0f < adInfo.getEcpm()) {
                    notifyBidResult(false);
                    loadState = 4;
                    setWinningBid(null);
                    notifyLoadFailed(adKey);
                } else {
                    notifyPriceLoaded(adKey, getPrice() / 100.0f);
                }
            }

            @Override
            public void onBidFailed(String adKey, int errorCode, String errorMessage) {
                // A failed bid sets state 4, so a later showAd fails at once.
                loadState = 4;

                reportAdError(AdView.class.getName(), errorCode, errorMessage);

                notifyLoadFailed(adKey);

            }
        });
    }


    @Override
    public void showAd(AdInfoData adInfo, AdFailCallback cb) {
        // While bidFlag is set, or when there is no activity, the show fails through the callback
        // at once.
        if (bidFlag || activity == null) {
            cb.onFailed(this);
            return;
        }
        prepareShow();
        this.callback = cb;
        // A loaded ad outside state 3 is only marked pending; the timestamp is saved and put back
        // so markPending leaves it as it was.
        if (isLoaded() && loadState != 3) {
            long originalTS = this.timestamp;
            markPending();
            this.timestamp = originalTS;
            return;
        } else if (loadState == 4 || loadState == 0) {
            failLoad();
            return;
        }
        // The layout is created once, hidden, and added to the shared container.
        if (adContainer == null) {
            adContainer = new NativeAdLayout(activity);
            adContainer.setVisibility(View.GONE);
            container.addView(adContainer);
        }


        loadNativeBanner();
    }


    /**
     * Stores the headline as the collapsed title that toggleLabel switches back to.
     */
    private void setHeadline(String text) {
        collapsedText = text;
    }

    private void setExpandedText(String text) {
        expandedText = text;
    }

    @Override
    public void onEvent(Object[] extras) {
        super.onEvent(extras);
        runOnUiThreadSafely(new Runnable() {
            @Override
            public void run() {
                String effectiveLocation = "none";
                if (extras != null && extras.length > 0) {
                    effectiveLocation = String.valueOf(extras[0]);
                }
                applyPosition(activity, adContainer, effectiveLocation);
                // Any position other than none means the banner is being placed, so the held bid
                // is reported as won; none only applies the position.
                if (!"none".equals(effectiveLocation)) {
                    notifyBidResult(true);
                }
            }
        });
    }

    @Override
    public void onTick() {
        super.onTick();
        // Only visible ticks count; once delayToChangeText of them have passed, the title toggles
        // on the UI thread and the count restarts.
        if (adContainer == null || adContainer.getVisibility() != View.VISIBLE) {
            return;
        }
        impressionCount++;
        if (impressionCount >= RemoteConfigManager.delayToChangeText) {
            runOnUiThreadSafely(new Runnable() {
                @Override
                public void run() {
                    toggleLabel();
                    impressionCount = 0;
                }
            });
        }
    }

    /**
     * Puts an ad label image at the bottom-left with a 2 dp margin and an AdOptionsView at the
     * top-right of the header, both brought to the front; with no header it does nothing.
     */
    public final void addAdBadge(RelativeLayout parentRelativeLayout) {
        if (parentRelativeLayout == null) {
            return;
        }
        RelativeLayout.LayoutParams adAdTextLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adAdTextLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        adAdTextLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        ImageView adText = new ImageView(activity);
        adText.setImageResource(R.drawable.ad_text);
        parentRelativeLayout.addView(adText);
        adAdTextLp.leftMargin = Tools.dp2px(activity, 2);
        adText.setLayoutParams(adAdTextLp);
        adText.bringToFront();


        // Create ad options view
        RelativeLayout.LayoutParams adOptionsLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adOptionsLp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        adOptionsLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        adOptionsLp.setMargins(0, 0, 0, 0);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeBannerAd, adContainer, AdOptionsView.Orientation.VERTICAL, 10);
        adOptionsView.setLayoutParams(adOptionsLp);
        parentRelativeLayout.addView(adOptionsView);
        adOptionsView.bringToFront();
    }

    /**
     * Notifies on the thread pool. The bid is cleared first, so each bid is reported at most once.
     */
    public final void notifyBidResult(boolean isWinner) {
        try {
            // The bid is kept in a local so the pooled task still has it after the field is
            // cleared.
            final BidWithNotification bid = winningBid;
            if (bid != null) {
                setWinningBid(null);
                ThreadPool.addTask(new Runnable() {
                    @Override
                    public void run() {
                        if (isWinner) {
                            bid.notifyWin();
                        } else {
                            bid.notifyLoss();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setPriceValue(double value) {
        price = value;
    }

    private double getPrice() {
        return price;
    }

    private void setWinningBid(BidWithNotification value) {
        winningBid = value;
    }

    private BidWithNotification getWinningBid() {
        return winningBid;
    }

}
