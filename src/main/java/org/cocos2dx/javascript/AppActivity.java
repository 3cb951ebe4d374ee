package org.cocos2dx.javascript;

import android.os.Bundle;

import com.calbetor.lib.base.CrashHandlerUtil;
import com.plugin.analytics.AnalyticsControl;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    public static AppActivity app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        // Once per process: a second activity must not chain the handler to itself.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandlerUtil)) {
            CrashHandlerUtil.getInstance().defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(CrashHandlerUtil.getInstance());
        }
        AnalyticsControl.init(this, ConstConfigData.THINKING_DATA_KEY);
    }
}
