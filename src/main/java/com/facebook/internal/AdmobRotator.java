/*
 * Keeps, for each interstitial, rewarded-video and banner list, a chosen set of up to three AdMob
 * ad ids, and strips the other AdMob entries from that list in place. processAdLists filters the
 * ids and sorts them by eCPM. It then either seeds a selection with pickSpreadIds or, once one
 * shared timestamp is older than the configured period, rebuilds it with analyzeAndSave, which
 * chains collectIndexes, dedupeSortDesc and pickAdIds. Selections live in LocalDataManger as a
 * per-type map from ad id to state. updateAdState records load outcomes (1 loaded, -1 no fill, 0
 * idle or failed), and those states steer the next rebuild. Every branch that keeps a selection
 * ends with removeInvalidAds.
 */
package com.facebook.internal;

import android.text.TextUtils;

import com.calbetor.lib.base.LocalDataManger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * admob广告id轮播器
 */

public class AdmobRotator {

    /**
     * Shared instance, created on the first getInstance call.
     */
    public static AdmobRotator instance;

    public static AdmobRotator getInstance() {
        if (instance == null) {
            synchronized (AdmobRotator.class) {
                if (instance == null) {
                    instance = new AdmobRotator();
                }
            }
        }
        return instance;
    }


    /**
     * Works by mutating the lists inside mAllAdData; the return value is always null. Only the
     * keys interstitial, rewardvideo and banner are processed, and a type whose list is null is
     * skipped.
     */
    public HashMap<String, List<AdInfoData>> processAdLists(HashMap<String, List<AdInfoData>> mAllAdData) {

        Iterator<String> iterator = mAllAdData.keySet().iterator();
        // The history map and the timestamp are read once, before the loop. Every type in this
        // call is therefore judged against the same starting time, even if an earlier type resets
        // it.
        HashMap<String,HashMap<String,Integer>> allHistory = LocalDataManger.getInstance().getAdmobMapData();
        Logger.log(null, "all history:", allHistory);
        long timpe = LocalDataManger.getInstance().getAdmobTime();
        //遍历所有类型
        while (iterator.hasNext()) {
            String adType = iterator.next();
            //此类型为 插屏/视频/banner
            if (adType.equals("interstitial") || adType.equals("rewardvideo") || adType.equals("banner")) {

                List<AdInfoData> adList = mAllAdData.get(adType);
                Logger.log(adType, "origin list:", adList);
                if (adList == null) {
                    continue;
                }
                //过滤ld
                Map<String, AdInfoData> livedata = new TreeMap<>();
                // The channel must start with admob in any letter case. The TreeMap is keyed by ad
                // id, so duplicate ids collapse to the last one listed, and ties in eCPM later
                // fall back to id order.
                for (AdInfoData ad : adList) {
                    if (ad.getChannel().toLowerCase().startsWith("admob")) {
                        livedata.put(ad.getAdId(), ad);
                    }
                }

                Logger.log(adType, "after filter:", livedata);
                // With fewer than four distinct AdMob ids, setting the shared time to 0 makes the
                // next call treat every stored type as expired. This type's selection is dropped,
                // and its list is left untouched.
                if (livedata.size() < 4) {
                    Logger.log("less than 4 " + adType);
                    //ld数量小于4 ，重置时间置为0,代表过期，重新分析
                    LocalDataManger.getInstance().setAdmobTime(0);
                    //删除历史
                    removeCachedType(adType);
                    continue;
                }

                // sortByPriority fills these maps, and collectIndexes uses them to move between an
                // id and its position in eCPM order.
                HashMap<String, Integer> key2index = new HashMap<>();
                HashMap<Integer, String> index2key = new HashMap<>();
                //对源列表排序 &赋值索引
                List<String> sortedList = sortByPriority(livedata, key2index,index2key);                //对排序后的源列表计算索引
                Logger.log(adType, "sorted list:", sortedList);

                //从历史中提取历史数据
                HashMap<String, Integer> history = allHistory.get(adType);
                Logger.log(adType, "cached list:", history);
                if (history == null) {
                    //没有历史，初始化数据
                    HashMap<String, Integer> initMap = pickSpreadIds(sortedList);
                    Logger.log(adType, "initilize data：", initMap);
                    // The timestamp is shared by all types, so seeding this type also restarts the
                    // expiry window for every other type.
                    LocalDataManger.getInstance().setAdmobTime(System.currentTimeMillis());
                    saveAdStates(adType, initMap);
                    removeInvalidAds(adType,adList,livedata);
                } else {
                    //有历史，检查历史广告是否都在最新广告列表中，是则说明可以使用历史数据
                    boolean useHistory = containsAllKeys(history, key2index);
                    Logger.log(adType, "use history:" + useHistory);
                    // A stored id that is no longer offered has no index in key2index, so the
                    // selection is rebuilt from scratch instead of analysed.
                    if (!useHistory) {
                        //最新广告列表缺少历史广告数据，初始化数据
                        //删除历史
                        removeCachedType(adType);

                        HashMap<String, Integer> initMap = pickSpreadIds(sortedList);
                        LocalDataManger.getInstance().setAdmobTime(System.currentTimeMillis());
                        Logger.log(adType, "reInit ldata:", initMap);
                        saveAdStates(adType, initMap);
                        removeInvalidAds(adType,adList,livedata);
                    } else {
                        //有历史,检查历史时间是否还在有效期
                        long currentTime = System.currentTimeMillis();
                        // config068 is treated as seconds and converted to milliseconds; for
                        // example, 3600 gives a one-hour window measured from the single shared
                        // timestamp.
                        if (currentTime - timpe > (RemoteConfigManager.config068 * 1000)) {
                            Logger.log(adType, "cache expired,reset time.");
                            //超时，计算数据
                            LocalDataManger.getInstance().setAdmobTime(currentTime);
                            analyzeAndSave(adType, sortedList, key2index, index2key);
                            removeInvalidAds(adType,adList,livedata);
                            // Replacing the value of an existing key is not a structural change to
                            // the HashMap, so the keySet iteration is not disturbed. The list
                            // stored is the same object that was just trimmed.
                            mAllAdData.put(adType, adList);
                        } else {
                            // Still inside the window: the stored selection is kept, and the list
                            // is only trimmed to it.
                            Logger.log(adType, "use valued cache ldata.");
                            //有效期内，直接使用历史data
                            removeInvalidAds(adType,adList,livedata);
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Records a load outcome for one id of a stored selection. Status 1 always wins, while -1 (no
     * fill) and any other status (stored as 0) never overwrite a 1. The type must already have a
     * map. An id missing from that map makes the int unboxing of its current state throw; the
     * catch absorbs it, so nothing is saved.
     */
    public void updateAdState(String adId, String adType, int status) {

        try {
            HashMap<String, Integer> adStateMap = LocalDataManger.getInstance().getAdmobMapData().get(adType);
            if (adStateMap != null) {
                int currentState = adStateMap.get(adId);
                switch (status) {
                    case 1:
                        //成功,优先保存
                        adStateMap.put(adId, 1);
                        break;
                    case -1:
                        //无填充,如果状态是成功，不覆盖
                        if (currentState != 1) {
                            adStateMap.put(adId, -1);
                        }
                        break;
                    default:
                        //失败,如果状态是成功，不覆盖
                        if (currentState != 1) {
                            adStateMap.put(adId, 0);
                        }
                        break;
                }
                saveAdStates(adType,adStateMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds one type's selection from its stored states; sortedList and both index maps must
     * come from the same sortByPriority call. Any exception, such as a stored id missing from
     * key2index, is printed, and the stored selection stays unchanged.
     */
    public final void analyzeAndSave(String adType, List<String> sortedList, HashMap<String, Integer> key2index, HashMap<Integer, String> index2key) {

        Logger.log(adType, "idsList is:", sortedList);
        // collectIndexes fills both lists, and pickAdIds later sorts the loaded list in place.
        ArrayList<Integer> forecastAdlist = new ArrayList<>();
        ArrayList<Integer> forrcastLoadedList = new ArrayList<>();
        try {

            collectIndexes(adType, sortedList, forecastAdlist, forrcastLoadedList, key2index, index2key);
            Logger.log(adType, "forecastAdlist:", forecastAdlist);
            Logger.log(adType, "forrcastLoadedList=", forrcastLoadedList);

            //step2.5 去重,大到小排序
            List<Integer> finalIndexes = dedupeSortDesc(forecastAdlist);
            Logger.log(adType, "step2:", finalIndexes);

            //step3:筛选3个id
            HashMap<String, Integer> newStates = pickAdIds(adType, sortedList, finalIndexes, forrcastLoadedList);
            Logger.log(adType, "analysis result:", newStates);
            saveAdStates(adType, newStates);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 3 从候选索引中选3个
     */
    public final HashMap<String, Integer> pickAdIds(String adType, List<String> allAds, List<Integer> candidates, List<Integer> loadedIndexes) {

        // Builds the new selection in three passes, every chosen id starting at state 0. First
        // come up to two ids that loaded, highest eCPM first. Then come candidates in their given
        // descending order. Last come ids kept from the stored selection, until three are reached.
        HashMap<String, Integer> adStateMap = new HashMap<>(3);

        //pr1:优先选已加载的索引,最多2个
        int loadedCount = loadedIndexes.size();
        // Sorting in place reorders the caller's list; the loop then walks from the end to take
        // the two largest indexes.
        Collections.sort(loadedIndexes);
        if (loadedCount > 0) {
            //比较正序数据
            int i = loadedIndexes.size() - 1;
            int a = 0;
            while (i >= 0 && a < 2) {
                //找从大到小的2个索引值
                adStateMap.put(allAds.get(loadedIndexes.get(i)), 0);
                i--;
                a++;
            }
            Logger.log(adType, "after process1:", adStateMap);
        }
        //pr2.索引大的优先
        //取前3个
        for (int i = 0; i < candidates.size(); i++) {
            Integer index = candidates.get(i);
            String key = allAds.get(index);

            if (!adStateMap.containsKey(key)) {
                adStateMap.put(key, 0);
                Logger.log(adType, "pr2,add index to result:" + index);
            }

            if (adStateMap.size() == 3) {
                break;
            }

        }
        Logger.log(adType, "after pr2:", adStateMap);

        if (adStateMap.size() < 3) {
            //pr3.在使用之前的历史新广告补齐
            HashMap<String, Integer> allHistory = LocalDataManger.getInstance().getAdmobMapData().get(adType);

            if (allHistory != null) {
                for (String adId : allHistory.keySet()
                ) {
                    Logger.log(adType, "pr3, adid:" + adId);

                    if (!adStateMap.containsKey(adId)) {
                        adStateMap.put(adId, 0);
                        Logger.log(adType, "pr3,add id to result:" + adId);
                    }
                    if (adStateMap.size() == 3) {
                        break;
                    }

                }
            }
            Logger.log(adType, "after pr3:", adStateMap);
        }

        return adStateMap;
    }


    /**
     * Turns the stored states into candidate indexes in ascending eCPM order. State 0 proposes the
     * id itself. State 1 marks the id as loaded and proposes its next higher-eCPM neighbour. State
     * -1 proposes its next lower neighbour. A neighbour is proposed only when it exists and is not
     * already stored. For example, ids A to F at indexes 0 to 5 with stored {B:1, D:-1, E:0} give
     * loaded [1], and forecast gets 2 twice and 4, in map iteration order. Other state values add
     * nothing.
     */
    public final void collectIndexes(String adType, List<String> onlineList, List<Integer> forecastList, List<Integer> loadedList, HashMap<String, Integer> key2index, HashMap<Integer, String> index2key) {

        //step1. 收集索引 required step 1
        HashMap<String, Integer> history = LocalDataManger.getInstance().getAdmobMapData().get(adType);
        // Without a stored map nothing is collected, and both lists stay empty.
        if (history == null) {
            return;
        }

        for (Map.Entry<String, Integer> entry : history.entrySet()) {
            // A null key is skipped. For the other keys, the index lookup relies on every stored
            // id being in key2index, which processAdLists checks first with containsAllKeys.
            if (entry.getKey() == null) {
                continue;
            }
            //备用索引
            int index = key2index.get(entry.getKey());
            //状态 0:空闲/失败 1:加载成功 -1:无填充
            int state = entry.getValue();

            if (state == 0) {
                //step 1.1
                Logger.log("IDLE list:" + (index));
                forecastList.add(index);
            } else if (state == 1) {

                //step 1.2
                loadedList.add(index);

                //step 1.3
                String key2 = index2key.get(index + 1);
                // index2key has no entry past the last index, so the highest-eCPM id never
                // proposes a neighbour; isEmpty catches the null lookup.
                if (!TextUtils.isEmpty(key2)) {
                    if (!history.containsKey(key2)) {
                        Logger.log("loaded list:" + (index + 1));
                        forecastList.add((index + 1));
                    }
                }

            } else if (state == -1) {

                //step 1.4
                String key = index2key.get(index - 1);
                // Likewise, index 0 has no lower neighbour, since index2key holds nothing at -1.
                if (!TextUtils.isEmpty(key)) {

                    if (!history.containsKey(key)) {
                        Logger.log("nofill list:" + (index - 1));
                        forecastList.add((index - 1));
                    }

                }

            }
        }
    }

    /**
     * step2 去重,大到小排序
     */
    public final List<Integer> dedupeSortDesc(List<Integer> forecastIndexes) {
        // Keeps the first occurrence of each index. For example, [2, 4, 2] becomes [2, 4] and
        // then, after sorting, [4, 2].
        List<Integer> finalIndexes = new ArrayList<>();
        //去重
        for (int i = 0; i < forecastIndexes.size(); i++) {
            if (!finalIndexes.contains(forecastIndexes.get(i))) {
                finalIndexes.add(forecastIndexes.get(i));
            }
        }

        //降序
        Collections.sort(finalIndexes, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                // Subtraction cannot overflow here, because the values are list indexes, which are
                // never negative.
                return o2 - o1;
            }
        });

        return finalIndexes;
    }


    /**
     * 给定一个列表,使用平均采样的算法,选择3个
     */
    public final HashMap<String, Integer> pickSpreadIds(List<String> adKeys) {

        // With 7 ids, a base size of 2 plus one remainder gives segments [3, 2, 2] starting at 0,
        // 3 and 5, whose middles are indexes 1, 4 and 6. With 4 ids the segments are [2, 1, 1],
        // and the picks are 1, 2 and 3. Fewer than three ids return null.
        HashMap<String, Integer> adStateMap = new HashMap<>(3);

        if (adKeys == null || adKeys.size() < 3) {
            return null;
        }
        //1.将源列表平均分割成3份,余数分给前几份
        int segmentCount = 3;
        int segmentSize = adKeys.size() / segmentCount;
        int[] sizeArray = new int[segmentCount];
        for (int i = 0; i < segmentCount; i++) {
            sizeArray[i] = segmentSize;
        }
        int remainCount = adKeys.size() % segmentCount;
        for (int i = 0; i < remainCount; i++) {
            sizeArray[i]++;
        }
        //2.每份取最中间那个，作为采样
        //3.将采样索引汇总
        int startIndex = 0;
        for (int i = 0; i < segmentCount; i++) {
            int size = sizeArray[i];
            int centerIndex = startIndex + size / 2;
            if (centerIndex >= adKeys.size()) {
                centerIndex = adKeys.size() - 1;
            }
            //4.汇总索引得到3个索引，转换为3个广告
            String key = adKeys.get(centerIndex);
            adStateMap.put(key, 0);
            startIndex += (size);
        }
        //5.返回3个广告Key
        return adStateMap;
    }

    /**
     * 排序
     */
    public final List<String> sortByPriority(Map<String, AdInfoData> livedata, HashMap<String, Integer> key2index, HashMap<Integer, String> index2key) {

        // Orders ids by ascending eCPM, so index 0 is the lowest and a higher index means a higher
        // eCPM; both maps are filled to translate between an id and that index. Collections.sort
        // is stable, so equal eCPMs keep the TreeMap's id order. A null or empty input returns
        // null and leaves the maps empty.
        List<String> result = null;
        //空处理
        if (livedata == null || livedata.size() == 0) {
            return result;
        }
        //排序
        List<Map.Entry<String, AdInfoData>> list = new ArrayList<>(livedata.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<String, AdInfoData>>() {
            public int compare(Map.Entry<String, AdInfoData> o1, Map.Entry<String, AdInfoData> o2) {
                return o1.getValue().getEcpm() < o2.getValue().getEcpm() ? -1 : (o1.getValue().getEcpm() > o2.getValue().getEcpm() ? 1 : 0);
            }
        });

        //产出
        result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Map.Entry<String, AdInfoData> entry = list.get(i);
            result.add(entry.getKey());
            key2index.put(entry.getKey(), i);
            index2key.put(i, entry.getKey());
        }

        return result;
    }

    /**
     * 判断历史广告id是否全部在新广告id列表中,是则true
     */
    public final boolean containsAllKeys(HashMap<String, Integer> history, HashMap<String, Integer> key2index) {

        // An empty stored map counts as fully contained.
        for (String key : history.keySet()) {
            if (!key2index.containsKey(key)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 删除指定类型本地缓存
     */
    public final void removeCachedType(String adType) {
        // A null overall map means there is nothing to remove.
        HashMap<String, HashMap<String, Integer>> allHistory = LocalDataManger.getInstance().getAdmobMapData();
        if (allHistory != null) {
            allHistory.remove(adType);
        }
    }

    /**
     * 更新数据状态
     */
    public final void saveAdStates(String adType, HashMap<String, Integer> adStateMap) {

        Logger.log(adType, "update state t:", adStateMap);
        LocalDataManger.getInstance().updateAdmobDataByType(adType, adStateMap);
    }

    /**
     * 删除无效ad配置
     */
    public final void removeInvalidAds(String type, List<AdInfoData> adList,Map<String,AdInfoData> livedata) {
        // Trims adList in place to the stored selection. Only AdMob entries (those in livedata)
        // whose id is not stored are removed; entries from other channels stay. With no stored
        // map, or an empty one, the list is left whole.
        HashMap<String, Integer> finalData = LocalDataManger.getInstance().getAdmobMapData().get(type);
        if(finalData == null || finalData.size()<=0){
            return;
        }
        Logger.log(type,"the final ldata:"+finalData);
        Logger.log(type,"origil data:"+adList);
        ArrayList<Integer> badIndexs = new ArrayList<>();
        for (int i = 0; i < adList.size(); i++) {
            AdInfoData ad =adList.get(i);
            if(livedata.containsKey(ad.getAdId())){
                //过滤后的数据存在
                if(!finalData.containsKey(ad.getAdId())){
                    //不是最终数据,保存为badindex
                    Logger.log(type,"rmov invalied data:"+ad);
                    badIndexs.add(i);
                }
            }
        }
        // Removing from the highest recorded index down keeps the lower indexes valid, and
        // intValue selects remove(int) rather than remove(Object).
        for (int i = badIndexs.size()-1; i >-1; i--) {
            adList.remove(badIndexs.get(i).intValue());
        }
    }
}
