/*
 * Checks that starting the host makes its activity the static app and installs CrashHandlerUtil as
 * the default uncaught handler. It also checks that start logs the AppsFlyer start and the
 * g_pay_init_step listener step, and that a Facebook bridge script line reaches the game as a JS
 * call.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.calbetor.lib.base.CrashHandlerUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void startsItsPartsAndAScriptLineReachesTheGameThroughABridge() throws Exception {
        ScriptHost host = new ScriptHost();
        assertSame(host.main.get(), AppActivity.app);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandlerUtil);
        host.run("FBGameServiceBridge.FacebookLogout");
        // The output is read only after finish, so every startup and callback line is in it.
        host.finish();
        String out = host.output();
        assertTrue(out.contains("I/AppsFlyer: start"));
        assertTrue(out.contains("\"g_pay_init_step\":\"listenner\""));
        assertTrue(out.contains("JS> talefun.SDKManager.fbManager.fbLogoutCallback("));
    }
}
