/*
 * Shows a Facebook native ad inside a game overlay and obtains it through header bidding.
 * loadNewNativeAd asks BiddingHelper for a bid; whether a bid or a plain result comes back,
 * loadNewNativeAd_ builds a NativeAd on the UI thread and passes the bid payload when there is
 * one. When the ad loads, tryRefresh inflates the overlay once, fills its text and registers the
 * clickable views, but only while the overlay is hidden and needRefresh is set. showAd positions
 * the views from a JSON string and reports a win for the pending bid, and hideAd hides the overlay
 * and reloads once mShowCount reaches AdUtil.mNativeShowCount. mBidResponse is taken and cleared
 * by biddingNotify, so each bid gets at most one win or loss report.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evreNix.BiddingHelper;
import com.evreNix.data.AdInfoData;
import com.evreNix.utils.AdStorage;
import com.evreNix.utils.AdUtil;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.biddingkit.gen.BidWithNotification;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;
import com.facebook.internal.plugin.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class FacebookInGame extends AdViewBase{

    /**
     * Holds the overlay's views; its mLayout stays null until tryRefresh first inflates the
     * layout, and onDestroy sets the holder itself to null.
     */
    public ViewHolder mViewHolder = new ViewHolder();
    public NativeAd mNativeAd;
    /**
     * Set by loadBiddingAd and cleared by biddingNotify or by a plain load result.
     */
    public BidWithNotification mBidResponse = null;
    /**
     * Counts showAd calls since the last bid result; hideAd starts a new load once it reaches
     * AdUtil.mNativeShowCount.
     */
    public int mShowCount = 0;
    /**
     * Set when an ad finishes loading and cleared at the end of tryRefresh, so each loaded ad is
     * bound to the views once.
     */
    public boolean needRefresh = true;


    public FacebookInGame(@NonNull AdInfoData ad, String data) {
        super(ad, data);
    }

    @Override
    public void init(Activity activity, RelativeLayout layout) {
        super.init(activity, layout);
        FacebookHelper.init(activity);
    }

    /**
     * The field is copied and cleared before the thread starts, so a second call for the same bid
     * finds null and sends nothing; the win or loss call runs on a new thread, not the caller's.
     */
    final void biddingNotify(final boolean isWin) {
        try {
            if (mBidResponse != null) {
                final BidWithNotification tmp = mBidResponse;
                mBidResponse = null;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (isWin) {
                            tmp.notifyWin();
                        } else {
                            tmp.notifyLoss();
                        }
                    }
                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void loadNewNativeAd(final boolean requestBid) {
        // Returns at once while mRequestBidding is set, so a request already in flight is not
        // duplicated.
        if (mRequestBidding){
            //正在请求bidding
            return;
        }
        recordBidding();
        BiddingHelper.requestHeaderBidding(mInsActivity, getOriginAdId(), FacebookAdBidFormat.NATIVE,
         new BiddingHelper.BiddingListener() {
            @Override
            public void loadBiddingAd(final String data, final BidWithNotification bidResponse) {
                // The bid price is divided by 100 before use, so a bid of 250 is recorded as 2.5.
                biddingRequestSuccess(data, bidResponse.getPrice() / 100.0);
                mBidResponse = bidResponse;
                mShowCount = 0;
                mRealPrice = bidResponse.getPrice() / 100.0;
                // The NativeAd is created and loaded on the UI thread, even though this callback
                // may arrive on another thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadNewNativeAd_(data, bidResponse.getPayload());
                    }
                });
            }

            @Override
            public void loadNormalAd(final String data) {
                // A plain result carries no price, so mRealPrice is set to -1 instead of a bid
                // value.
                mRealPrice = -1;
                mShowCount = 0;
                biddingRequestNormal(data);
                mBidResponse = null;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadNewNativeAd_(data, null);
                    }
                });
            }

            @Override
            public void onError(String data, int code, String msg) {
                logMessage(NativeAd.class.getName(), code, msg);
                // Pushing the counter one past getTryCacheTimes makes isReady start a new request
                // on its next call while the ad is not ready; with 3 tries the counter becomes 4,
                // and 4 > 3.
                m_currentTryCacheTimes = getTryCacheTimes() + 1;
                isBidding = true;
                mRealPrice = 0;
                biddingRequestError(data);
            }
        });
    }

    final void loadNewNativeAd_(String data, String payload) {
        // The ad is marked not ready first, so isReady reports "false" even when the checks below
        // end the call early.
        mAdReady = "false";
        // Nothing loads without an id, without an activity, or while mLoading shows a load already
        // running.
        if (data == null || mInsActivity == null || mLoading) {
            return;
        }
        recordLoading();
        // The previous ad is unregistered from its views and destroyed before it is replaced, so
        // the old ad does not stay bound to the overlay.
        if (mNativeAd != null) {
            mNativeAd.unregisterView();
            mNativeAd.destroy();
        }
        mNativeAd = new NativeAd(mInsActivity, data);
        final NativeAdBase.NativeAdLoadConfigBuilder builder = mNativeAd.buildLoadAdConfig();
        builder.withAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError error) {
                // After a failure the load is retried after getDelayToNextCache while the counter
                // is within getTryCacheTimes; past that, only isReady starts a new attempt.
                // failedToBiding also reports a loss for any pending bid.
                logMessage(NativeAd.class.getName(), error.getErrorCode(), error.getErrorMessage());
                mAdReady = "false";
                mLoading = false;
                increaseCurrentTryCacheTimes();
                if (m_currentTryCacheTimes <= getTryCacheTimes()) {
                    asynRunOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadNewNativeAd(true);
                        }
                    }, getDelayToNextCache());
                }
                failedToBiding();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                adLoaded(true);
                // adLoaded runs for any ad, but only the current mNativeAd is bound, so a callback
                // from an ad that has since been replaced stops here.
                if (ad != mNativeAd) {
                    return;
                }
                if (mInsActivity != null) {
                    needRefresh = true;
                    tryRefresh();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                adClicked();
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        sendRequestEvent();
        // Only a bid result has a payload; without one the ad is loaded without a bid.
        if (payload != null) {
            builder.withBid(payload);
        }
        mNativeAd.loadAd(builder.build());
    }

    /**
     * Looks up the overlay's child views and lays them out from the JSON that showAd passes in.
     */
    class ViewHolder {
        public RelativeLayout mLayout;
        public MediaView mAdIcon;
        public TextView mAdTitle;
        public TextView mAdBody;
        public MediaView mMediaView;
        public RelativeLayout mAdButton;
        public TextView mCallToAction;
        public RelativeLayout mMediaViewContainer;//fb special
        public AdOptionsView mAdOptionsView;

        private ViewHolder() {}

        /**
         * A view whose id is missing leaves its field null; the helpers below check for null
         * before use.
         */
        private void bindView(RelativeLayout layout) {
            mLayout = layout;
            mAdIcon = (MediaView) layout.findViewById(R.id.in_game_icon);
            mAdTitle = (TextView) layout.findViewById(R.id.in_game_title);
            mAdBody = (TextView) layout.findViewById(R.id.in_game_body);
            mMediaView = (MediaView) layout.findViewById(R.id.in_game_media);
            mAdButton = (RelativeLayout) layout.findViewById(R.id.in_game_button);
            mCallToAction = (TextView) layout.findViewById(R.id.in_game_call);
            mMediaViewContainer = (RelativeLayout) layout.findViewById(R.id.in_game_media_container);
        }

        final void setViewVisibility(View view, int visibility) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }

        /**
         * The options view is built for a particular NativeAd, so on a later refresh it is rebuilt
         * for the current ad in the same parent, with the same layout params, and brought to the
         * front.
         */
        private void replaceOptionsView() {
            if (mAdOptionsView == null || mAdOptionsView.getParent() == null) {
                return;
            }
            ViewGroup container = (ViewGroup) mAdOptionsView.getParent();
            ViewGroup.LayoutParams lp = mAdOptionsView.getLayoutParams();
            container.removeView(mAdOptionsView);
            mAdOptionsView = new AdOptionsView(mInsActivity, mNativeAd, null);
            container.addView(mAdOptionsView, lp);
            mAdOptionsView.bringToFront();
        }

        private void setText(TextView textView, CharSequence text) {
            if (textView != null) {
                textView.setText(text);
            }
        }

        /**
         * Puts the ad options view at the bottom left and a small "AD" label at the bottom right
         * of the media container, both above the media.
         */
        private void addTag(RelativeLayout container) {
            if (container == null) {
                return;
            }

            AdOptionsView adOptionsView = new AdOptionsView(mInsActivity, mNativeAd, null);
            container.addView(adOptionsView);
            mAdOptionsView = adOptionsView;
            adOptionsView.bringToFront();

            TextView tips = new TextView(mInsActivity);
            tips.setText("AD");
            tips.setTextSize(9);
            tips.setTextColor(Color.rgb(255, 255, 255));
            tips.setBackgroundColor(Color.parseColor("#03A89E"));
            container.addView(tips);
            tips.bringToFront();


            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            lp1.leftMargin = 0;
            adOptionsView.setLayoutParams(lp1);

            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            tips.setLayoutParams(lp2);
        }

        //刷新
        final void refreshViews(String jsonStr) {
            // A string that is not valid JSON, such as the "none" that showAd uses when no
            // argument is given, hides the whole overlay. A key that is missing hides only its own
            // view, because refreshView catches that error.
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                refreshView("view", jsonObject, mLayout);
                refreshView("icon", jsonObject, mAdIcon);
                refreshView("title", jsonObject, mAdTitle);
                refreshView("body", jsonObject, mAdBody);
                refreshView("media", jsonObject, mMediaViewContainer);
                refreshView("button", jsonObject, mAdButton);
                refreshView("action", jsonObject, mCallToAction);
                // Line limits are applied after layout: the title gets exactly one line and the
                // body at most two.
                if (mAdTitle != null) {
                    mAdTitle.setLines(1);
                }
                if (mAdBody != null) {
                    mAdBody.setMaxLines(2);
                }
            } catch (Exception e) {
                e.printStackTrace();
                setViewVisibility(mLayout, View.GONE);
            }
        }

        //刷新view
        private void refreshView(String key, JSONObject jsonObject, View view) {
            // Missing "w" or "h" means WRAP_CONTENT. For example,
            // {"w":300,"h":100,"bottom":20,"centerH":1} gives a 300 by 100 view at the parent's
            // bottom with a 20 margin, centered horizontally. Any bad value, such as an unparsable
            // color, hides the view through the catch.
            if (view == null || jsonObject == null) {
                return;
            }
            try {
                JSONObject viewJson = jsonObject.getJSONObject(key);
                //防止以前隐藏现在要展示的情况重新展示
                setViewVisibility(view, View.VISIBLE);
                int width = ViewGroup.LayoutParams.WRAP_CONTENT;
                int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                if (viewJson.has("w")) {
                    width = viewJson.getInt("w");
                }
                if (viewJson.has("h")) {
                    height = viewJson.getInt("h");
                }
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                layoutParams.height = height;
                layoutParams.width = width;
                if (viewJson.has("top")) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    layoutParams.topMargin = viewJson.getInt("top");
                }
                if (viewJson.has("left")) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    layoutParams.leftMargin = viewJson.getInt("left");
                }
                if (viewJson.has("right")) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.rightMargin = viewJson.getInt("right");
                }
                if (viewJson.has("bottom")) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.bottomMargin = viewJson.getInt("bottom");
                }
                if (viewJson.has("center")) {
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                }
                if (viewJson.has("centerV")) {
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                }
                if (viewJson.has("centerH")) {
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                }
                // The call-to-action text is always centered in its parent, whatever the JSON
                // says.
                if ("action".equals(key)) {
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                }

                view.setLayoutParams(layoutParams);
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    if (viewJson.has("size")) {
                        textView.setTextSize(viewJson.getInt("size"));
                    }
                    if (viewJson.has("textColor")) {
                        textView.setTextColor(Color.parseColor(viewJson.getString("textColor")));
                    }
                }
                // "color" sets the background of any view type, while "size" and "textColor" apply
                // only to text views.
                if (viewJson.has("color")) {
                    view.setBackgroundColor(Color.parseColor(viewJson.getString("color")));
                }
            } catch (Exception e) {
                setViewVisibility(view, View.GONE);
            }
        }
    }

    /**
     * Binds a new ad only when the overlay does not exist yet or is hidden. An ad that loads while
     * the overlay is showing waits until hideAd calls this again.
     */
    final void tryRefresh() {
        if (mViewHolder.mLayout != null && mViewHolder.mLayout.getVisibility() != View.GONE) {
            //正在展示
            return;
        }

        if (!needRefresh) {
            //不需要刷新
            return;
        }

        if (mNativeAd == null || !mNativeAd.isAdLoaded()) {
            return;
        }

        // On first use the layout is inflated into the base layout and kept GONE; it becomes
        // visible when showAd's refreshViews sets the "view" entry to VISIBLE.
        if (mViewHolder.mLayout == null) {
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(mInsActivity).
                    inflate(R.layout.in_game_layout, null, false);
            mLayout.addView(layout);
            mViewHolder.bindView(layout);
            mViewHolder.setViewVisibility(mViewHolder.mLayout, View.GONE);
            mViewHolder.addTag(mViewHolder.mMediaViewContainer);
        } else {
            mViewHolder.replaceOptionsView();
        }
        mViewHolder.setText(mViewHolder.mAdTitle, mNativeAd.getAdHeadline());
        mViewHolder.setText(mViewHolder.mAdBody, mNativeAd.getAdBodyText());
        mViewHolder.setText(mViewHolder.mCallToAction, mNativeAd.getAdCallToAction());

        mViewHolder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //空的实现以防穿透
            }
        });


        // The click-area mode comes from AdUtil, and AdStorage.pastUser selects the other of its
        // two values.
        int nativeClickType = AdUtil.mNativeClickAreaNew;
        if (AdStorage.pastUser) {
            nativeClickType = AdUtil.mNativeClickAreaOld;
        }

        // the click area mode decides which views respond to taps
        ArrayList<View> clickableViews = new ArrayList<View>(3);
        // Mode 2 registers without an explicit list. Modes 1, 4 and 5 add the title (not in 4) and
        // the body (not in 5), then fall through into 3, which adds the icon, button and media.
        // For example, mode 4 with every view present registers body, icon, button and media. Any
        // other mode registers the button only.
        switch (nativeClickType) {
            case 2:
                mNativeAd.registerViewForInteraction(mViewHolder.mLayout, mViewHolder.mMediaView, mViewHolder.mAdIcon);
                break;
            case 1:
            case 4:
            case 5:
                TextView title = mViewHolder.mAdTitle;
                if (title != null && nativeClickType != 4) {
                    clickableViews.add(title);
                }
                TextView body = mViewHolder.mAdBody;
                if (body != null && nativeClickType != 5) {
                    clickableViews.add(body);
                }
            case 3:
                MediaView icon = mViewHolder.mAdIcon;
                if (icon != null) {
                    clickableViews.add(icon);
                }
                RelativeLayout button = mViewHolder.mAdButton;
                if (button != null) {
                    clickableViews.add(button);
                }
                MediaView mediaView = mViewHolder.mMediaView;
                if (mediaView != null) {
                    clickableViews.add(mediaView);
                }
                mNativeAd.registerViewForInteraction(mViewHolder.mLayout, mViewHolder.mMediaView, mViewHolder.mAdIcon, clickableViews);
                break;
            default:
                RelativeLayout adButton = mViewHolder.mAdButton;
                if (adButton != null) {
                    clickableViews.add(adButton);
                }
                mNativeAd.registerViewForInteraction(mViewHolder.mLayout, mViewHolder.mMediaView, mViewHolder.mAdIcon, clickableViews);
        }
        // Cleared only after registration, so a call that returned early still leaves the ad
        // waiting to be bound.
        needRefresh = false;
    }

    ////////////////////////////////////////////////////////////////
    //////////////////// overridden methods ////////////////////////
    ////////////////////////////////////////////////////////////////

    @Override
    public String isReady() {
        // Once the retries are used up and the ad is still not ready, each isReady call starts a
        // new bid request on the UI thread.
        if (mAdReady.equals("false") && m_currentTryCacheTimes > getTryCacheTimes()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadNewNativeAd(true);
                }
            });
        }
        return mAdReady;
    }

    @Override
    public void hideAd() {
        // The overlay is hidden before tryRefresh so that an ad loaded during display can now be
        // bound. A reload starts once the show count reaches the limit; with a limit of 3, the
        // hide after the third show triggers it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mViewHolder.setViewVisibility(mViewHolder.mLayout, View.GONE);
                tryRefresh();
                if (mShowCount < AdUtil.mNativeShowCount) {
                    return;
                }
                loadNewNativeAd(true);
            }
        });
    }

    @Override
    public void showAd(final Object[] objects) {
        super.showAd(objects);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With no ad yet, a show starts a load instead. Otherwise objects[0] is the layout
                // JSON, and the win is reported only on the first show of a bid because
                // biddingNotify clears it.
                if (mNativeAd == null) {
                    loadNewNativeAd(true);
                } else {
                    String strType = "none";
                    if (objects != null && objects.length > 0) {
                        strType = String.valueOf(objects[0]);
                    }
                    mViewHolder.refreshViews(strType);
                    biddingNotify(true);
                    mShowCount++;
                }
            }
        });
    }

    @Override
    public void failedToBiding() {
        // Reports a loss for the pending bid, if one is still held.
        biddingNotify(false);
    }

    @Override
    public void onDestroy() {
        // Errors from destroy are swallowed so that the helper and base-class teardown still run.
        try {
            if (mNativeAd != null) {
                mNativeAd.destroy();
                mNativeAd = null;
            }
        } catch (Exception e) {
        }
        mViewHolder = null;
        FacebookHelper.destroy();
        super.onDestroy();
    }
}
