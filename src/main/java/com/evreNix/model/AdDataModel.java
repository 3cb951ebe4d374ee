package com.evreNix.model;

import android.app.Activity;
import android.text.TextUtils;

import com.evreNix.data.AdInfoData;
import com.evreNix.data.AdTemplateInfo;
import com.evreNix.utils.AdTypes;
import com.evreNix.utils.AdUtil;
import com.calbetor.lib.base.FileHelper;
import com.calbetor.lib.base.NetWorkHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告数据model
 */
public class AdDataModel {
	
	public String mConfigConstant = "";

	/** 插屏显示次数 */
	public int mInterstitialDisplayNum = 0;
	/** 开屏广告数据流程是否已解析 */
	public boolean mParseOpenAd = false;
	/** 缓存的广告数据 */
	public HashMap<String, List<AdInfoData>> mHashMaps = new HashMap<String, List<AdInfoData>>(8);
	public Activity mActivity;
	/** 本地缓存名字 */
	public static final String RECORD_FILE = "ad_data";
	/** 静态缓存计数 */
	public static HashMap<String, Integer> showCountMap = new HashMap<String, Integer>();
	/**广告位-计数 */
	public int mShowCount = 0;
	public long mShowTimeTemp = 0;
	/** 原生菜单广告上次显示时间 */
	public long mNativeMenuShowTimeTemp = 0;
	/** 本地广告配置：广告模板 列表 */
	public static ArrayList<AdTemplateInfo> adTemplateInfoList = new ArrayList<AdTemplateInfo>();
	/** 广告位-时间 */
	public static HashMap<String, Long> showTimeTempMap = new HashMap<String, Long>();

    public AdDataModel(Activity activity) {
        mActivity = activity;
    }

 	/**
	 * 清空保存的广告
	 */
	public void clear() {
		mHashMaps.clear();
	}

	/**
	 * 判断插屏是否可以显示
	 * @param place 广告位置
	 * @param configCd 本地配置的CD
	 * @param configTimeCd 本地配置的时间CD(秒)
	 * @return 是否可以显示
	 */
	public boolean canShowInterstitial(String place, int configCd, int configTimeCd) {

        int showCd = (configCd >= 0) ? configCd : AdUtil.mInterstitialCD;
        int showTimeCd = (configTimeCd >= 0) ? configTimeCd : AdUtil.mInterstitialTimeCD;

        Integer tempCount = showCountMap.get(place);
        tempCount = (tempCount == null)?showCd:tempCount;

		int showCount = ++tempCount;
		
		if(showCount < showCd){
			showCountMap.put(place, showCount);
			return false;
		}

        Long tempTime = showTimeTempMap.get(place);
        tempTime = (tempTime == null)?0:tempTime;
		
		long currentTime = System.currentTimeMillis();
		if((currentTime - tempTime) < (showTimeCd * 1000)){
			return false;
		}

		showCountMap.put(place, 0);
		showTimeTempMap.put(place, currentTime);
		
		return true;
	}

	/**
	 * 判断原生菜单广告是否可以显示
	 * @return 是否可以显示
	 */
	public boolean canShowNativeMenu() {
		long currentTime = System.currentTimeMillis();
		if ((currentTime - mNativeMenuShowTimeTemp) < (AdUtil.mNativeMenuTimeCD * 1000)) {
			return false;
		}
		mNativeMenuShowTimeTemp = currentTime;
		return true;
	}

	/**
	 * 重置插屏次数
	 */
	public void resetInterstitialDisplayNum() {
		mInterstitialDisplayNum = 0;
	}

	/**
	 * 是否可以显示视频广告, 否则累计插屏次数
	 * @return 是否可以显示
	 */
	public boolean canShowVideo() {
		if (AdUtil.mInterstitialPerVideo > 0 && mInterstitialDisplayNum > AdUtil.mInterstitialPerVideo) {
			return true;
		}
		else {
			mInterstitialDisplayNum++;
			return false;
		}
	}

	public HashMap<String, List<AdInfoData>> getAdInfoMaps() {
		return mHashMaps;
	}

	public int getBannerTimeCD() {
		return AdUtil.mBannerTimeCD;
	}

	public String getConfigConstant() {
		return mConfigConstant;
	}

