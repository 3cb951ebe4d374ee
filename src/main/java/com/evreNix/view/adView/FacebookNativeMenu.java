/*
 * Shows a Facebook Audience Network native ad in a menu container, using two holders: one is bound
 * to the view and the other preloads. Each holder asks BiddingHelper for a header bid, then loads
 * a NativeAd with or without the bid payload. When a load finishes, the listener binds the ad to
 * the inflated menu view and swaps the holders if needed. showAd counts displays, and hideAd
 * rotates to the next holder once that count reaches AdUtil.mNativeShowCount. The outer
 * mRequestBidding flag is shared by both holders, so only one bid request runs at a time.
 */
package com.evreNix.view.adView;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evreNix.BiddingHelper;
import com.evreNix.data.AdInfoData;
import com.evreNix.utils.AdStorage;
import com.evreNix.utils.AdUtil;
import com.evreNix.view.widget.MyScrollText;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.biddingkit.gen.BidWithNotification;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;
import com.facebook.internal.plugin.R;

import java.util.ArrayList;

public class FacebookNativeMenu extends AdViewBase {
	public BidWithNotification mBidResponse;
	public RelativeLayout mNativeMenuLayout;
	/**
	 * The holder whose ad is bound to mNativeMenuAdView; mNextNativeHolder is the spare that loads
	 * while this one is shown.
	 */
	public NativeMenuHolder mCurrentNativeHolder;
	public NativeMenuHolder mNextNativeHolder;
	/**
	 * Counts showAd calls since the last bind; updateNativeMenuAdData resets it, and it is
	 * compared with AdUtil.mNativeShowCount to decide rotation.
	 */
	public int mShowCount=0;
    /**
     * Inflated lazily on the first bind and reused for every later ad.
     */
    public View mNativeMenuAdView;
    public boolean mNoFill = false;
	public FacebookNativeMenu(@NonNull AdInfoData adInfoData,String adViewSize){
		super(adInfoData,adViewSize);
	}
	@Override
	public void init(Activity activity, RelativeLayout layout) {
		super.init(activity, layout);
		FacebookHelper.init(activity);
		runOnUiThread(new Runnable() {
		    @Override
		    public void run() {
				mNativeMenuLayout = new RelativeLayout(mInsActivity);
				mNativeMenuLayout.setVisibility(View.GONE);
				mLayout.addView(mNativeMenuLayout);
		    }
	    });
	}
	@Override
	public String isReady() {
		if (mCurrentNativeHolder == null){
		    runOnUiThread(new Runnable() {
		        @Override
		        public void run() {
					mCurrentNativeHolder = new NativeMenuHolder(mHolderListener);
		        }
		    });
			return "false";
		}
		if (mCurrentNativeHolder.isReady() && mShowCount >= AdUtil.mNativeShowCount){
			return "overTimer";
		}
    	return mCurrentNativeHolder.isReady() ? "true" : "false";
	}

    /**
     * Swaps the two holders, so the holder that was just bound as next becomes current.
     */
    final void exchange(){
		NativeMenuHolder temp = mNextNativeHolder;
		mNextNativeHolder = mCurrentNativeHolder;
		mCurrentNativeHolder = temp;
	}

	/**
	 * Restarts the title marquee. Before the first bind mNativeMenuAdView is null, and the
	 * resulting exception is swallowed.
	 */
	final void requestScrollFocus() {
		try{
			((MyScrollText)mNativeMenuAdView.findViewById(R.id.ad_title)).startForHead();
		}catch(Exception ex){

		}
	}

