package com.evreNix.model;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.evreNix.TimerManager;
import com.evreNix.data.AdInfoData;
import com.evreNix.data.PosEntry;
import com.evreNix.utils.AdStorage;
import com.evreNix.utils.AdTypes;
import com.evreNix.utils.UserValueUtils;
import com.evreNix.view.adView.AdViewBase;
import com.evreNix.view.adView.AdViewFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AdViewModel {
    /** 缓存的广告对象 */
    public HashMap<String, List<AdViewBase>> mHashMaps = new HashMap<>(8);
    // 底部的广告
    public ArrayList<PosEntry> posList = new ArrayList<>();
    // 原生广告
    public ArrayList<PosEntry> nativePosList = new ArrayList<>();

    public ArrayList<PosEntry> nativeMenuList = new ArrayList<>();
    public ArrayList<PosEntry> inGameList = new ArrayList<>();

    /**
     * 广告能否显示
     * @param adInfo  广告配置数据
     * @return 是否显示
     */
    private boolean isAvailable(AdInfoData adInfo) {
        if (adInfo == null) {
            return false;
        }
        // 填充率过滤
        boolean isFiltered = (AdStorage.pastUser) ? (adInfo.getFill() < 0) : (adInfo.getFill() > 0);
        if (isFiltered) {
            return false;
        } else if (!adInfo.isAvailable()) {
            return false;
        }

        return true;
    }

    /**
     * 创建缓存广告实例
     * @param newDatas 广告实例数据
     * @param activity activity对象
     */
    public synchronized void createAdView(
            HashMap<String, List<AdInfoData>> newDatas,
            Activity activity,
            RelativeLayout relativeLayout,
            boolean init) {
        /**
         * 优化历史数据请求、AdmobID保存新策略
         */
        if (!init) {
            UserValueUtils.handleHistoryData();
            UserValueUtils.handleAdmobId(newDatas);
        }

        for (Map.Entry<String, List<AdInfoData>> entry : newDatas.entrySet()) {
            List<AdInfoData> adInfoDatas = entry.getValue();
            if (adInfoDatas.size() == 0) {
                continue;
            }
            String placeName = entry.getKey();
            List<AdViewBase> adList = new ArrayList<>(4);
            String adType = AdTypes.getAdType(placeName);
            boolean isInterstitial = !AdTypes.shouldUseLoader(adType);

            // 缓存历史广告数据,admob广告过滤用(全局配置)
            JSONObject currentContent = null;
            if ("interstitial".equals(adType)) {
                currentContent = UserValueUtils.mCurrentInterstitial;
            } else if ("rewardvideo".equals(adType)) {
                currentContent = UserValueUtils.mCurrentRewardVideo;
            } else if ("banner".equals(adType)) {
                currentContent = UserValueUtils.mCurrentBanner;
            }

            // 标识admob广告是否过滤
            boolean canAdmobAd = true;
            int admobcount = 0;

            for (AdInfoData adInfoData : adInfoDatas) {
                // 如果为老广告
                if(adInfoData.getName().toLowerCase().startsWith("admob") && null != currentContent){
                    if(currentContent.has(adInfoData.getAdId()) && admobcount < 3){
                        canAdmobAd = true;
                        admobcount++;
                    }else{
                        canAdmobAd = false;
                    }
                }
                // 如果为老广告且不能添加
                if(!canAdmobAd && adInfoData.getName().toLowerCase().startsWith("admob")){
                    continue;
                }

                if(!isAvailable(adInfoData)) {
                    continue;
                }

                AdViewBase adViewBase = AdViewFactory.getAdView(adInfoData);
                if (adViewBase == null) {
                    continue;
                }

                // 用传递进来的activity替换默认adBase的activity
                adViewBase.init(activity, relativeLayout);
                adViewBase.setPlace(placeName);
                //定时器注册
                TimerManager.registerTimer(adViewBase);
                adList.add(adViewBase);

                // 是否自动显示广告
                if (isInterstitial) {
                    adViewBase.showAd(null);
                }
            }
            mHashMaps.put(placeName, adList);
        }
    }

    /**
     * 获取广告对象集合
     * @param place 广告位 名字
     * @return 广告集合 列表
     */
    public List<AdViewBase> getAdViewMap(String place) {
        List<AdViewBase> adViewBase = mHashMaps.get(place);
        if (adViewBase == null) {
            return new ArrayList<>();
        } else {
            return adViewBase;
        }
    }

    /**
     * 获取缓存广告对象
     * @return 缓存广告对象
     */
    public HashMap<String, List<AdViewBase>> getAdViewMaps() {
        return mHashMaps;
    }

    public List<AdViewBase> getAdViewSortedList(String place) {
        List<AdViewBase> adViewList = getAdViewMap(place);
        /**
         * 排序
         */
        Collections.sort(adViewList,  new Comparator<AdViewBase>() {
            @Override
            public int compare(final AdViewBase obj1, final AdViewBase obj2) {
                return Double.compare(obj2.getPrice(), obj1.getPrice());
            }
        });
        return adViewList;
    }

    /**
     * 得到一个随机 缓存实体
     * @param place 广告位置名字
     * @return 某一个缓存对象
     */
    public AdViewBase getRandomAdView(String place) {
        List<AdViewBase> adViewMap = null;
        adViewMap = getAdViewMap(place);
        if (adViewMap == null) {
            return null;
        }

        ArrayList<AdViewBase> isReadyAdList = new ArrayList<AdViewBase>();
        ArrayList<AdViewBase> overTimerAdList = new ArrayList<AdViewBase>();

        for (AdViewBase adViewBase : adViewMap) {
            final String result = adViewBase.isReady();
            if (result.equals("true")) {
                isReadyAdList.add(adViewBase);
            } else if (result.equals("overTimer")) {
                overTimerAdList.add(adViewBase);
                adViewBase.failedToBiding();
            } else {
                // 无视该广告
                adViewBase.failedToBiding();
            }
        }

        // 优先选择未 超时的cd的广告
        if (isReadyAdList.size() == 0) {
            isReadyAdList = overTimerAdList;
        }

        if (isReadyAdList.size() == 0) {
            return null;
        } else if (isReadyAdList.size() == 1) {
            return isReadyAdList.get(0);
        }

        // 按照动态价格排序
        Collections.sort(isReadyAdList,  new Comparator<AdViewBase>() {
            @Override
            public int compare(final AdViewBase obj1, final AdViewBase obj2) {
                return Double.compare(obj2.getDynamicPrice(), obj1.getDynamicPrice());
            }
        });

        
        ArrayList<AdViewBase> tem = new ArrayList<>();
        double price_ = 0;
        
        for(int i=0;i<isReadyAdList.size();i++){
        	if(isReadyAdList.get(i).getDynamicPrice() >= price_){
        		price_ = isReadyAdList.get(i).getDynamicPrice();
        		tem.add(isReadyAdList.get(i));
        	}else{
        		isReadyAdList.get(i).failedToBiding();
        	}
        }
        isReadyAdList = tem;
        if(isReadyAdList.size() == 1){
        	return isReadyAdList.get(0);
        }
        

        // 随机选择广告
        int[] weights = new int[isReadyAdList.size()];
        int count = 0;
        for (int i = 0; i < isReadyAdList.size(); i++) {
            weights[i] = isReadyAdList.get(i).getWeight();
            count += weights[i];
        }
        int randomNum = new Double(count * Math.random()).intValue();
        int tempCount = 0;
        AdViewBase selectAdView = null;

        for (int i = 0; i < weights.length; i++) {
            tempCount += weights[i];
            if (randomNum < tempCount) {
                selectAdView = isReadyAdList.get(i);
                break;
            }
        }

        // 未被选中的广告竞价失败
        for (AdViewBase adViewBase : isReadyAdList) {
            if (adViewBase != selectAdView) {
                adViewBase.failedToBiding();
            }
        }
        return selectAdView;
    }

    /**
     * 隐藏所有的广告
     */
    public void hiddenAllAds() {
        for (String name : mHashMaps.keySet()) {
            if (!AdTypes.shouldUseLoader(AdTypes.getAdType(name))) {
                List<AdViewBase> tempList = getAdViewMap(name);
                for (AdViewBase adViewBase : tempList) {
                    adViewBase.hideAd();
                }
            }
        }
        posList.clear();
        nativePosList.clear();
        nativeMenuList.clear();
        inGameList.clear();
    }

    /**
     * 隐藏广告
     * @param placeType 广告位置
     * */
    public void hideAdWithStack(String placeType) {
        ArrayList<PosEntry> stack = null;
        if ("banner".equals(placeType)) {
            stack = posList;
        } else if ("native".equals(placeType)) {
            stack = nativePosList;
        } else if ("native_menu".equals(placeType)) {
            stack = nativeMenuList;
        } else if ("ingame".equals(placeType)) {
            stack = inGameList;
        } else {
            return;
        }

        if(stack.size() < 1){
            return;
        }
        int top = stack.size() - 1;
        PosEntry current = stack.get(top);
        if(current.mAdViewBase != null){
        	current.mAdViewBase.hideAd();
        }
        stack.remove(top);

        top = stack.size();
        if(top < 1){
            return;
        }
        PosEntry previous = stack.get(top - 1);
        AdViewBase previousAdView = previous.mAdViewBase;
        if (previousAdView != null) {
            previousAdView.showAd(previous.mParams);
        }
    }

    /**
     * 广告是否已加载
     * @param place 广告位
     * @return true: 广告已就绪, false: 广告未就绪
     */
    public synchronized boolean isAdReady(String place) {
        List<AdViewBase> list = getAdViewMap(place);
        for (AdViewBase item : list) {
            if (!"false".equals(item.isReady())) {
                return true;
            }
        }
        return false;
    }

    public void onDestroy() {
        for(List<AdViewBase> list : mHashMaps.values()){
            for(AdViewBase item : list){
                item.onDestroy();
            }
        }

        mHashMaps.clear();
        posList.clear();
        nativePosList.clear();
        nativeMenuList.clear();
        inGameList.clear();
    }

    public void onPause() {
        for(List<AdViewBase> list : mHashMaps.values()){
            for(AdViewBase item : list){
                item.onPause();
            }
        }
    }

    public void onResume() {
        for(List<AdViewBase> list : mHashMaps.values()){
            for(AdViewBase item : list){
                item.onResume();
            }
        }
    }

    public void onStart() {
        for(List<AdViewBase> list : mHashMaps.values()){
            for(AdViewBase item : list){
                item.onStart();
            }
        }
    }

    public void onStop() {
        for(List<AdViewBase> list : mHashMaps.values()){
            for(AdViewBase item : list){
                item.onStop();
            }
        }
    }

    /**
     * 显示广告
     * @param placeType 广告位置
     */
    public void showAdWithStack(String placeType, AdViewBase adViewBase, Object[] adParams) {
        if(adViewBase == null){
            return;
        }
        ArrayList<PosEntry> stack = null;
        if ("banner".equals(placeType)) {
            stack = posList;
        } else if ("native".equals(placeType)) {
            stack = nativePosList;
        } else if ("native_menu".equals(placeType)) {
            stack = nativeMenuList;
        } else if ("ingame".equals(placeType)) {
            stack = inGameList;
        } else {
            return;
        }

        int size = stack.size();
        if(size > 0){
            stack.get(size - 1).mAdViewBase.hideAd();
        }
        stack.add(new PosEntry(adViewBase, adParams));
        adViewBase.showAd(adParams);
    }

}