	/**
	 * 得到随机广告模版
	 * @return 广告模板对象
	 */
	public AdTemplateInfo getRandomTemplateInfo() {
		
		if (adTemplateInfoList.size() == 0) {
			return new AdTemplateInfo();
		} else if (adTemplateInfoList.size() == 1) {
			return adTemplateInfoList.get(0);
		}
		
		int weight = 0;
		for(AdTemplateInfo adTemplateInfo : adTemplateInfoList){
			weight += adTemplateInfo.weight;
		}
		
		int randomNum = (int) (weight * Math.random());
		
		int i = 0;
		for(AdTemplateInfo adTemplateInfo : adTemplateInfoList){
			i += adTemplateInfo.weight;
			if(i > randomNum){
				return adTemplateInfo;
			}
		}
		
		return new AdTemplateInfo();
	}


	/**
	 * 本地加载广告存储数据
	 * @return 是否加载成功
	 */
	public boolean loadConfig() {
		return loadConfig(false);
	}

	/**
	 * 本地加载广告存储数据
	 * @param isOpenAd 是否开屏广告
	 * @return 是否加载成功
	 */
	public boolean loadConfig(boolean isOpenAd) {
		String startConfig = FileHelper.readCfgFile(
                mActivity.getFilesDir().getPath() + "/" + RECORD_FILE);
		try {
			JSONObject jsonObject = new JSONObject(startConfig);
			JSONObject ecpmConfig = jsonObject.getJSONObject(NetWorkHelper.log1(""));
            // 开屏广告不需要更多其他配置
			parseData(ecpmConfig,isOpenAd);
			if (isOpenAd) {
				return true;
			}
			JSONObject cfgConst = jsonObject.getJSONObject(NetWorkHelper.log1(""));
			String nativeTemplateInfo = jsonObject.getString(NetWorkHelper.log1(""));
			parseNativeAdTemplateData(nativeTemplateInfo);
            
			parseConfigConstant(cfgConst);
            parseConfig(jsonObject);

		} catch (Exception e) {
			return false;
		}
		return true;
	}

    /**
     * 解析本地配置中的用户分组
     * @param jsonObject JSON对象
     */
    public void parseConfig(JSONObject jsonObject) {
        if (null == jsonObject) {
            return;
        }
        try {
            JSONObject config = jsonObject.getJSONObject("config");
            AdUtil.mUserGroup = config.getString("weightGroup");
        } catch (Exception e) {
        }
    }

	/**
	 * 解析 广告变量 常量数据
	 * @param cfg JSON对象
	 */
	public void parseConfigConstant(JSONObject cfg) {
		if (cfg == null) {
			return;
		}

		setConfigConstant(cfg.toString());
	}

	/**
	 * 解析广告数据流程
	 * @param data JSON对象
	 * @param isOpenAd 是否开屏广告
	 */
	public synchronized void parseData(JSONObject data, boolean isOpenAd) {
		
		if(data == null){
			return;
		}
		
		Iterator<String> iterator = data.keys();
		while(iterator.hasNext()){
			String item = iterator.next();
			if(isOpenAd && !item.startsWith("open")){
				continue;
			}
			
			if(item.startsWith("open") && mParseOpenAd){
				continue;
			}
			
			try {
				parseData_(data.getJSONArray(item), item);
				if (isOpenAd) 
					mParseOpenAd = true;
			} catch (JSONException jsonException) {
                
			}
		}
	}
	
	/**
	 * 解析原生广告模板流程
	 * @param data JSON字符串
	 */
	public void parseNativeAdTemplateData(String data) {
		try {
			JSONArray array = new JSONArray(data);
			int arrayLength = array.length();
			adTemplateInfoList.clear();
			for(int j=0;j<arrayLength;j++){
				JSONObject item = array.getJSONObject(j);
				AdTemplateInfo adTemplateInfo = new AdTemplateInfo(item);
				if (adTemplateInfo.weight > 0) {
					adTemplateInfoList.add(adTemplateInfo);
				}
			}
			
		} catch (Exception exception) {
		}
	}

	private synchronized void parseData_(JSONArray data, String place) {
		if(data == null || TextUtils.isEmpty(place)){
			return;
		}
		
		String data_type = AdTypes.getAdType(place);
		if(TextUtils.isEmpty(data_type)){
			return;
		}
		
		List<AdInfoData> array = new ArrayList<AdInfoData>(4);
		mHashMaps.put(place, array);
		
		for(int i = 0;i < data.length();i++){
			try {
				JSONObject item = data.getJSONObject(i);
				
				AdInfoData data_info = new AdInfoData(data_type,item);
				array.add(data_info);
				
			} catch (Exception e) {
			}
		}
	}

    public void saveData(String configString) {
        if(TextUtils.isEmpty(configString)){
            return;
        }
        FileHelper.saveCfgFile(
                mActivity.getFilesDir().getPath() + "/" + RECORD_FILE,
                configString);
    }

    public void setConfigConstant(String constantData) {
        this.mConfigConstant = constantData;
    }
}
