package com.evreNix;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evreNix.data.AdInfoData;
import com.evreNix.data.AdTemplateInfo;
import com.evreNix.listener.OnCallbackListener;
import com.evreNix.model.AdDataModel;
import com.evreNix.model.AdViewModel;
import com.evreNix.utils.AdStorage;
import com.evreNix.utils.AdTypes;
import com.evreNix.utils.AdUtil;
import com.evreNix.utils.RewardVideoEnum;
import com.evreNix.view.adView.AdViewBase;
import com.adListener.BannerAdListener;
import com.adListener.ConfigConstantListener;
import com.adListener.RewardedVideoListener;
import com.custom.policy.Policy;
import com.google.android.gms.ads.AdSize;
import com.plugin.analytics.AnalyticsControl;
import com.calbetor.lib.base.NetWorkHelper;
import com.calbetor.lib.base.NetWorkListener;
import com.calbetor.lib.base.SharedPreferencesUtils;
import com.calbetor.lib.base.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class AdManager {
    public static Activity mActivity = null;

    // here is ad model for ad data cache
	public static AdDataModel mDataModel = null;
	
	public static AdViewModel mViewModel = null;

	public static RelativeLayout mLayout = null;

	// banner status
	public static AdViewBase mBannerView = null;
	public static boolean mBannerShowing = false;
	public static String mBannerPos = null;
	public static int mBannerSpendTime = 0;

	public static AdViewBase mNativeBannerView = null;
	public static boolean mNativeBannerShowing = false;
	public static String mNativeBannerPos = null;
	public static int mNativeBannerSpendTime = 0;
	
	// reward video callback
	public static RewardedVideoListener mRewardVideoListener = null;
	public static BannerAdListener mBannerListener = null;

	public static ConfigConstantListener mConstantListener;
	public static OnCallbackListener mOnCallbackListener;

	public static boolean mInited = false;
	public static boolean mRequesting = false;
	public static boolean mStarted = false;

	public static boolean mUseTestServer = false;

	//------------banner extension interface------------

	public static void bannerLoaded(String retCode) {
		if(retCode == null || mBannerListener == null)
			return;
		if("true".equals(retCode)) {
			mBannerListener.adLoadSuccess();
		} else if("false".equals(retCode)){
			mBannerListener.adLoadFailed();
		}
	}

	//-----------reward video extension interface ------------

	/**
	 * parameter must be one of (Ready, Completed, Failed)
	 */
	public static void rewardVideoNotice(RewardVideoEnum note) {
		if(mRewardVideoListener == null)
			return;
		switch (note) {
			case READY:
				mRewardVideoListener.rewardedVideoReady();
				break;
			case COMPLETED:
				mRewardVideoListener.rewaredVideoCompleted();
				AdUtil.sendAdEvent(mActivity, "RewardVideoPlayed");
				break;
			case FAILED:
				mRewardVideoListener.rewardVideoFailed();
				break;
		}
	}
	
	public static ArrayList<Integer> checkRewardReadyAds_() {
		ArrayList<Integer> status = new ArrayList<Integer>();
		if(mViewModel == null)
			return status;
		List<AdViewBase> list = mViewModel.getAdViewMap("rewardvideo");
		if(list.size() > 1) {
			// highest dynamic price first
			Collections.sort(list, new Comparator<AdViewBase>() {
				public int compare(AdViewBase o1, AdViewBase o2) {
					return Double.compare(o2.getDynamicPrice(), o1.getDynamicPrice());
				}
			});
		}
		int length = list.size();
		for(int i=0; i< length; ++i) {
			String isReady = list.get(i).isReady();
			if("true".equals(isReady)) {
				status.add(1);
			} else {
				status.add(0);
			}
		}
		return status;
	}
	
	public static int getBannerHeight() {
		if(mActivity == null)
			return 0;
        WindowManager wm = mActivity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        
        Resources resources = mActivity.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float density = metrics.density;
        
        int screenWidth = (int)(display.getWidth() / density);
        int screenHeight = (int)(display.getHeight() / density);
        int sw = Math.min(screenWidth, screenHeight);

		float height = 0.0f;
		if(!AdUtil.isAdaptiveBanner) {
			height = 50;
		} else {
			AdSize adSize = AdSize.getLandscapeAnchoredAdaptiveBannerAdSize(mActivity, sw);
			height = Math.max(adSize.getHeight(), 50);
		}
		return (int) (height * density);
	}
	
	//------------banner extension interface------------

	public static void showBottomADBanner_(String pos, boolean stack) {
		if(stack && mViewModel != null) {
			Object[] array = new Object[1];
			array[0] = pos;
			AdViewBase viewBase = getRandomAdInfo_("banner");
			mViewModel.showAdWithStack("banner", viewBase, array);
		} else {
			mBannerPos = pos;
			mBannerShowing = true;
			randomBannerAdInfo();
		}
	}
	
	public static void hiddenBottomADBanner_(boolean stack) {
		if(stack && mViewModel != null) {
			mViewModel.hideAdWithStack("banner");
		} else {
			mBannerShowing = false;
			if(mBannerView != null) {
				mBannerView.hideAd();
				mBannerView = null;
			}
		}
	}

	public static void showNativeADBanner_(String pos, boolean stack) {
		if(stack && mViewModel != null) {
			Object[] array = new Object[1];
			array[0] = pos;
			AdViewBase viewBase = getRandomAdInfo_("native");
			mViewModel.showAdWithStack("native", viewBase, array);
		} else {
			mNativeBannerPos = pos;
			mNativeBannerShowing = true;
			randomNativeAdInfo();
		}
	}

	public static void hiddenNativeADBanner_(boolean stack) {
		if(stack && mViewModel != null) {
			mViewModel.hideAdWithStack("native");
		} else {
			mNativeBannerShowing = false;
			if(mNativeBannerView != null) {
				mNativeBannerView.hideAd();
				mNativeBannerView = null;
			}
		}
	}

	public static void showNativeMenuAd_(Object[] params) {
		String type = AdTypes.getAdType("native_menu");
		if(mDataModel == null || mViewModel == null)
			return;
		if(!"native_menu".equals(type))
			return;
		AdViewBase viewBase = getRandomAdInfo_("native_menu");
		if(viewBase == null)
			return;
		if(!mDataModel.canShowNativeMenu()) {
			return;
		}
		mViewModel.showAdWithStack(type, viewBase, params);
	}

	public static void hiddenNativeMenuAd_() {
		if(mViewModel != null) {
			mViewModel.hideAdWithStack("native_menu");
		}
	}

	public static void showInGameAD_(String pos) {
		if(mViewModel != null) {
			Object[] array = new Object[1];
			array[0] = pos;
			AdViewBase viewBase = getRandomAdInfo_("ingame");
			mViewModel.showAdWithStack("ingame", viewBase, array);
		}
	}
	
	public static void hiddenInGameAD_() {
		if(mViewModel != null) {
			mViewModel.hideAdWithStack("ingame");
		}
	}

	public static void hiddenAllAds_() {
		if(mViewModel != null) {
			mViewModel.hiddenAllAds();
		}
	}
	
	public static AdViewModel getViewModel() {
		return mViewModel;
	}
	
	public static AdTemplateInfo getRandomTemplateInfo() {
		if(mDataModel == null)
			return new AdTemplateInfo();
		return mDataModel.getRandomTemplateInfo();
	}
	
	//--------------banner extension interface------------
	
	//----------interstitial and video extension interface------------------

	/**
	 * Show interstitial(may be video interstitial) AD
	 */
	public static boolean showInterstitialADWithAdScene_(String type, int count, int time, String scene) {
		Bundle params = new Bundle();
		params.putString("type", "a1");
		params.putString("sdk_ad_scene", scene);
		params.putString("sdk_ad_type", "a1");
		AnalyticsControl.sendThinkingDataEvent("tf_needShow",params);
		String key = AdTypes.getAdType(type);
		if(mDataModel == null || mViewModel == null)
			return false;
		if(!"interstitial".equals(key))
			return false;	// error ad type
		AdViewBase viewBase = getRandomAdInfo_(type);
		if(viewBase == null)
			return false;
		if(!mDataModel.canShowInterstitial(type, count, time))
			return false;
		AdViewBase videoBase = getRandomAdInfo_("interstitialvideo");
		if(videoBase != null && mDataModel.canShowVideo()) {
			mDataModel.resetInterstitialDisplayNum();
			videoBase.setScene(scene);
			videoBase.adPreShowed();
			videoBase.showAd(null);
			return true;
		} else {
			loadAd_("interstitialvideo"); // load video interstitial
		}
		viewBase.setScene(scene);
		viewBase.adPreShowed();
		viewBase.showAd(null);
		return true;
	}

	/**
	 * Show interstitial(may be video interstitial) AD
	 */
	public static boolean showInterstitialADWithAdScene_(String scene) {
		return showInterstitialADWithAdScene_("interstitial", -1, -1, scene);
	}

	/*
		Use to check interstitial ad is available
	*/
	public static boolean isInterstitialReady_() {
		return isAdReady_("interstitial");
	}

	// for native
	public static boolean isNativeBannerReady_() {
		return isAdReady_("native");
	}

	public static boolean isNativeMenuReady_() {
		return isAdReady_("native_menu");
	}

	public static boolean isInGameReady_() { return isAdReady_("ingame"); }

	public static boolean isOpenAdReady_() {
		return isAdReady_("open");
	}

	public static boolean showOpenAdWithAdScene_(String type, String scene) {
		Bundle params = new Bundle();
		params.putString("type", "a8");
		params.putString("sdk_ad_scene", scene);
		params.putString("sdk_ad_type", "a8");
		AnalyticsControl.sendThinkingDataEvent("tf_needShow",params);
		AdViewBase viewBase = getRandomAdInfo_(type);
		if(viewBase == null)
			return false;
		viewBase.setScene(scene);
		viewBase.adPreShowed();
		viewBase.showAd(null);
		return true;
	}

	public static boolean showOpenAdWithAdScene_(String scene) {
		return showOpenAdWithAdScene_("open", scene);
	}

	/**
	 * Show interstitial(may be video interstitial) AD
	 */
	public static boolean showInterstitialAD_() {
		return showInterstitialAD_("interstitial",-1, -1);
	}

	public static boolean showOpenAd_() {
		return showOpenAd_("open");
	}

	public static boolean showOpenAd_(String type) {
		return showOpenAdWithAdScene_(type, "unknown");
	}

	public static boolean showInterstitialAD_(String type, int count, int time) {
		return showInterstitialADWithAdScene_(type, count, time, "unknown");
	}

	/*
		Use to check reward video ad is available
	*/
	public static boolean isRewardVideoReady_() {
		return isAdReady_("rewardvideo");
	}
	
	public static boolean isBannerReady_() {
		return isAdReady_("banner");
	}

	/*
		Use for load reward video ad
	*/
	public static void loadRewardVideo_() {
		loadAd_("rewardvideo");
	}

	public static boolean showRewardVideoWithAdScene_(String type, String scene) {
		Bundle params = new Bundle();
		params.putString("type", "a5");
		params.putString("sdk_ad_scene", scene);
		params.putString("sdk_ad_type", "a5");
		AnalyticsControl.sendThinkingDataEvent("tf_needShow",params);
		if(!"rewardvideo".equals(AdTypes.getAdType(type))) {
			rewardVideoNotice(RewardVideoEnum.FAILED);
			return false;
		}
		AdViewBase viewBase = getRandomAdInfo_(type);
		if(viewBase != null) {
			viewBase.setScene(scene);
			viewBase.adPreShowed();
			viewBase.showAd(null);
			return true;
		}
		rewardVideoNotice(RewardVideoEnum.FAILED);
		return false;
	}

	public static boolean showRewardVideoWithAdScene_(String scene) {
		return showRewardVideoWithAdScene_("rewardvideo", scene);
	}

	/*
		Show reward video
	*/
	public static boolean showRewardVideo_() {
		return showRewardVideo_("rewardvideo");
	}

	public static boolean showRewardVideo_(String rewardAdGroupId) {
		return showRewardVideoWithAdScene_(rewardAdGroupId, "unknown");
	}


	public static boolean isAdReady_(String adKey) {
		if(mViewModel == null) {
			loadAd_(adKey);
			return false;
		}else{
			boolean isReady = mViewModel.isAdReady(adKey);
			if(!isReady) {
				loadAd_(adKey);
			}
			return isReady;
		}
	}

	//------------Common extension interface ------------

	/*
		When testDevice get by log, can set it as test device to check ad load status.
	 */
	public static void setTestDevice_(String device1, String device2) {
		AdUtil.setDebug(device1, device2);
	}

	/*
		Listener notified when config constants are received from server.
	 */
	public static void setConfigConstantListener_(ConfigConstantListener listener) {
		mConstantListener = listener;
	}

	public static void setDebugConfigConstantListener_(OnCallbackListener listener) {
		mOnCallbackListener = listener;
	}

	public static String getConfigConstant_() {
		if(mDataModel == null)
			return "";
		return mDataModel.getConfigConstant();
	}

	public static void setRewardedAdListener_(RewardedVideoListener listener) {
		mRewardVideoListener = listener;
	}

	public static void init_(Activity activity, RelativeLayout layout, boolean hasSmallBanner, BannerAdListener listener) {
		if(mInited || activity == null)
			return;
		mInited = true;
		mActivity = activity;
		mLayout = new RelativeLayout(mActivity);
		activity.addContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// create data model
		mDataModel = new AdDataModel(mActivity);
		// create view model
		mViewModel = new AdViewModel();
		// read cache data
		AdStorage.readStorage(mActivity);
		// init timer
		TimerManager.init();
		mBannerListener = listener;
		AdUtil.setSmallBannerEnable(hasSmallBanner);
		mDataModel.loadConfig(true);
		createAdView(true);
	}

	public static void start_() {
		if(!mInited || mStarted) return;
		mStarted = true;
		// apply http post request
		applyHttpRequest();
		// register timer
		TimerManager.registerTimer(new TimerAbstract() {
			@Override
			public void onUpdateTimer() {
				AdManager.onUpdateTimer();
				if(AdStorage.userPlayingTime < Integer.MAX_VALUE) {
					AdStorage.userPlayingTime += 1;
					int value = AdStorage.userPlayingTime;
					boolean pastUser = AdStorage.pastUser;
					if(!pastUser && value >= AdUtil.mChangeAdTime ) {
						AdStorage.pastUser = true;
					}
				}
			}
		});
	}
	
	public static void applyHttpRequest() {
		if(mRequesting)
			return;
		mRequesting = true;
		String urlStr = Tools.getConfigUrl(mActivity, "url_ad");
		if(mUseTestServer) {
			urlStr = Tools.getConfigUrl(mActivity, "url_ad_debug");
		}
		urlStr = NetWorkHelper.log1(urlStr);
		NetWorkHelper.makeHttpPostRequest(mActivity, urlStr, null, new NetWorkListener() {
			@Override
			public void onRequestSuccess(String respone) {
				mRequesting = false;
				try {
					JSONObject obj = new JSONObject(respone);
					JSONObject dataObj = obj.getJSONObject(NetWorkHelper.log1(""));
					JSONObject constObj = obj.getJSONObject(NetWorkHelper.log1(""));
					String templateStr = obj.getString(NetWorkHelper.log1(""));
					if(mDataModel!=null){
						mDataModel.parseData(dataObj,false);
						mDataModel.parseConfigConstant(constObj);
						mDataModel.parseNativeAdTemplateData(templateStr);
						mDataModel.parseConfig(obj);
						mDataModel.saveData(respone);
					}
					createAdView();
				} catch (Exception e) {
					if(mDataModel!=null){
						mDataModel.loadConfig();
						createAdView();
					}

				}
			}
			@Override
			public void onRequestFailed(int code, String message) {
				mRequesting = false;
				if(mDataModel!=null){
					mDataModel.loadConfig();
					createAdView();
				}
			}
		});
	}
	
	public static void onStart_() {
		if(mViewModel != null)
			mViewModel.onStart();
	}
	
	public static void onResume_() {
		if(mViewModel != null)
			mViewModel.onResume();
		if(mLayout != null) {
			mLayout.setVisibility(View.GONE);
			mLayout.setVisibility(View.VISIBLE);
		}
		TimerManager.resume();
	}
	
	public static void onPause_() {
		if(mViewModel != null)
			mViewModel.onPause();
		AdStorage.writeStorage(mActivity);
		TimerManager.pause();
	}

	public static void onStop_() {
		if(mViewModel != null)
			mViewModel.onStop();
	}
	
	public static void onDestroy_() {
		if(mViewModel != null)
			mViewModel.onDestroy();
		TimerManager.destory();
		mDataModel = null;
		mViewModel = null;
		mBannerView = null;
		mNativeBannerView = null;
		mActivity = null;
		mLayout = null;

		AdLoaderManager.getInstance().clear();
		mInited = false;
		mStarted = false;
	}
	
	public static void useTestServer_() {
		mUseTestServer = true;
	}

	//-------------Common extension interface ----------

	public static void useAdaptiveBanner_() {
		AdUtil.isAdaptiveBanner = true;
	}

	//-------------Common extension interface ----------
	
	// --------------timer listener interface-------------
	
	public static void onUpdateTimer() {
		if(mDataModel == null) return;
		int timerTime = mDataModel.getBannerTimeCD();
		if(mBannerShowing) {
			if(mBannerView == null) {
				randomBannerAdInfo();
			} else {
				mBannerSpendTime += 1;
				if(mBannerSpendTime >= timerTime) {
					mBannerSpendTime = 0;
					randomBannerAdInfo();
				}
			}
		}

		if(mNativeBannerShowing) {
			if(mNativeBannerView == null) {
				randomNativeAdInfo();
			} else {
				mNativeBannerSpendTime += 1;
				if(mNativeBannerSpendTime >= timerTime) {
					mNativeBannerSpendTime = 0;
					randomNativeAdInfo();
				}
			}
		}
	}
	
	
	// AD help functions
	
	public synchronized static void createAdView() {
		createAdView(false);
	}
	
	public synchronized static void createAdView(boolean firstTime) {
		if(mDataModel == null || mViewModel == null)
			return;
		if(firstTime == true) {
			activeAds(true);
		} else {
			AdUtil.parseConfigConst(mDataModel.getConfigConstant());
			Policy.showPolicyDialog(mActivity, new OnCallbackListener() {
				@Override
				public void onCallback() {
					activeAds(firstTime);
				}
			});
			PopViewTools.judgeVersionView(mActivity);
		}
	}
	
	public static void activeAds(boolean firstTime) {
		if(mDataModel == null || mViewModel == null)
			return;
		if(!firstTime) {
			if(mConstantListener != null) {
				mConstantListener.onConfigConstantReceived();
			}

			final Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					timer.cancel();
					AdUtil.trySendPredictionEvent(mActivity);
				}
			},5000);
		}
		if(mActivity != null) {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(AdUtil.debug)
						Toast.makeText(mActivity, "Test Pattern", Toast.LENGTH_LONG).show();
				}
			});
		}
		Map<String, List<AdInfoData>> fkeyMap = mDataModel.getAdInfoMaps();
		HashMap<String, List<AdInfoData>> keyMap = new HashMap<String, List<AdInfoData>>(fkeyMap);
		if(mViewModel == null)
			return;
		mViewModel.createAdView(keyMap, mActivity, mLayout, firstTime);
		if(mOnCallbackListener != null) {
			mOnCallbackListener.onCallback();
		}
		Set<String> keySet = keyMap.keySet();
		for(String key : keySet) {
			List<AdInfoData> ids = keyMap.get(key);
			if(ids != null && ids.size() != 0){
				loadAd_(key);
			}
		}
		mDataModel.clear();
		if(firstTime == true)
			return;
		
		SharedPreferencesUtils spUtils = new SharedPreferencesUtils(mActivity, "w");
		boolean needLog = spUtils.get("needLog", true);
		spUtils.put( "groupA" ,AdUtil.mUserGroup);
		spUtils.put("groupC", AdUtil.mUserGroupConfig);
		spUtils.put("needLog", false);
		spUtils.apply();

		Bundle params = new Bundle();
		params.putString("GDPR_Consent", String.valueOf(Policy.personalAds()));
		AnalyticsControl.sendFirebaseEvent("tf_active",params);
		AnalyticsControl.sendThinkingDataEvent("active", params);

		params.putString("userGroup", AdUtil.mUserGroup);
		AnalyticsControl.sendFacebookEvent("active", params);

		// UserProperties
		JSONObject properties = new JSONObject();
		try {
			properties.put("sdk_group_a", AdUtil.mUserGroup);
			properties.put("sdk_group_c", AdUtil.mUserGroupConfig);
		} catch (Exception e) {
			e.printStackTrace();
		}
		AnalyticsControl.setUserProperties(mActivity, properties);

		if(needLog){
			Bundle params1 = new Bundle();
			params1.putString("GDPR_Consent", String.valueOf(Policy.personalAds()));
			AnalyticsControl.sendThinkingDataEvent("activeOnce", params1);
			AnalyticsControl.sendFirebaseEvent("tf_activeOnce", null);

		}

	}
	
	public static synchronized void randomBannerAdInfo() {
		AdViewBase viewBase = getRandomAdInfo_("banner");
		if(mBannerView != null) {
			mBannerView.hideAd();
			mBannerView = null;
		}
		if(viewBase == null)
			return;
		mBannerView = viewBase;
		Object[] params = new Object[1];
		params[0] = mBannerPos;
		mBannerView.showAd(params);
		mBannerSpendTime = 0;
	}

	public static synchronized void randomNativeAdInfo() {
		AdViewBase viewBase = getRandomAdInfo_("native");
		if(mNativeBannerView != null) {
			mNativeBannerView.hideAd();
			mNativeBannerView = null;
		}
		if(viewBase == null)
			return;
		mNativeBannerView = viewBase;
		Object[] params = new Object[1];
		params[0] = mNativeBannerPos;
		mNativeBannerView.showAd(params);
		mNativeBannerSpendTime = 0;
	}

	public static AdViewBase getRandomAdInfo_(String adGroupId) {
		if(mViewModel == null)
			return null;
		
		AdViewBase dataBase = mViewModel.getRandomAdView(adGroupId); // Randomly select 1 ID
		if(dataBase == null) {
			loadAd_(adGroupId);
		}
		return dataBase;
	}
	
	
	public static void loadAd_(String value) {
		if(mViewModel == null || mActivity == null)
			return;
		String type = AdTypes.getAdType(value);
		boolean shouldLoad = AdTypes.shouldUseLoader(type);
		if(shouldLoad) {
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					if(mViewModel == null)
						return;
					List<AdViewBase> adVideMap = mViewModel.getAdViewMap(value);
					AdLoaderManager.getInstance().startLoader(value, adVideMap);
				}
			};
			mActivity.runOnUiThread(runnable);
		}
	}


	public static boolean personalizedAds_() {
		return Policy.personalAds();
	}

	public static void setPersonalizedAds(boolean isPersonalized ) {
		Policy.setUserAge(mActivity, isPersonalized);
	}

}
