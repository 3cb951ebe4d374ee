/*
 * Shows a native ad from Google Mobile Ads inside a game screen and lays it out from a JSON spec
 * the caller passes on each show. loadNewNativeAd builds one AdLoader lazily and requests ads.
 * Each loaded ad is held in mNativeAd and bound into the inflated ad view by tryRefresh, which
 * rebinds only while that view is absent or hidden, so a visible ad is not swapped under the user.
 * showAd positions and styles the child views through ViewHolder.refreshViews and counts shows.
 * hideAd hides the view, binds any waiting ad, and requests a fresh one once the show count
 * reaches AdUtil.mNativeShowCount.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.evreNix.utils.AdUtil;
import com.facebook.internal.plugin.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.json.JSONObject;

public class AdmobInGame extends AdViewBase {
    /**
     * Latest loaded ad; it differs from mBoundAd when it arrived while the ad view was visible and
     * is waiting for the next tryRefresh.
     */
    public UnifiedNativeAd mNativeAd;
    public RelativeLayout mNativeLayout;
    public AdLoader mAdLoader;
    public ViewHolder mViewHolder = new ViewHolder();
    /**
     * Number of showAd calls since the last ad loaded; reset to 0 on each load and compared with
     * AdUtil.mNativeShowCount in hideAd to decide when to fetch a new ad.
     */
    public int mShowCount = 0;
    /**
     * Holds the child views of the inflated ad view; mLayout stays null until tryRefresh inflates
     * and binds the layout, and the setters here skip null views.
     */
    class ViewHolder{
        public UnifiedNativeAdView mLayout;
        public ImageView mAdIcon;
        public TextView mAdTitle, mAdBody, mCallToAction;
        public MediaView mMediaView;
        public RelativeLayout mAdButton, mMediaViewContainer;

        private ViewHolder() {}

        /**
         * Looks up the child views and registers them as the headline, body, icon, media and
         * call-to-action assets, so the SDK tracks them once setNativeAd is called.
         */
        private void bindView(UnifiedNativeAdView parentView) {
            mLayout = parentView;
            mAdIcon = parentView.findViewById(R.id.in_game_icon);
            mAdTitle = parentView.findViewById(R.id.in_game_title);
            mAdBody = parentView.findViewById(R.id.in_game_body);
            mMediaView = parentView.findViewById(R.id.in_game_media);
            mAdButton = parentView.findViewById(R.id.in_game_button);
            mCallToAction = parentView.findViewById(R.id.in_game_call);
            mMediaViewContainer = parentView.findViewById(R.id.in_game_media_container);
            parentView.setCallToActionView(mCallToAction);
            parentView.setHeadlineView(mAdTitle);
            parentView.setBodyView(mAdBody);
            parentView.setIconView(mAdIcon);
            parentView.setMediaView(mMediaView);
        }

        private void setText(TextView textView, CharSequence text) {
            if (textView == null) return;

            textView.setText(text);
        }

        public void setIconView(ImageView adIcon, Drawable drawable) {
            if (adIcon != null){
                adIcon.setImageDrawable(drawable);
            }
        }

        final void setViewVisibility(View view, int visibility) {
            if (view != null){
                view.setVisibility(visibility);
            }
        }

        /**
         * Applies one entry of the layout spec to a view. A missing key or malformed value throws,
         * and the catch hides the view, so any part the spec leaves out is hidden. For example
         * {"title":{"w":300,"top":10,"size":14}} makes the title 300 px wide with wrap-content
         * height, pinned to the parent top with a 10 px margin, at text size 14 sp.
         */
        private void refreshView(String viewName, JSONObject jsonObject, View view) {
            if (view == null || jsonObject == null) return;
            try{
                JSONObject obj = jsonObject.getJSONObject(viewName);
                setViewVisibility(view, View.VISIBLE);
                // -2 equals WRAP_CONTENT, the size used when w or h is absent.
                int width = -2, height = -2;
                if (obj.has("w")) width = obj.getInt("w");
                if (obj.has("h")) height = obj.getInt("h");
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
                lp.height = height;
                lp.width = width;
                // Each edge key present both pins the view to that parent edge and uses its value
                // as the margin on that side.
                if (obj.has("top")){
                    lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    lp.topMargin = obj.getInt("top");
                };
                if (obj.has("left")){
                    lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    lp.leftMargin = obj.getInt("left");
                };
                if (obj.has("right")){
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    lp.rightMargin = obj.getInt("right");
                };
                if (obj.has("bottom")){
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    lp.bottomMargin = obj.getInt("bottom");
                };
                if (obj.has("center")) lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                if (obj.has("centerV")) lp.addRule(RelativeLayout.CENTER_VERTICAL);
                if (obj.has("centerH")) lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                // The call-to-action text is always centred in its parent, whatever the spec says.
                if ("action".equals(viewName)) lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                view.setLayoutParams(lp);

                // Text size and colour apply only to TextView entries; colours go through
                // Color.parseColor, so a string it rejects throws and hides the view.
                if (view instanceof TextView){
                    TextView tv = (TextView) view;
                    if (obj.has("size")) tv.setTextSize(obj.getInt("size"));
                    if (obj.has("textColor")) tv.setTextColor(Color.parseColor(obj.getString("textColor")));
                }

                if (obj.has("color")){
                    view.setBackgroundColor(Color.parseColor(obj.getString("color")));
                }
            } catch (Exception e){
                setViewVisibility(view, View.GONE);
            }
        }

        /**
         * Parses the caller's spec and lays out every child view; text that is not a JSON object
         * throws here and hides the whole ad view.
         */
        final void refreshViews(String text){
            try{
                JSONObject jsonObject = new JSONObject(text);
                // The whole ad view becomes visible only when the spec has a "view" entry; without
                // it refreshView hides it.
                refreshView("view", jsonObject, mLayout);
                refreshView("icon", jsonObject, mAdIcon);
                refreshView("title", jsonObject, mAdTitle);
                refreshView("body", jsonObject, mAdBody);
                refreshView("media", jsonObject, mMediaViewContainer);
                refreshView("button", jsonObject, mAdButton);
                refreshView("action", jsonObject, mCallToAction);
                // Title and body line limits are applied after the spec, so the spec cannot change
                // them.
                if (mAdTitle != null) mAdTitle.setLines(1);
                if (mAdBody != null) mAdBody.setMaxLines(2);
            } catch (Exception e){
                e.printStackTrace();
                setViewVisibility(mLayout, View.GONE);
            }
        }

        /**
         * Re-registers the media view before each setNativeAd call in tryRefresh.
         */
        private void setMediaView() {
            mLayout.setMediaView(mMediaView);
        }
    }

    public AdmobInGame(@NonNull AdInfoData adInfoData, String planName) {
        super(adInfoData, planName);
    }

    @Override
    public void init(final Activity insActivity, final RelativeLayout bannerLayout) {
        super.init(insActivity, bannerLayout);
        AdmobHelper.init(insActivity, getAdId());
    }

    @Override
    public String isReady(){
        // Once the failure counter has passed the retry limit, onAdFailedToLoad schedules no more
        // retries, so polling readiness is what restarts loading.
        if (mAdReady.equals("false") && (m_currentTryCacheTimes > getTryCacheTimes())){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadNewNativeAd();
                }
            });
        }
        return mAdReady;
    }

    /**
     * Builds the AdLoader on first use and reuses it afterwards; a request is sent only while no
     * earlier load is in progress, so repeated calls during loading do nothing. Returns at once if
     * init has not supplied an activity.
     */
    final void loadNewNativeAd(){
        if (mInsActivity == null) return;
        if (mAdLoader == null){
            mAdLoader = new AdLoader.Builder(mInsActivity, getAdId()).withNativeAdOptions(
                    new com.google.android.gms.ads.formats.NativeAdOptions.Builder().setAdChoicesPlacement(
                            com.google.android.gms.ads.formats.NativeAdOptions.ADCHOICES_TOP_RIGHT).build())
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            if (mInsActivity == null) return;
                            mShowCount = 0;
                            adLoaded(true);
                            // The previous ad is destroyed only if it was never bound to the view;
                            // a bound ad stays alive until tryRefresh replaces it or onDestroy
                            // runs.
                            if (mNativeAd != null && mNativeAd != mBoundAd) mNativeAd.destroy();
                            mNativeAd = unifiedNativeAd;
                            // Marks the new ad for binding; tryRefresh binds it now if the ad view
                            // is absent or hidden, otherwise on the next hideAd.
                            needRefresh = true;
                            tryRefresh();
                        }
                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError errorCode) {
                            logMessage(UnifiedNativeAdView.class.getName(), errorCode.getCode(), errorCode.getMessage());
                            mAdReady = "false";
                            increaseCurrentTryCacheTimes();
                            // Retries after getDelayToNextCache while the failure counter is
                            // within getTryCacheTimes; beyond that, isReady takes over.
                            if (m_currentTryCacheTimes <= getTryCacheTimes()){
                                asynRunOnUiThreadDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadNewNativeAd();
                                    }
                                }, getDelayToNextCache());
                            }
                        }

                        @Override
                        public void onAdLeftApplication() {
                            super.onAdLeftApplication();
                            // Leaving the app from the ad is what gets reported to the base class
                            // as a click.
                            adClicked();
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                        }
                    }).build();
        }
        if (!mAdLoader.isLoading()){
            sendRequestEvent();
            mAdLoader.loadAd(AdmobHelper.getBuilder().build());
        }
    }

    /**
     * Set when a newly loaded ad has not yet been bound; cleared by tryRefresh after binding.
     */
    public boolean needRefresh = true;
    /**
     * Ad currently bound to the ad view, kept apart from mNativeAd so the displayed ad is not
     * destroyed while a newer one waits.
     */
    private UnifiedNativeAd mBoundAd;
    final void tryRefresh() {
        // Only refresh while the ad view is missing or hidden
        if (mViewHolder.mLayout == null || mViewHolder.mLayout.getVisibility() == View.GONE);
        else return;
        if (mNativeAd == null) return;
        if (!needRefresh){
            return;
        }

        // The first refresh inflates the ad layout into the base container and leaves it hidden;
        // showAd with a valid spec makes it visible.
        if (mViewHolder.mLayout == null){
            UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(mInsActivity)
                    .inflate(R.layout.ad_unit_admob_ingame, null, false);
            mLayout.addView(adView);
            mViewHolder.bindView(adView);
            mViewHolder.setViewVisibility(mViewHolder.mLayout, View.GONE);
        }

        mViewHolder.setText(mViewHolder.mAdTitle, mNativeAd.getHeadline());
        mViewHolder.setText(mViewHolder.mAdBody, mNativeAd.getBody());
        mViewHolder.setText(mViewHolder.mCallToAction, mNativeAd.getCallToAction());
        if (mNativeAd.getIcon() != null)
        {
            mViewHolder.setIconView(mViewHolder.mAdIcon, mNativeAd.getIcon().getDrawable());
        }
        mViewHolder.setMediaView();
        mViewHolder.mLayout.setNativeAd(mNativeAd);
        // Destroys the ad that was displayed before, now that the view holds the new one.
        if (mBoundAd != null && mBoundAd != mNativeAd) mBoundAd.destroy();
        mBoundAd = mNativeAd;
        mViewHolder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        needRefresh = false;
    }

    @Override
    public void showAd(final Object[] objects) {
        super.showAd(objects);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    // The first showAd also starts the first ad request.
                    if (mAdLoader == null){
                        loadNewNativeAd();
                    }

                    // Without an argument the spec is "none", which fails to parse and so hides
                    // the ad view.
                    String text = "none";
                    if (objects != null && objects.length > 0){
                        text = String.valueOf(objects[0]);
                    }
                    mViewHolder.refreshViews(text);

                    // Counted even when the spec hid the view, since refreshViews catches its own
                    // errors.
                    mShowCount ++;
                }catch (Exception e){}
            }
        });
    }

    @Override
    public void onDestroy() {
        // The bound ad is destroyed only when it is a different object from mNativeAd, so one ad
        // is not destroyed twice.
        if (mBoundAd != null && mBoundAd != mNativeAd) mBoundAd.destroy();
        mBoundAd = null;
        if (mNativeAd != null){
            mNativeAd.destroy();
            mNativeAd = null;
        }

        AdmobHelper.destroy();
        super.onDestroy();
    }

    @Override
    public void hideAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hiding first lets tryRefresh bind a waiting ad, which needs the view gone; a new
                // ad is requested only after the current one has been shown at least
                // AdUtil.mNativeShowCount times.
                mViewHolder.setViewVisibility(mViewHolder.mLayout, View.GONE);
                tryRefresh();
                if (mShowCount < AdUtil.mNativeShowCount) return;
                loadNewNativeAd();
            }
        });
    }
}
