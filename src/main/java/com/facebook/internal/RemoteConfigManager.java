/*
 * Holds process-wide ad settings and revenue thresholds as static fields, fills them from a remote
 * JSON config, and turns ad revenue and eCPM into analytics events. applyRemoteConfig parses each
 * key separately and also resets persisted revenue totals that no longer fit the new thresholds.
 * reportAdRevenue then feeds each impression's revenue through accumulateAdRevenue once per
 * platform and through reportLtvEvents, with totals and sent-event logs kept in LocalDataManger.
 * The static context set by reportAdRevenue is what sendEventToAllPlatforms and sendRevenueEvent
 * hand to AppsFlyer.
 */
package com.facebook.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.ads.AdSettings;
import com.plugin.SDKConfig;
import com.plugin.analytics.AnalyticsControl;
import com.calbetor.lib.base.LocalDataManger;
import com.calbetor.lib.base.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import unnamed.TfEventChecker;

public class RemoteConfigManager {
    public static int bannerTimeCD = 30;
    public static long loadTimeCD = 0;
    public static int bannerRefreshTime = 30;
    public static String shopUrl = "";
    public static int delayToChangeText = 5;
    public static int nativeAdsCloseTime = 3;
    /**
     * Discard ages default to 300000 ms (5 minutes); applyRemoteConfig only accepts values above
     * 300 seconds, so remote config can lengthen these but never shorten them.
     */
    public static long discardBannerMs = 5 * 60 * 1000;
    public static long discardInterstitialMs = 5 * 60 * 1000;
    public static long discardNativeMs = 5 * 60 * 1000;
    public static long discardMenuMs = 5 * 60 * 1000;
    public static long discardVideoMs = 5 * 60 * 1000;
    public static long discardRewardVideoMs = 5 * 60 * 1000;
    /**
     * Both waiting times are stored as received, with no unit conversion, and updates are accepted
     * only above 3 and above 5 respectively.
     */
    public static long adLoadWaitingTime = 5;
    public static long videoLoadWaitingTime = 10;
    public static double interstitialCoverTime = 1.5;
    public static long calculateDateCD = 2000;

    public static int config004 = 3;
    public static int config005 = 3;
    public static boolean config009 = false;
    public static long rewardVideoShowTime = 15000;
    public static String config010 = "";
    public static int config011 = 13;
    public static String config012 = "";
    public static boolean config040 = false;
    public static String dynamicEventNames = "";
    public static String config043 = "";
    public static boolean config048 = false;
    public static String config047 = "0";
    public static String config050;
    public static String config051;
    public static String uaUniversalPoints = "";
    public static String uaUniversalPointsPlatform = "";
    public static String applovinApsBanner = "";
    public static String applovinApsInter = "";
    public static String applovinApsKey = "";
    public static int config068 = 12 * 60 * 60;
    public static boolean smartLoad = false;
    /**
     * Threshold arrays stay null until applyRemoteConfig parses them; every reporting method does
     * nothing for a null or empty array.
     */
    public static double[] ecpmThresholds;
    public static double[] firebaseRevenueThresholds;
    public static double[] facebookRevenueThresholds;
    public static double[] appsflyerRevenueThresholds;
    public static double[] ltvThresholds;
    public static boolean floatFeedback = true;
    public static double firebaseAdValue = 0;
    public static double ltvValue = 0;

    public static volatile boolean dummyVolatileFlag = false;
    /**
     * Set by InMobiAdProvider so that InMobi is initialized once per process regardless of
     * provider instances.
     */
    public static volatile boolean inMobiInitialized = false;

