/*
 * Tracks load results for ad ids whose name starts with admob and picks three ids per ad type
 * (interstitial, rewarded video, banner) for each time period. handleHistoryData parses the JSON
 * string kept in AdStorage.mAdmobAdLoadData. When the period has expired it moves the current
 * period's data to the old slot. It then caches per-type objects in static fields. handleAdmobId
 * sorts each type's ids by price and calls handlePlacementIds, which fills a new current set
 * either by spreading across the list or from the old period's results. changeAdState then records
 * outcomes into that set, and updateAdStateData writes every change back to the stored string once
 * handleHistoryData has set mCurrentAdData.
 */
package com.evreNix.utils;

import android.text.TextUtils;

import com.evreNix.data.AdInfoData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserValueUtils {
	/**
	 * Keys of the stored JSON: adData holds the current period, oldAdData the previous one, and
	 * dataTime when the current period began.
	 */
	public static final String AD_DATA = "adData";
	public static final String OLD_AD_DATA = "oldAdData";
	public static final String AD_TIME = "dataTime";
	/**
	 * Per-id states kept inside each type's set of ids.
	 */
	public static final int AD_LOADED = 1;
	public static final int AD_IDLE = 0;
	public static final int AD_NOFILL = -1;

	/**
	 * Parsed stored data; mOldAdData and mCurrentAdData are read out of it, and each per-type
	 * field is null when its period has no entry for that type.
	 */
	public static JSONObject mTotalDataObject = null;
	public static JSONObject mOldAdData = null;
	public static JSONObject mCurrentAdData = null;

	public static JSONObject mOldInterstitial = null;
	public static JSONObject mOldRewardVideo = null;
	public static JSONObject mOldBanner = null;

	public static JSONObject mCurrentInterstitial = null;
	public static JSONObject mCurrentRewardVideo = null;
	public static JSONObject mCurrentBanner = null;

	/**
	 * Lists whose key maps to a type other than the three are skipped, as are empty lists.
	 */
	public static void handleAdmobId(HashMap<String, List<AdInfoData>> interstitialAdList) {
		Map<String, Double> mInterstitialMap = new TreeMap<>();
		Map<String, Double> mVideoMap = new TreeMap<>();
		Map<String, Double> mBannerMap = new TreeMap<>();

		Set<Map.Entry<String, List<AdInfoData>>> entrySet = interstitialAdList.entrySet();
		for (Map.Entry<String, List<AdInfoData>> entry : entrySet) {
			List<AdInfoData> value = entry.getValue();
			if (value.size() == 0) continue;
			String adtype = AdTypes.getAdType(entry.getKey());
			Map<String, Double> admobMap = null;
			if (adtype.equals("interstitial")) {
				admobMap = mInterstitialMap;
			} else if (adtype.equals("rewardvideo")) {
				admobMap = mVideoMap;
			} else if (adtype.equals("banner")) {
				admobMap = mBannerMap;
			} else {
				continue;
			}

			for (int i = 0; i < value.size(); i++) {
				AdInfoData adinfo = value.get(i);
				String name = adinfo.getName();
				String adId = adinfo.getAdId();
				Double price = adinfo.getPrice();

				// Lower-casing makes the prefix test case-insensitive; a repeated id keeps the
				// price of its last entry.
				if (name.toLowerCase().startsWith("admob")) {
					admobMap.put(adId, price);
				}
			}
		}

		// Ids come back in ascending price order, which handlePlacementIds relies on when it
		// treats index plus one as the next higher price.
		List<String> interstitialIdList = getListFormMap(mInterstitialMap);
		List<String> videoIdList = getListFormMap(mVideoMap);
		List<String> bannerIdList = getListFormMap(mBannerMap);

		handlePlacementIds("interstitial", interstitialIdList);
		handlePlacementIds("rewardvideo", videoIdList);
		handlePlacementIds("banner", bannerIdList);

	}

	/**
	 * Collections.sort is stable, so equal prices keep the TreeMap's key order; every price must
	 * be non-null for compareTo.
	 */
	public static List<String> getListFormMap(Map<String, Double> map) {
		List<String> list = new ArrayList<>();

		List<Map.Entry<String, Double>> entries = new ArrayList<>(map.entrySet());
		Collections.sort(entries, new Comparator<Map.Entry<String, Double>>() {
			@Override
			public int compare(Map.Entry<String, Double> o1,
							   Map.Entry<String, Double> o2) {
				return o1.getValue().compareTo(o2.getValue());
			}
		});
		for (Map.Entry<String, Double> entry : entries) {
			list.add(entry.getKey());
		}

		return list;
	}

	public static void handleHistoryData() {
		try {
			long currentTime = System.currentTimeMillis();
			if (!TextUtils.isEmpty(AdStorage.mAdmobAdLoadData)) {
				mTotalDataObject = new JSONObject(AdStorage.mAdmobAdLoadData);
			} else {
				mTotalDataObject = new JSONObject();
				mTotalDataObject.put(AD_DATA, new JSONObject());
			}
			long adDataTime = 0;
			if (mTotalDataObject.has(AD_TIME)) {
				adDataTime = mTotalDataObject.getLong(AD_TIME);
			}
			// mUpdateTime is in seconds: with 3600 the period rolls over once more than 3,600,000
			// ms have passed; a missing dataTime counts as 0, so the first run always rolls over.
			if (currentTime - adDataTime > AdUtil.mUpdateTime * 1000) {
				mTotalDataObject.put(AD_TIME, currentTime);
				// The previous old period is dropped, the current one becomes old, and an empty
				// current period starts before the string is saved.
				mTotalDataObject.put(OLD_AD_DATA, mTotalDataObject.get(AD_DATA));
				mTotalDataObject.put(AD_DATA, new JSONObject());
				AdStorage.mAdmobAdLoadData = mTotalDataObject.toString();
			}

			// Re-read on every call, since a rollover replaces both periods.
			mOldAdData = getJSONObject(mTotalDataObject, OLD_AD_DATA);
			mOldInterstitial = getJSONObject(mOldAdData, "interstitial");
			mOldRewardVideo = getJSONObject(mOldAdData, "rewardvideo");
			mOldBanner = getJSONObject(mOldAdData, "banner");

			mCurrentAdData = getJSONObject(mTotalDataObject, AD_DATA);
			mCurrentInterstitial = getJSONObject(mCurrentAdData, "interstitial");
			mCurrentRewardVideo = getJSONObject(mCurrentAdData, "rewardvideo");
			mCurrentBanner = getJSONObject(mCurrentAdData, "banner");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when adData is null, the key is missing, or its value is not a JSON object.
	 */
	public static JSONObject getJSONObject(JSONObject adData, String adtype) {
		if (adData == null) return null;
		JSONObject result = null;
		if (adData.has(adtype)) {
			try {
				result = adData.getJSONObject(adtype);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Expects ids sorted by ascending price; any type other than interstitial and rewardvideo is
	 * handled as banner.
	 */
	public static void handlePlacementIds(String adtype, List<String> ids) {
		List<Integer> index = new ArrayList<>();
		List<Integer> loadedIndex = new ArrayList<>();

		JSONObject oldData = null;
		JSONObject currentData = null;
		try {
			if (adtype.equals("interstitial")) {
				oldData = mOldInterstitial;
				currentData = mCurrentInterstitial;
			} else if (adtype.equals("rewardvideo")) {
				oldData = mOldRewardVideo;
				currentData = mCurrentRewardVideo;
			} else {
				oldData = mOldBanner;
				currentData = mCurrentBanner;
			}

			// With fewer than four ids only the cached current set is cleared; the stored adData
			// is left as it was.
			if (ids == null || ids.size() < 4) {
				if (adtype.equals("interstitial")) {
					mCurrentInterstitial = null;
				} else if (adtype.equals("rewardvideo")) {
					mCurrentRewardVideo = null;
				} else {
					mCurrentBanner = null;
				}
				return;
			}


			// A fresh spread is picked when there is no history at all, or when there is no current
			// set yet and the previous period names an id no longer configured.
			if ((oldData == null && currentData == null) || ((oldData != null) && (currentData == null) && (isContainId(oldData, ids) == false))) {
				JSONObject newData = getNewPlacement(ids);
				if (adtype.equals("interstitial")) {
					mCurrentInterstitial = newData;
				} else if (adtype.equals("rewardvideo")) {
					mCurrentRewardVideo = newData;
				} else {
					mCurrentBanner = newData;
				}
				updateAdStateData(adtype, newData);
				// Reached only with an old set, no current set and every old id still in ids, so
				// indexOf never gives -1; when a current set already exists nothing changes.
				return;
			} else if (currentData == null) {
				// Build the new placement set from the previous period's load results
				Iterator<String> iterator = oldData.keys();
				while (iterator.hasNext()) {
					String id = iterator.next();
					int pos = -1;
					int state = oldData.getInt(id);
					int currentIndex = ids.indexOf(id);
					// Idle ids are kept; loaded ids are kept and the next higher-price id is
					// added; a no-fill id is dropped and the next lower-price id is added;
					// neighbours already in the old set are not added.
					if (state == AD_IDLE) {
						index.add(currentIndex);
					} else if (state == AD_LOADED) {
						pos = currentIndex;
						index.add(pos);
						loadedIndex.add(pos);
						if (pos < ids.size() - 1) {
							pos = pos + 1;
						} else {
							pos = pos - 1;
						}
						String name = ids.get(pos);
						if (oldData.has(name) == false) {
							index.add(pos);
						}
					} else if (state == AD_NOFILL) {
						pos = currentIndex;
						if (pos > 0) {
							pos = pos - 1;
						} else {
							// At index 0 there is no lower neighbour, so index 1 is used.
							pos = 1;
						}
						String name = ids.get(pos);
						if (oldData.has(name) == false) {
							index.add(pos);
						}
					}
				}
				// Removes duplicate indices, then orders them highest price first.
				List<Integer> myList = new ArrayList<>();
				for (int i = 0; i < index.size(); i++) {
					if (!myList.contains(index.get(i))) {
						myList.add(index.get(i));
					}
				}
				Collections.sort(myList, new Comparator<Integer>() {
					@Override
					public int compare(Integer x1, Integer x2) {
						return x2 - x1;
					}
				});
				if (myList.size() == 0) {
					// Example: old {ids[0]: NOFILL, ids[1]: NOFILL} adds nothing, as each
					// neighbour is in old, so the three highest indices not marked no-fill are
					// taken.
					for (int i = ids.size() - 1; i > -1 && myList.size() != 3; i--) {
						if (!isNoFill(oldData, ids.get(i))) {
							myList.add(i);
						}
					}
				} else if (myList.size() < 3) {
					// Example with ten ids and old {ids[4]: NOFILL}: the list is [3], so the
					// downward walk adds 2 and 1, giving [3, 2, 1]; the upward walk runs only when
					// the low end runs out.
					int value = myList.get(myList.size() - 1);
					for (int i = value - 1; i > -1 && myList.size() != 3; i--) {
						if (!isNoFill(oldData, ids.get(i))) {
							myList.add(i);
						}
					}
					if (myList.size() < 3) {
						for (int i = value + 1; i < ids.size() && myList.size() != 3; i++) {
							if (!myList.contains(i)) {
								if (!isNoFill(oldData, ids.get(i))) {
									myList.add(i);
								}
							}
						}
					}
				} else if (myList.size() > 3) {
					// Example: old {ids[2]: LOADED, ids[5]: LOADED, ids[7]: IDLE, ids[8]: NOFILL}
					// gives [7, 6, 5, 3, 2]; the two highest loaded indices 5 and 2 go first, then
					// 7 fills the third place.
					List<Integer> mList = new ArrayList<>();
					int size = myList.size();
					Collections.sort(loadedIndex);
					int mMaxpos = loadedIndex.size() - 1;
					if (mMaxpos > 0) {
						mList.add(loadedIndex.get(mMaxpos));
						mList.add(loadedIndex.get(mMaxpos - 1));
					} else if (mMaxpos == 0) {
						mList.add(loadedIndex.get(mMaxpos));
					}

					for (int i = 0; i < size && mList.size() != 3; i++) {
						if (!mList.contains(myList.get(i))) {
							mList.add(myList.get(i));
						}
					}
					myList.clear();
					myList.addAll(mList);
					mList.clear();
					index.clear();
				}
				// Every chosen id starts the new period as idle.
				JSONObject newPlacement = new JSONObject();
				for (int i = 0; i < myList.size(); i++) {
					int pos = myList.get(i);
					newPlacement.put(ids.get(pos), AD_IDLE);
				}
				if (adtype.equals("interstitial")) {
					mCurrentInterstitial = newPlacement;
				} else if (adtype.equals("rewardvideo")) {
					mCurrentRewardVideo = newPlacement;
				} else {
					mCurrentBanner = newPlacement;
				}
				updateAdStateData(adtype, newPlacement);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return;
	}

	/**
	 * True when every key of json appears in ids; an empty json gives true.
	 */
	public static boolean isContainId(JSONObject json, List<String> ids) {
		Iterator<String> iterator = json.keys();
		while (iterator.hasNext()) {
			String id = iterator.next();
			if (!ids.contains(id)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * True only when id is present with the no-fill state; a missing id or a read error gives
	 * false.
	 */
	public static boolean isNoFill(JSONObject json, String id) {
		try {
			boolean result = false;
			if (json.has(id)) {
				int state = json.getInt(id);
				if (state == AD_NOFILL) {
					result = true;
				}
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static JSONObject getNewPlacement(List<String> ids) {
		JSONObject result = null;

		// Takes one id from the middle of each third of the list
		int snum = ids.size() / 3;
		int num = 0;
		if (snum % 2 == 0) {
			num = snum / 2;
		} else {
			num = snum / 2 + 1;
		}
		try {
			result = new JSONObject();
			result.put(ids.get(num - 1), AD_IDLE);
			result.put(ids.get(num + snum - 1), AD_IDLE);
			result.put(ids.get(num + snum * 2 - 1), AD_IDLE);
		} catch (Exception e) {
			// On failure an empty object is returned, not null, so the caller stores an empty set.
			e.printStackTrace();
			result = new JSONObject();
		}
		return result;
	}

	/**
	 * A null object removes the type's entry; the whole JSON is then written back to AdStorage.
	 */
	public static void updateAdStateData(String adtype, JSONObject object) {
		try {
			if (mCurrentAdData == null) {
				return;
			}
			if (object == null) {
				mCurrentAdData.remove(adtype);
			} else {
				if (adtype.equals("interstitial")) {
					mCurrentInterstitial = object;
				} else if (adtype.equals("rewardvideo")) {
					mCurrentRewardVideo = object;
				} else if (adtype.equals("banner")) {
					mCurrentBanner = object;
				}
				mCurrentAdData.put(adtype, object);
			}
			mTotalDataObject.put(AD_DATA, mCurrentAdData);
			AdStorage.mAdmobAdLoadData = mTotalDataObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only ids already in the type's current set are updated; others are ignored.
	 */
	public static void changeAdState(String adId, String adtype, int state) {
		try {
			JSONObject object = null;
			if ("rewardvideo".equals(adtype)) {
				object = mCurrentRewardVideo;
			} else if ("interstitial".equals(adtype)) {
				object = mCurrentInterstitial;
			} else {
				object = mCurrentBanner;
			}
			if (mCurrentAdData == null) {
				return;
			}
			if (object == null) {
				return;
			}
			if (object.has(adId)) {
				int value = object.getInt(adId);
				// A loaded id stays loaded: a later no-fill or any other state does not replace
				// it, and states other than LOADED and NOFILL reset the id to idle.
				if (state == AD_LOADED) {
					object.put(adId, AD_LOADED);
				} else if (state == AD_NOFILL) {
					if (value != AD_LOADED) {
						object.put(adId, AD_NOFILL);
					}
				} else {
					if (value != AD_LOADED) {
						object.put(adId, AD_IDLE);
					}
				}
				updateAdStateData(adtype, object);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
