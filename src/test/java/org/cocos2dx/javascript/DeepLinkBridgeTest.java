/*
 * Checks that deep-link conversion data is held back until the game has started, then sent to the
 * script side. It resets AdsBridge's static start flag by reflection and builds a host. It
 * compares the output captured before and after the start call. Last, it fires a conversion
 * failure straight at the listener.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkBridgeTest {
    @Test
    public void conversionDataIsHeldUntilTheGameStartsAndSentAtOnceAfter() throws Exception {
        Field inited = AdsBridge.class.getDeclaredField("isGameInited");
        inited.setAccessible(true);
        // The flag is static and lives on across tests in the same JVM, so it is forced back to
        // false before the host builds the activity.
        inited.set(null, false);
        ScriptHost host = new ScriptHost();
        String beforeStart = host.output();
        host.run("AdsBridge.start");
        // Keeps only the text printed from the start call onward, because output() always returns
        // everything since the host was built.
        String afterStart = host.output().substring(beforeStart.length());
        DeepLinkBridge.getInstance().getDeepLinkListener().onConversionDataFail("timeout");
        // Gives the failure callback time to pass through the main looper before the final check.
        host.run("wait 0.1");
        host.finish();
        assertTrue(beforeStart.contains("campaign campaignID1234567"));
        assertEquals(-1, beforeStart.indexOf("JS> talefun.SDKManager.onConversion"));
        assertTrue(afterStart.contains("JS> talefun.SDKManager.onConversionDataSuccess({"));
        assertTrue(afterStart.contains("\"campaign\":\"summer_sale\""));
        assertTrue(host.output().contains("JS> talefun.SDKManager.onConversionDataFail()"));
    }
}