    public static void reportAdRevenue(Activity activity,String tag ,double revenueInUsd){
        // Replaces the shared context used by sendEventToAllPlatforms and sendRevenueEvent; a null
        // activity sets it to null.
        context = activity != null ? activity.getApplicationContext() : null;
        LocalDataManger local = LocalDataManger.getInstance();
        // Revenue is divided by 1000 before use, e.g. 2.5 becomes 0.0025, and this scaled value is
        // what totals and thresholds are compared against.
        revenueInUsd = revenueInUsd / 1000;
        JSONObject firebaseJsonObject = local.getFirebaseADTotalPrices();
        // The last argument picks the target in sendRevenueEvent: 1 is Firebase, 2 is Facebook and
        // 3 is AppsFlyer; each platform keeps its own totals and thresholds.
        firebaseJsonObject = accumulateAdRevenue(revenueInUsd,firebaseRevenueThresholds,firebaseJsonObject,1);
        local.setFirebaseADTotalPrices(firebaseJsonObject);
        JSONObject facebookJsonObject = local.getFacebookADTotalPrices();
        facebookJsonObject = accumulateAdRevenue(revenueInUsd,facebookRevenueThresholds,facebookJsonObject,2);
        local.setFacebookADTotalPrices(facebookJsonObject);
        JSONObject appsflyerJsonObject = local.getAppsflyerADTotalPrices();
        appsflyerJsonObject = accumulateAdRevenue(revenueInUsd,appsflyerRevenueThresholds,appsflyerJsonObject,3);
        local.setAppsflyerADTotalPrices(appsflyerJsonObject);
        // LTV uses a separate running total and a log of LTV events already sent.
        reportLtvEvents(revenueInUsd,ltvThresholds,local.getADLtvTotalPrice(),local.getADLtvLog());
    }

    public static void sendEventToAllPlatforms(String event){
        // Goes to Firebase and AppsFlyer only, with AppsFlyer receiving the static context rather
        // than an activity.
        AnalyticsControl.sendFirebaseEvent(event,null);
        AnalyticsControl.sendAppsFlyerEvent(context,event,null);
    }

    public static Context context;



    public static void reportEcpmEvents(Activity activity,double ecpm){
        // Unlike reportAdRevenue, ecpm is compared unscaled: with thresholds [0.5, 1.0] and ecpm
        // 0.8, only sdk_ads_ecpm_0_5 qualifies.
        if(ecpmThresholds == null || ecpmThresholds.length <= 0){
            return;
        }
        try{
            for (double ecpmThreshold : ecpmThresholds) {
                if (ecpm >= ecpmThreshold) {
                    String eventName = "sdk_ads_ecpm_" + ecpmThreshold;
                    // Dots become underscores, e.g. threshold 1.0 yields sdk_ads_ecpm_1_0.
                    eventName = eventName.replace(".", "_");
                    JSONObject eventNameData = LocalDataManger.getInstance().getEcpmEventData();
                    boolean flag = eventNameData.has(eventName);
                    // Each eCPM threshold event is sent only once
                    if (!flag) {
                        sendEventToPlatforms(activity,eventName);
                        // The data is persisted right after each send, so an exception at a later
                        // threshold does not make this one repeat.
                        eventNameData.put(eventName, ecpmThreshold);
                        LocalDataManger.getInstance().setEcpmEventData(eventNameData);
                    }
                }
            }
        }catch (Exception e){

        }
    }

    public static void sendEventToPlatforms(Activity activity,String event){
        AnalyticsControl.sendFirebaseEvent(event,null);
        AnalyticsControl.sendAppsFlyerEvent(activity,event,null);
    }

    public static  void reportTfEvents(Context context){
        LocalDataManger local = LocalDataManger.getInstance();
        // Nothing runs without a context or when config041 supplied no names; names are separated
        // by semicolons.
        if(context != null && !TextUtils.isEmpty(dynamicEventNames)) {
            try {
                String[] events = dynamicEventNames.split(";");
                for (String event : events) {
                    // While LocalDataManger has not read old data, a true flag for the event in
                    // the SharedPreferences file "w" is first copied into its record, so events
                    // marked there count as already sent.
                    if(!local.isReadOldData()){
                        SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(context, "w");
                        boolean flag = sharedPreferencesUtils.get(event,false);
                        if(flag){
                            local.setDynamicEventName(event);
                        }
                    }
                    boolean flag = local.getDynamicEventName(event);
                    // With config040 true, an event is sent again each time TfEventChecker reports
                    // it reached; otherwise each event is sent once, as "tf_" plus its name, and
                    // then recorded.
                    if((config040 || !flag)&&TfEventChecker.isReached(event)){
                        AnalyticsControl.sendFirebaseEvent("tf_"+event, null);
                        LocalDataManger.getInstance().setDynamicEventName(event);
                    }
                }
            }catch (Exception e){

            }
        }
    }

