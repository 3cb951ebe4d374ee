/*
 * Fetches and activates Firebase Remote Config, then reports the outcome to the JavaScript layer.
 * On success it caches two string parameters, refreshes the stage download settings held by
 * UpdateStageBridge, and queues a JS callback on the GL thread that passes both strings. On
 * failure it queues a separate failure callback instead. The cached strings are static, so every
 * later callback sends the values from the most recent successful fetch.
 */
package org.cocos2dx.javascript;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class RemoteConfigBridge {
    private static RemoteConfigBridge mInstance = null;
    /**
     * These hold the last values read for the two test keys and stay empty until a fetch succeeds.
     */
    private static String remoteData = "";
    private static String remoteOtherData = "";
    public static boolean enterGameFlag = false;

    public static RemoteConfigBridge getInstance() {
        if (mInstance == null) {
            mInstance = new RemoteConfigBridge();
        }
        return mInstance;
    }

    public static void loadRemoteConfig() {
        // Because the activity is passed here, the Task API ties the listener to it and drops the
        // listener once the activity stops.
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(AppActivity.app, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                if (task.isSuccessful()) {
                    remoteData = RemoteConfigBridge.getInstance().wrapRemoteConfig();
                    remoteOtherData = RemoteConfigBridge.getInstance().wrapRemoteOtherConfig();
                    // This runs before the callback is queued, so UpdateStageBridge already holds
                    // the new group and version lists when JS learns that the fetch succeeded.
                    UpdateStageBridge.getInstance().updateStageParam();
                    RemoteConfigBridge.getInstance().onFetchCallback(true);
                } else {
                    RemoteConfigBridge.getInstance().onFetchCallback(false);
                }
            }
        });
    }

    public static String getFirebaseToken() {
        return "";
    }

    public static void deleteInstanceId() {
    }

    public static void setGroupNameByCache(String groupName) {
        // This is set to true whenever a cached group name is applied; nothing in this class
        // resets it.
        RemoteConfigBridge.enterGameFlag = true;
        AnalyticsBridge.setGroupName(groupName);
    }

    /**
     * The strings are spliced raw into a JS call, so they must already be valid JS expressions; an
     * empty string is passed as null.
     */
    public void onFetchCallback(boolean isSuc) {
        AppActivity.app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if (isSuc) {
                    Cocos2dxJavascriptJavaBridge.evalString("talefun.SDKManager.remoteCfgManager.onRemoteConfigCallBack("+(remoteData.isEmpty() ? "null" : remoteData)+","+(remoteOtherData.isEmpty() ? "null" : remoteOtherData)+")");
                } else {
                    Cocos2dxJavascriptJavaBridge.evalString("talefun.SDKManager.remoteCfgManager.onRemoteConfigFailCallBack()");
                }
            }
        });
    }

    public String wrapRemoteConfig() {
        String data = "";
        try {
            // Any exception from Remote Config leaves an empty string, which onFetchCallback then
            // sends to JS as null.
            data = FirebaseRemoteConfig.getInstance().getString("ab_test");
        } catch (Exception e) {
        }
        return data;
    }

    public String wrapRemoteOtherConfig() {
        String data = "";
        try {
            // This follows the same rule as wrapRemoteConfig: a failure yields an empty string.
            data = FirebaseRemoteConfig.getInstance().getString("other_ab_test");
        } catch (Exception e) {
        }
        return data;
    }
}
