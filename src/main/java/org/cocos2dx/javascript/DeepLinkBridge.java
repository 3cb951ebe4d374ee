/*
 * Delivers the attribution conversion result to the script side, holding it back until the game
 * has started. The listener records the outcome in two static flags; when AdsBridge reports the
 * game as started it dispatches at once and clears the pending flag, otherwise AdsBridge.start
 * later calls reCallResultFunc to replay it. Success passes the conversion map as JSON text, while
 * failure makes a call with no argument.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.plugin.analytics.AFAttributionANDDeepLinkListener;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class DeepLinkBridge {
    private static DeepLinkBridge mInstance;
    private static String campaignID = "";
    private static String campaignName = "";
    private static String campaignData = "";
    /**
     * Marks that an outcome has arrived and may still need dispatching; the listener clears it
     * only after an immediate dispatch.
     */
    private static boolean isGetCampaignData;
    /**
     * Chooses which callback reCallResultFunc replays: true for success, false for failure.
     */
    private static boolean isSuccessFunc;

    public static DeepLinkBridge getInstance(){
        if(mInstance == null){
            mInstance = new DeepLinkBridge();
        }
        return mInstance;
    }

    public AFAttributionANDDeepLinkListener getDeepLinkListener() {

        return new AFAttributionANDDeepLinkListener() {
            @Override
            public void onAppOpenAttribution(Map map) {
                Log.d("campaign", "onAppOpenAttribution: ");
            }

            @Override
            public void onAttributionFailure(String s) {
                Log.d("campaign", "onAttributionFailure: ");
            }

            @Override
            public void onConversionDataFail(String s) {
                Log.d("campaign", "onConversionDataFail: ");
                // The flags are written before the started check so that a result arriving too
                // early is kept for reCallResultFunc.
                isGetCampaignData = true;
                isSuccessFunc = false;
                if (AdsBridge.getInstance().getIsGameInited()){
                    callFailFunc();
                    isGetCampaignData = false;
                }
            }

            @Override
            public void onConversionDataSuccess(String id, String name, Map map) {
                Log.d("campaign", "onConversionDataSuccess: ");
                campaignID = id;
                campaignName = name;
                // The SDK map is serialized to JSON object text, which callSuccessFunc splices
                // unquoted as the script call's argument.
                JSONObject jsonObject = new JSONObject(map);
                campaignData = jsonObject.toString();
                System.out.println("campaign campaignID" + campaignID);
                System.out.println("campaign campaignName" + campaignName);
                System.out.println("campaign campaignData" + campaignData);
                isGetCampaignData = true;
                isSuccessFunc = true;
                if (AdsBridge.getInstance().getIsGameInited()){
                    callSuccessFunc();
                    isGetCampaignData = false;
                }
            }
        };
    }

    public void callSuccessFunc(){
        AppActivity.app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Cocos2dxJavascriptJavaBridge.evalString("talefun.SDKManager.onConversionDataSuccess(" + campaignData + ")");
                } catch (Exception e) {
                }
            }
        });
    }

    public void callFailFunc(){
        AppActivity.app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Cocos2dxJavascriptJavaBridge.evalString("talefun.SDKManager.onConversionDataFail()");
                } catch (Exception e) {
                }
            }
        });
    }

    public void reCallResultFunc(){
        // Does nothing until a result has arrived; if start runs before any conversion callback,
        // the listener later dispatches directly instead.
        if (isGetCampaignData){
            if (isSuccessFunc){
                callSuccessFunc();
            } else {
                callFailFunc();
            }
        }
    }
}