    public static SDKConfig sdkConfig;
    public static void applyRemoteConfig(String configJson){
        try{
            // Most keys are read in their own try block, so a missing or mistyped key keeps that
            // field's previous value; JSON that is invalid as a whole skips everything.
            JSONObject jsonObject = new JSONObject(configJson);
            try{
                int temp = jsonObject.getInt("delayToChangeText");
                delayToChangeText = temp;
            }catch (Exception e){

            }

            try{
                int temp = jsonObject.getInt("bannerRefreshTime");
                // Values of 10 or less are ignored, e.g. 8 keeps the current refresh time while 15
                // replaces it.
                if(temp > 10){
                    bannerRefreshTime = temp;
                }
            }catch (Exception e){

            }

            try {
                int temp = jsonObject.getInt("nativeAdsCloseTime");
                nativeAdsCloseTime = temp;
            }catch (Exception e){

            }

            try{
                int temp = jsonObject.getInt("discardBanner");
                if(temp > 300){
                    // The config gives seconds: 600 becomes 600000 ms, and 300 or less is ignored.
                    discardBannerMs = temp * 1000L;
                }
            }catch (Exception e){

            }

            try{
                int temp = jsonObject.getInt("discardInterstitial");
                if(temp > 300){
                    discardInterstitialMs = temp * 1000L;
                }
            }catch (Exception e){

            }

            try{
                int temp = jsonObject.getInt("discardNative");
                if(temp > 300){
                    discardNativeMs = temp * 1000L;
                }
            }catch (Exception e){

            }

            try{
                int temp = jsonObject.getInt("discardMenu");
                if(temp > 300){
                    discardMenuMs = temp * 1000L;
                }
            }catch (Exception e){

            }

            try{
                int temp = jsonObject.getInt("discardVideo");
                if(temp > 300){
                    discardVideoMs = temp * 1000L;
                }
            }catch (Exception e){

            }

            try{
                int temp = jsonObject.getInt("discardRewardVideo");
                if(temp > 300){
                    discardRewardVideoMs = temp * 1000L;
                }
            }catch (Exception e){

            }
            try{
                int temp = jsonObject.getInt("adLoadWaitingTime");
                if(temp > 3){
                    adLoadWaitingTime = temp;
                }
            }catch (Exception e){

            }
            try{
                int temp = jsonObject.getInt("videoLoadWaitingTime");
                if(temp > 5){
                    videoLoadWaitingTime = temp;
                }
            }catch (Exception e){

            }
            try{
                int temp = jsonObject.getInt("loadTimeCD");
                // Seconds are converted to milliseconds with no lower bound, so 0 or negative
                // values are stored as given.
                loadTimeCD = temp * 1000L;
            }catch (Exception e){

            }
            try{
                int temp = jsonObject.getInt("config004");
                config004 = temp;
            }catch (Exception e){

            }
            try{
                int temp = jsonObject.getInt("config005");
                config005 = temp;
            }catch (Exception e){

            }
            try{
                int temp = jsonObject.getInt("bannerTimeCD");
                bannerTimeCD = temp;
            }catch (Exception e){

            }

            try{
                // Read from the capitalized key InterstitialCoverTime.
                double temp = jsonObject.getDouble("InterstitialCoverTime");
                interstitialCoverTime = temp;
            }catch (Exception e){

            }
            try{
                boolean temp = jsonObject.getBoolean("config048");
                config048 = temp;
            }catch (Exception e){

            }

            try{
                boolean temp = jsonObject.getBoolean("config009");
                config009 = temp;
            }catch (Exception e){

            }
            try{
                String temp = jsonObject.getString("config010");
                config010 = temp;
            }catch (Exception e){

            }
            try{
                int temp = jsonObject.getInt("config011");
                config011 = temp;
            }catch (Exception e){

            }
            try{
                String temp = jsonObject.getString("config012");
                config012 = temp;
            }catch (Exception e){

            }
            try{
                String temp = jsonObject.getString("config047");
                config047 = temp;
            }catch (Exception e){

            }
            try{
                String group = jsonObject.getString("weightGroup");
                // weightGroup is not kept in a field; it goes straight to LocalDataManger.
                LocalDataManger.getInstance().setGroupC(group);
            }catch (Exception e){

            }
            try{
                boolean temp = jsonObject.getBoolean("config040");
                config040 = temp;
            }catch (Exception e){

            }
            try{
                String temp = jsonObject.getString("config041");
                // config041 feeds dynamicEventNames, the semicolon-separated list that
                // reportTfEvents walks.
                dynamicEventNames = temp;
            }catch (Exception e){

            }
            try{
                String temp = jsonObject.getString("config043");
                config043 = temp;
            }catch (Exception e){

            }
            try{
                String temp = jsonObject.getString("shopUrl");
                shopUrl = temp;
            }catch (Exception e){

            }
            try{
                String temp = jsonObject.getString("config050");
                config050 = temp;
            }catch (Exception e){

            }
            try{
                String temp = jsonObject.getString("config051");
                config051 = temp;
            }catch (Exception e){

            }
            try{
                String temp = jsonObject.getString("ua_universal_points");
                uaUniversalPoints = temp;
                // The raw string is stored before parsing, so invalid JSON still updates
                // uaUniversalPoints but leaves the TF event data unchanged.
                JSONObject jsonObject1 = new JSONObject(uaUniversalPoints);
                LocalDataManger.getInstance().setTFEventData(jsonObject1);
            }catch (Exception e){

            }
            try{
                String temp = jsonObject.getString("ua_universal_points_platform");
                uaUniversalPointsPlatform = temp;
                LocalDataManger.getInstance().setTFEventData_platform(temp);
            }catch (Exception e){

            }
            try{
                int temp = jsonObject.getInt("config068");
                if(temp > 0) {
                    config068 = temp;
                }
            }catch (Exception e){

            }

            try{
                String temp = jsonObject.getString("applovin_APS_banner");
                applovinApsBanner = temp;
            }catch (Exception e){

            }
            try{
                String temp = jsonObject.getString("applovin_APS_inter");
                applovinApsInter = temp;
            }catch (Exception e){

            }
            try{
                String temp = jsonObject.getString("applovin_APS_key");
                applovinApsKey = temp;
            }catch (Exception e){

            }

            try{
                long data = jsonObject.getLong("calculateDateCD");
                // Seconds become milliseconds with a floor of 1000: 0 becomes 1000 and 5 becomes
                // 5000; the result is also persisted.
                data = data * 1000;
                if(data < 1000){
                    data = 1000;
                }
                calculateDateCD = data;
                LocalDataManger.getInstance().setCalculateDateCD(data);
            }catch (Exception e){

            }

            try {
                boolean second = jsonObject.getBoolean("smartload");
                smartLoad = second;
            }catch (Exception e){
            }

            try{
                // optString yields an empty string for a missing key, which parseDoubleArray turns
                // into null, so dropping ua_ads_ecpm clears the eCPM thresholds rather than
                // keeping them.
                String temp = jsonObject.optString("ua_ads_ecpm");
                ecpmThresholds = parseDoubleArray(temp);
            }catch (Exception e){

            }

            try{
                long data = jsonObject.getLong("rewardVideoShowTime");
                data = data * 1000;
                // Floor of 15000 ms: 10 becomes 10000 and is raised to 15000, while 20 gives
                // 20000.
                if(data < 15000){
                    data = 15000;
                }
                rewardVideoShowTime = data;
            }catch (Exception e){

            }

            try{
                // Only the exact string "false" turns feedback off; any other string value turns
                // it on.
                floatFeedback = !jsonObject.getString("floatFeedback").equals("false");
            }catch (Exception e){

            }

            try{
                firebaseAdValue = Double.parseDouble(jsonObject.getString("ua_firebase_ads_value"));
                // Negative values are clamped to 0; an unparseable string keeps the previous
                // value.
                if(firebaseAdValue < 0){
                    firebaseAdValue = 0;
                }
            }catch (Exception e){

            }

            try{
                String temp = jsonObject.getString("ua_ads_ltv");
                ltvThresholds = parseDoubleArray(temp);
            }catch (Exception e){

            }

            // These three are read with optString outside any inner try, so a missing key sets the
            // thresholds to null, which then fails isTotalPricesConsistent and resets the stored
            // totals.
            firebaseRevenueThresholds = parseDoubleArray(jsonObject.optString("config052"));

            facebookRevenueThresholds = parseDoubleArray(jsonObject.optString("ua_facebook_ads_value"));

            appsflyerRevenueThresholds = parseDoubleArray(jsonObject.optString("ua_appsflyer_ads_value"));

            boolean flag = false;

            // Stored totals are reset when they no longer match the configured thresholds
            flag = isTotalPricesConsistent(LocalDataManger.getInstance().getFirebaseADTotalPrices(),firebaseRevenueThresholds);
            // Example: thresholds 0.01;0.05 with stored keys for 0.01, 0.05 and an old 0.1 fail
            // the check, so the totals start from an empty object.
            if(!flag){
                LocalDataManger.getInstance().setFirebaseADTotalPrices(new JSONObject());
            }

            flag = isTotalPricesConsistent(LocalDataManger.getInstance().getFacebookADTotalPrices(),facebookRevenueThresholds);
            if(!flag){
                LocalDataManger.getInstance().setFacebookADTotalPrices(new JSONObject());
            }

            flag = isTotalPricesConsistent(LocalDataManger.getInstance().getAppsflyerADTotalPrices(),appsflyerRevenueThresholds);
            if(!flag){
                LocalDataManger.getInstance().setAppsflyerADTotalPrices(new JSONObject());
            }            @SuppressWarnings("unchecked")
            Iterator<String> iterators =  jsonObject.keys();
            // Maps each "ref_" value to the key without its prefix
            HashMap<String,String> map = new HashMap<>();
            while (iterators.hasNext()) {
                String key = iterators.next();
                if(!TextUtils.isEmpty(key) && key.startsWith("ref_")){
                    String value = jsonObject.getString(key);
                    if(!TextUtils.isEmpty(value)){
                        // For example, "ref_purchase": "buy" maps buy to purchase. replace removes
                        // every "ref_" in the key, and a value repeated under two keys keeps
                        // whichever key is iterated last.
                        map.put(value,key.replace("ref_",""));
                    }
                }
            }
            // An exception escaping any step outside the per-key try blocks skips this call.
            AnalyticsControl.setReflectMap(map);
        }catch (Exception e){

        }
    }

