/*
 * Launcher activity of the Cocos2d-x game that starts the app's services and forwards lifecycle
 * events. onCreate keeps itself in the static app field and installs the crash handler once. It
 * then starts, in this order, analytics, AppsFlyer with the deep link listener, ads, stage update,
 * the hot update check and Google Play billing. Start, resume, pause, stop and destroy are passed
 * to AdsBridge, and activity results go to the Facebook game service bridge.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import com.calbetor.lib.base.CrashHandlerUtil;
import com.framework.pay.GooglePay;
import com.plugin.analytics.AnalyticsControl;

import org.cocos2dx.javascript.facebook.FBGameServiceBridge;
import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    public static AppActivity app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // NativeBridge reaches the activity through this static field, and a later-created
        // activity replaces it.
        app = this;
        // Once per process: a second activity must not chain the handler to itself.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandlerUtil)) {
            CrashHandlerUtil.getInstance().defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(CrashHandlerUtil.getInstance());
        }
        // AnalyticsControl.init must come before initAppsFlyer, which reads the application
        // context that init stores.
        AnalyticsControl.init(this, ConstConfigData.THINKING_DATA_KEY);
        AnalyticsControl.initAppsFlyer(DeepLinkBridge.getInstance().getDeepLinkListener());
        AdsBridge.getInstance().init();
        UpdateStageBridge.getInstance().init(this);
        HotUpdateBridge.getInstance().checkHotUpdate();
        GooglePay3Bridge.init(this);
        GooglePay3Bridge.setPayListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdsBridge.getInstance().onLifeCycleEvent(AdsBridge.getInstance().EVENT_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdsBridge.getInstance().onLifeCycleEvent(AdsBridge.getInstance().EVENT_RESUME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdsBridge.getInstance().onLifeCycleEvent(AdsBridge.getInstance().EVENT_PAUSE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AdsBridge.getInstance().onLifeCycleEvent(AdsBridge.getInstance().EVENT_STOP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FBGameServiceBridge.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Ads hear of the destroy before the activity's own teardown; billing is released after
        // it.
        AdsBridge.getInstance().onLifeCycleEvent(AdsBridge.getInstance().EVENT_DESTROY);
        super.onDestroy();
        GooglePay.destroy();
    }
}
