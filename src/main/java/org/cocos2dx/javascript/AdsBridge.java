/*
 * Forwards ad requests from the game to the EvreNix ad SDK and sends SDK events back to the script
 * side. init builds the SDK config once, adding a remove-ads tag when the stored flag equals 1 and
 * registering the rewarded-video and config-constant listeners, which post script calls through
 * runOnGLThread. The static isGameInited flag, set in start, is read by DeepLinkBridge to hold
 * back attribution results, so start is also where any buffered result is replayed. Lifecycle
 * codes 1 to 5 are relayed to the matching SDK hooks.
 */
package org.cocos2dx.javascript;

import com.evreNix.EvreNix;
import com.adListener.ConfigConstantListener;
import com.adListener.RewardedVideoListener;
import com.plugin.SDKConfig;

import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsBridge{
    private static AdsBridge mInstance;
    /**
     * Preference key under which the remove-ads choice is stored as an int; setNativeIsRemoveAds
     * writes it and getNativeIsRemoveAds reads it.
     */
    private static String isRemoveAdsKey = "BF-IsRemoveAdsKey";
    /**
     * Set in start and never cleared here; DeepLinkBridge reads it through getIsGameInited to
     * decide whether to dispatch at once.
     */
    private static boolean isGameInited;
    /**
     * Holds the last config text from the config listener; it keeps its old value when parsing
     * fails.
     */
    private static String configConstantString = "";

    /**
     * These are instance fields, so onLifeCycleEvent compares against the singleton's copies.
     */
    public int EVENT_START =                1;
    public int EVENT_STOP =                 2;
    public int EVENT_RESUME =               3;
    public int EVENT_PAUSE =                4;
    public int EVENT_DESTROY =              5;

    public static AdsBridge getInstance(){
        if(mInstance == null){
            mInstance = new AdsBridge();
        }
        return mInstance;
    }

    public static void getConfigConstant(){
        // Only logs the config string; the value is neither stored nor returned.
        String configString = EvreNix.getConfigConstant();
        System.out.println("getConfigConstant constant config: " + configString);
    }

    public static boolean isBannerReady(){
        return EvreNix.isBannerReady();
    }

    public static boolean isInterstitialReady(){
        return EvreNix.isInterstitialReady();
    }
    //Whether the ingame advertisement is ready to be called
    public static boolean isInGameADready(){
        return EvreNix.isInGameAdsReady();
    }

    public static boolean isRewardVideoReady(){
        return EvreNix.isRewardVideoReady();
    }

    /**
     * Only persists the flag; init reads it to decide whether to add the remove-ads tag.
     */
    public static void setNativeIsRemoveAds( int isRemoveAds){
        Tools.saveShareIntData(AppActivity.app, isRemoveAdsKey, isRemoveAds);
    }


    public static void showInterstitialAD(){
        EvreNix.showInterstitial("game");
    }

    public static void showRewardVideo() {
        EvreNix.showRewardVideo("game");
    }

    //Show bottom advertising banner
    public static void showBottomADBannar(String position){
        EvreNix.showBanner(position);
    }
    //Hide bottom advertising banner
    public static void hiddenBottomADBannar(){
        EvreNix.hideBanner();
    }

    //Show ingame advertisement
    public static void showInGameAD(String position){
        EvreNix.showInGameAds("game", position);
    }

    //Hide ingame advertisement
    public static void hiddenInGameAD(){
        EvreNix.hideInGameAds();
    }

    //Hide banner and ingame advertisement
    public static void hiddenAllAds(){
        hiddenBottomADBannar();
        hiddenInGameAD();
    }

    /**
     * The flag is set before the replay, so a conversion callback arriving afterwards dispatches
     * straight away, while one that arrived earlier is sent now by reCallResultFunc.
     */
    public static void start(){
        EvreNix.start();
        isGameInited = true;
        DeepLinkBridge.getInstance().reCallResultFunc();
    }

    public void init(){
        ArrayList<String> tags = new ArrayList<>();
        // The tag is added only when the stored value is exactly 1; a stored 0 or 2 leaves the tag
        // list empty.
        if (getNativeIsRemoveAds()){
            tags.add("Game:removeAds");
        }
        SDKConfig.SDKConfigBuilder builder = new SDKConfig.SDKConfigBuilder()
                .setLogLevel(SDKConfig.LOGLEVEL.NONE)
                .fixBannerWidth()
                .setTags(tags)
                .useAdaptiveBanner()
                .setRewardedAdListener(getRewardedAdListener())
                .setConfigConstantListener(getConfigConstantListener());
        // The listeners are attached through this config, so ad and config callbacks depend on
        // this call having run.
        EvreNix.init(AppActivity.app, builder.build());
    }

    public boolean getNativeIsRemoveAds(){
        return Tools.getShareIntData(AppActivity.app, isRemoveAdsKey) == 1;
    }

    public boolean getIsGameInited(){
        return isGameInited;
    }

    /**
     * A code of 3 calls EvreNix.onResume; any value outside 1 to 5 falls through every branch and
     * is ignored.
     */
    public void onLifeCycleEvent(int eventName){
        if (getInstance().EVENT_START == eventName){
            EvreNix.onStart();
        } else if (getInstance().EVENT_STOP == eventName){
            EvreNix.onStop();
        } else if (getInstance().EVENT_RESUME == eventName){
            EvreNix.onResume();
        } else if (getInstance().EVENT_PAUSE == eventName){
            EvreNix.onPause();
        } else if (getInstance().EVENT_DESTROY == eventName){
            EvreNix.onDestroy();
        }
    }

    //AD callback
    public RewardedVideoListener getRewardedAdListener() {
        return new RewardedVideoListener() {
            @Override
            public void rewardedVideoReady() {

            }

            @Override
            public void rewardVideoFailed() {
                // Script calls are posted with runOnGLThread so they run on the engine's GL thread
                // rather than the thread the SDK called back on.
                AppActivity.app.runOnGLThread(()->{
                    Cocos2dxJavascriptJavaBridge.evalString("talefun.SDKManager.onRewardVideoFailedCallback()");
                });
            }
            @Override
            public void rewaredVideoCompleted() {
                //Complete
                AppActivity.app.runOnGLThread(()->{
                    Cocos2dxJavascriptJavaBridge.evalString("talefun.SDKManager.onRewardVideoCallback()");
                });
            }

        };
    }

    public ConfigConstantListener getConfigConstantListener(){
        return new ConfigConstantListener() {
            @Override
            public void onConfigConstantReceived() {
                try {
                    // Parsing and then re-serializing means only JSON object text is spliced into
                    // the script call below; if parsing fails the exception is swallowed and no
                    // call is made.
                    JSONObject jsonObject = new JSONObject(EvreNix.getConfigConstant());
                    configConstantString = jsonObject.toString();
                    System.out.println(" setConfigConstantListener constant config: " + configConstantString);
                    AppActivity.app.runOnGLThread(()->{
                        Cocos2dxJavascriptJavaBridge.evalString("talefun.SDKManager.adManager.setConfigConstantListener(" + configConstantString + ")");
                    });
                } catch (JSONException e) {
                }

            }
        };
    }
}