    public static void setSdkConfig(SDKConfig sdkConfig) {
        RemoteConfigManager.sdkConfig = sdkConfig;
        // In debug mode the configured test device id is registered with Facebook's AdSettings; a
        // null sdkConfig throws here.
        if(sdkConfig.isDebugMode()) {
            AdSettings.addTestDevice(sdkConfig.getTestDeviceId());
        }
    }

    public static double[] parseDoubleArray(String data){
        // For example, "0.5;1;2" gives [0.5, 1.0, 2.0]. Null or empty input gives null, as does
        // any unparseable part, such as the empty middle of "0.5;;1". A trailing ";" is dropped by
        // split.
        double[] returnData = null;
        try {
            if (!TextUtils.isEmpty(data)) {
                String temp[] = data.split(";");
                returnData = new double[temp.length];
                for (int i = 0; i < temp.length; i++) {
                    double tempValue = Double.parseDouble(temp[i]);
                    returnData[i] = tempValue;
                }
            }
        }catch (Exception e){
            returnData = null;
        }
        return returnData;
    }

    public static boolean isTotalPricesConsistent(JSONObject jsonObject,double[] allFactorsArray){
        // Returns true only when every threshold has its key and the object holds no other keys,
        // e.g. thresholds [0.01, 0.05] with keys sdk_impression_ad_0_01 and
        // sdk_impression_ad_0_05. Duplicate thresholds produce fewer keys than entries, so they
        // always fail.
        if(jsonObject == null || allFactorsArray == null || allFactorsArray.length <= 0){
            return false;
        }

        for(int i = 0;i < allFactorsArray.length;i++){
            String key = "sdk_impression_ad_" + allFactorsArray[i];
            key = key.replace(".","_");
            boolean flag = jsonObject.has(key);
            if(!flag){
               return  false;
            }
        }

        Iterator<String> keys = jsonObject.keys();
        int length = 0;
        while (keys.hasNext()) {
            keys.next();
            length++;
        }

        return length == 0 || length == allFactorsArray.length;
    }

