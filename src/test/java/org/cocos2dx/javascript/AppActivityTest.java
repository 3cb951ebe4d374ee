package org.cocos2dx.javascript;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void startsAndPlaysAScriptLineThroughAStaticBridgeMethod() throws Exception {
        ScriptHost host = new ScriptHost();
        assertSame(host.main.get(), AppActivity.app);
        host.run("Tools.isJsonObject {\"a\":1}");
        host.finish();
        assertTrue(host.output().contains("CALL Tools.isJsonObject {\"a\":1} -> true"));
    }
}