	/**
	 * Binds the holder's ad to the menu view. If a different holder was current, its ad is
	 * destroyed first, because the view is about to be reused.
	 */
	final void updateNativeMenuAdData(NativeMenuHolder holder){
		if (holder == null || holder.getNativeAd() == null || mInsActivity == null){
			return;
		}
		NativeAd mNativeAdView = holder.getNativeAd();
		if (mCurrentNativeHolder != null && mCurrentNativeHolder != holder){
			mCurrentNativeHolder.cleanAd();
		}
		mShowCount = 0;
		if (mNativeMenuAdView == null){
			// Template id 1 selects menu_ad; any other value selects menu_ad_old.
			int layoutId = AdUtil.mNativeMenuTemplateId == 1 ? R.layout.menu_ad : R.layout.menu_ad_old;
			mNativeMenuAdView = LayoutInflater.from(mInsActivity).inflate(layoutId, mNativeMenuLayout, false);
			mNativeMenuLayout.addView(mNativeMenuAdView);
		}
		NativeAdLayout adContainer = (NativeAdLayout) mNativeMenuAdView.findViewById(R.id.native_ad_container);
		TextView adTitle = (MyScrollText)mNativeMenuAdView.findViewById(R.id.ad_title);
		TextView adCta = (TextView)mNativeMenuAdView.findViewById(R.id.ad_cta);
		MediaView mv = (MediaView) mNativeMenuAdView.findViewById(R.id.native_ad_media);
		adTitle.setText(mNativeAdView.getAdHeadline());
		adCta.setText(mNativeAdView.getAdCallToAction());
		//Fix scroll
		{
			adTitle.setSingleLine();
			adTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			adTitle.setHorizontallyScrolling(true);
			adTitle.setMarqueeRepeatLimit(-1);
			adTitle.setFocusable(true);
			adTitle.setFocusableInTouchMode(true);
			requestScrollFocus();
		}
		RelativeLayout clickLayout = (RelativeLayout) mNativeMenuAdView.findViewById(R.id.container);
		// Iterates backwards so that removing a child does not shift indices not yet visited; this
		// drops the AdOptionsView left over from the previous bind.
		for (int i = clickLayout.getChildCount() - 1; i >= 0; i--){
			if (clickLayout.getChildAt(i) instanceof AdOptionsView){
				clickLayout.removeViewAt(i);
			}
		}
		AdOptionsView adOptionsView = new AdOptionsView(mInsActivity, mNativeAdView, adContainer);
		clickLayout.addView(adOptionsView,0);
		adOptionsView.bringToFront();
		mNativeMenuAdView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {

			}
		});
		// Past users take their click-area setting from mMenuClickAreaOld; everyone else uses
		// mMenuClickAreaNew.
		int clickAreaType = AdUtil.mMenuClickAreaNew;
		if (AdStorage.pastUser) {
			clickAreaType = AdUtil.mMenuClickAreaOld;
		}
		ArrayList<View> clickableViews = new ArrayList<>(3);
		// Case 1 registers title, CTA and media; case 2 registers the whole container; cases 3 and
		// 4 register CTA and media; any other value registers the CTA only.
		switch (clickAreaType){
			case 1:
				clickableViews.add(adTitle);
				clickableViews.add(adCta);
				clickableViews.add(mv);
				break;
			case 2:
				clickableViews.add(clickLayout);
				break;
			case 3:
				clickableViews.add(adCta);
				clickableViews.add(mv);
				break;
			case 4:
				clickableViews.add(adCta);
				clickableViews.add(mv);
				break;
			default:
				clickableViews.add(adCta);
				break;
		}
		mNativeAdView.registerViewForInteraction(clickLayout,mv,clickableViews);
	}

	@Override
	public void showAd(Object[] objs) {
		super.showAd(objs);
		runOnUiThread(new Runnable() {
		    @Override
		    public void run() {
				String whereFrom = "none";
				int hiddenType = 0;
				if (objs != null && objs.length > 0){
					hiddenType = (int) objs[0];
					whereFrom = "";
				}
				if (mCurrentNativeHolder == null){
					mCurrentNativeHolder = new NativeMenuHolder(mHolderListener);
				}
				AdUtil.calculateNativeMenuADHidden(mNativeMenuLayout,hiddenType,whereFrom);
				if (!"none".equals(whereFrom)){
					mCurrentNativeHolder.successToBiding();
				}
				mShowCount++;
				requestScrollFocus();
		    }
	    });
	}
	@Override
	public void hideAd() {
	    runOnUiThread(new Runnable() {

		    @Override
		    public void run() {
		    	if (mNativeMenuLayout != null){
		    		if (mNativeMenuLayout.getVisibility() == View.GONE){
		    			return;
					}
		    		mNativeMenuLayout.setVisibility(View.GONE);
				}
				if (mShowCount < AdUtil.mNativeShowCount){
					return;
				}
				if (mNextNativeHolder == null){
					mNextNativeHolder = new NativeMenuHolder(mHolderListener);
				}
				if (mNextNativeHolder.isReady()){
					updateNativeMenuAdData(mNextNativeHolder);
					exchange();
				} else {
					mNextNativeHolder.loadAd(true);
				}
		    }
	    });
	}

	@Override
	public void onUpdateTimer() {
		super.onUpdateTimer();
		if (mCurrentNativeHolder != null){
			mCurrentNativeHolder.onUpdateTimer();
		}
	}

	interface HolderListener{
		void onHolderLoaded(NativeMenuHolder holder);
	}

	/**
	 * One ad slot with its own load state, price and pending bid. The constructor starts a load at
	 * once, so creating a holder always triggers a request.
	 */
	class NativeMenuHolder{
		public NativeAd mNativeAd;
		public HolderListener mListener;
		/**
		 * -1 after a non-bid load, so getPrice falls back to the base price; the bid price divided
		 * by 100 after a bid; 0 after an error or cleanAd.
		 */
		public double mPrice = -1;
		public boolean loading = false;
		public boolean mReady = false;
		public boolean isBidding = false;
		public BidWithNotification mBidResponse = null;
		public long mLoadedTime = System.currentTimeMillis();
		NativeMenuHolder(HolderListener listener){
			mListener = listener;
			loadAd(true);
		}
		/**
		 * Also clears the outer mRequestBidding, so the next loadAd from either holder may request
		 * a bid again.
		 */
		private void cleanAd(){
			mReady = false;
			loading = false;
			FacebookNativeMenu.this.mRequestBidding = false;
			mPrice = 0;
			try{
				if (mNativeAd != null) {
					mNativeAd.unregisterView();
					mNativeAd.destroy();
					mNativeAd = null;
				}
			}catch (Exception ex){

			}
		}
		private void failedToBiding(){
			biddingNotifyLoss();
		}
		private NativeAd getNativeAd(){
			return mNativeAd;
		}
		private double getPrice(){
			return mPrice;
		}
		/**
		 * Clears mBidResponse before starting the thread, so each bid's loss is reported at most
		 * once. The notification runs off the calling thread.
		 */
		final void biddingNotifyLoss(){
			if (mBidResponse != null){
				try{
					final BidWithNotification bidWithNotification = mBidResponse;
					mBidResponse = null;
					new Thread(new Runnable(){
						@Override
						public void run() {
							try{
								bidWithNotification.notifyLoss();
							}catch (Exception ex){
								ex.printStackTrace();
							}
						}
					}).start();
				}catch (Exception ex){
					ex.printStackTrace();
				}
			}
		}
		/**
		 * Polling this also drives retries: once m_currentTryCacheTimes exceeds getTryCacheTimes,
		 * for example 4 against 3, every call schedules a new load.
		 */
		final boolean isReady(){
			if (!mReady){
				if (m_currentTryCacheTimes > getTryCacheTimes()){
					//Retry
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							loadAd(true);
						}
					});
				}
			}
			return mReady;
		}

		/**
		 * A ready ad older than getDiscardTime is reloaded, and the timestamp restarts so the next
		 * reload waits a full period. Nothing happens while a load is in progress.
		 */
		private void onUpdateTimer(){
			if (loading){
				return;
			}
			long now = System.currentTimeMillis();
			if (mReady && now - mLoadedTime > getDiscardTime()){
				loadAd(true);
				mLoadedTime = now;
			}
		}

		/**
		 * Returns at once while any bid request is outstanding. The callback either loads with the
		 * bid payload at price/100 (for example 250 becomes 2.5), loads without a bid at price -1,
		 * or records an error.
		 */
		final void loadAd(boolean useBidding){
			if (mRequestBidding){
				return;
			}
			mRequestBidding = true;
			BiddingHelper.requestHeaderBidding(mInsActivity,getOriginAdId(), FacebookAdBidFormat.NATIVE, new BiddingHelper.BiddingListener() {
				@Override
				public void loadBiddingAd(final String placementId, final BidWithNotification bidResponse) {
					isBidding = true;
					biddingRequestSuccess(placementId,bidResponse.getPrice()/100.0);
					mBidResponse = bidResponse;
					mPrice = bidResponse.getPrice()/100.0;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							loadNewNativeAd(placementId, bidResponse.getPayload());
						}
					});
				}

				@Override
				public void loadNormalAd(final String placementId) {
					mPrice = -1;
					biddingRequestNormal(placementId);
					mBidResponse = null;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							loadNewNativeAd(placementId,null);
						}
					});
				}

				@Override
				public void onError(String adPlacementId, int errorCode, String message) {
					//Log error
					logMessage(NativeAd.class.getName(), errorCode, message);
					// Pushing the count past the limit means the next isReady poll issues a fresh
					// request.
					m_currentTryCacheTimes = getTryCacheTimes() + 1;
					isBidding = true;
					biddingRequestError(adPlacementId);
					mPrice = 0;
				}
			});
		}

		/**
		 * Ignored while a load is in progress or without a placement id. Any previous NativeAd is
		 * destroyed before a new one is created for the placement.
		 */
		final void loadNewNativeAd(String adPlacementId,String payload){
			if (mInsActivity == null || adPlacementId == null || loading){
				return;
			}
			mReady = false;
			try{
				if (mNativeAd != null) {
					mNativeAd.unregisterView();
					mNativeAd.destroy();
				}
			}catch (Exception ex){

			}
			mNativeAd = new NativeAd(mInsActivity, adPlacementId);
			NativeAdBase.NativeAdLoadConfigBuilder nativeAdLoadConfigBuilder = mNativeAd.buildLoadAdConfig()
					.withAdListener(new NativeAdListener() {
						@Override
						public void onError(Ad ad, AdError error) {
							// Ad error callback
							//Log error
							logMessage(NativeAd.class.getName(), error.getErrorCode(), error.getErrorMessage());
							loading = false;
							mReady = false;
							biddingNotifyLoss();
							// Failed loads are retried after getDelayToNextCache while the count
							// stays within getTryCacheTimes; past that, only isReady restarts
							// loading.
							increaseCurrentTryCacheTimes();
							if (m_currentTryCacheTimes <= getTryCacheTimes()){
								asynRunOnUiThreadDelayed(new Runnable() {
									@Override
									public void run() {
											loadAd(true);
									}
								},getDelayToNextCache());
							}
						}
						@Override
						public void onAdLoaded(Ad ad) {
							// A successful load resets the retry count and hands the holder to the
							// listener, which may bind it.
							adLoaded(true);
							mLoadedTime = System.currentTimeMillis();
							resetCurrentTryCacheTimes();
							mReady = true;
							loading = false;
							if (mListener != null){
								mListener.onHolderLoaded(NativeMenuHolder.this);
							}
						}
						@Override
						public void onAdClicked(Ad ad) {
							// Ad clicked callback
							adClicked();
						}
						@Override
						public void onLoggingImpression(Ad ad) {
						}
						@Override
						public void onMediaDownloaded(Ad ad) {

						}
					});
			sendRequestEvent();
			// A bid payload makes the request serve the bid; without it, a normal waterfall load
			// is made.
			if (payload != null){
				nativeAdLoadConfigBuilder.withBid(payload);
			}
			mNativeAd.loadAd(nativeAdLoadConfigBuilder.build());
			// Set only after loadAd is issued; onError or onAdLoaded clears it.
			loading = true;
		}

		/**
		 * Mirrors biddingNotifyLoss but reports a win; it runs from showAd when that call has
		 * arguments.
		 */
		final void successToBiding(){
			if (mBidResponse != null){
				try{
					final BidWithNotification bidWithNotification = mBidResponse;
					mBidResponse = null;
					new Thread(new Runnable(){
						@Override
						public void run() {
							try{
								bidWithNotification.notifyWin();
							}catch (Exception ex){
								ex.printStackTrace();
							}
						}
					}).start();
				}catch (Exception ex){
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * Binds a loaded holder if it is current, or if it is the spare and the menu is hidden; in the
	 * second case the holders are then swapped. A spare that loads while the menu is visible waits
	 * for hideAd.
	 */
	public HolderListener mHolderListener = new HolderListener() {
		@Override
		public void onHolderLoaded(NativeMenuHolder holder) {
			if (mCurrentNativeHolder == holder || mNativeMenuLayout.getVisibility() == View.GONE){
				updateNativeMenuAdData(holder);
				if (mCurrentNativeHolder != holder){
					exchange();
				}
			}
		}
	};

	@Override
	public boolean isBidding() {
		return mCurrentNativeHolder != null ? mCurrentNativeHolder.isBidding : false;
	}

	@Override
	public double getPrice() {
		if (mCurrentNativeHolder != null){
			return mCurrentNativeHolder.getPrice() >= 0 ? mCurrentNativeHolder.getPrice(): super.getPrice();
		}
		return 0;
	}

	@Override
	public void failedToBiding() {
		if (mCurrentNativeHolder != null){
			mCurrentNativeHolder.failedToBiding();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		FacebookHelper.destroy();
	}
}