    // Adds the revenue to each threshold's total; once a total reaches its threshold the event is sent and the total starts over
    public static JSONObject accumulateAdRevenue(double revenueInUsd,double[] allFactorsArray,JSONObject jsonObject,int id){
        if(allFactorsArray == null || allFactorsArray.length <= 0){
            return jsonObject;
        }
        try{
            String eventName;
            for(int i = 0;i < allFactorsArray.length;i++){
                eventName = "sdk_impression_ad_" + allFactorsArray[i];
                eventName = eventName.replace(".","_");
                // Worked case: threshold 0.01, stored 0.008 and revenue 0.0025 give 0.0105, which
                // sends the event with 0.0105 and stores 0; a 0.05 threshold with stored 0.02 just
                // stores 0.0225.
                double tempValue = jsonObject.optDouble(eventName,0) + revenueInUsd;
                if(tempValue >= allFactorsArray[i]){
                    sendRevenueEvent(eventName,tempValue,id);
                    tempValue = 0;
                }
                // An exception midway leaves the earlier thresholds updated in the returned object
                // and the later ones untouched.
                jsonObject.put(eventName,tempValue);
            }
        }catch (Exception e){

        }
        return jsonObject;
    }

    public static void sendRevenueEvent(String eventName,double totalRevenueInUsd,int target){
        Bundle bundle = new Bundle();
        bundle.putDouble("value", totalRevenueInUsd);
        bundle.putString("currency", "USD");
        // Target 2 sends both a Facebook purchase event and a custom event with the same amount;
        // any value other than 1 or 2 goes to AppsFlyer using the static context.
        if(target == 1){
            AnalyticsControl.sendFirebaseEvent(eventName,bundle);
        }else if(target == 2){
            AnalyticsControl.sendFacebookPurchaseEventWithName(eventName,totalRevenueInUsd,"USD");
            AnalyticsControl.sendFacebookEvent(eventName,totalRevenueInUsd,bundle);
        }else {
            Map<String, Object> eventValue = new HashMap<String, Object>();
            eventValue.put("af_revenue", totalRevenueInUsd);
            eventValue.put("af_currency", "USD");
            AnalyticsControl.sendAppsFlyerEvent(context, eventName, eventValue);
        }
    }

    // Each LTV threshold event is sent only once
    public static void reportLtvEvents(double revenueInUsd,double[] allFactorsArray,double ltvTotalRevenue,JSONObject previousJsonObject){

        if(allFactorsArray == null || allFactorsArray.length <= 0){
            return;
        }
        try{
            String key;
            // Worked case: a stored total of 0.9 plus 0.15 gives 1.05; with thresholds [0.5, 1.0,
            // 2.0] and 0.5 already logged, only sdk_ads_ltv_1_0 is sent now and 2.0 waits.
            ltvTotalRevenue += revenueInUsd;
            for(int i = 0;i < allFactorsArray.length;i++){
                key = "sdk_ads_ltv_" + allFactorsArray[i];
                key = key.replace(".","_");
                boolean hasSend = previousJsonObject.optBoolean(key,false);
                if(!hasSend && ltvTotalRevenue >= allFactorsArray[i]){
                    sendEventToAllPlatforms(key);
                    previousJsonObject.put(key,true);
                    // The log is persisted after each send, but the new total is saved only after
                    // the loop, so an exception before the loop ends leaves the total unsaved.
                    LocalDataManger.getInstance().setADLtvLog(previousJsonObject);
                }
            }
            LocalDataManger.getInstance().setADLtvTotalPrice(ltvTotalRevenue);
        }catch (Exception e){
        }
    }

}
