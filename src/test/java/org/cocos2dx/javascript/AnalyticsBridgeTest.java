/*
 * Drives AnalyticsBridge from script lines and reads the host's log. One event must reach the
 * ThinkingData, AppsFlyer and Firebase sinks with the group name, the Facebook calls must reach
 * Facebook's event logger, and the tag answer must come back to the game. The second case checks
 * when a tag request goes to the server and what a failed request sends.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsBridgeTest {
    @Test
    public void eventsReachEverySinkWithTheGroupNameAndTheTagAnswerReachesTheGame() throws Exception {
        ScriptHost host = new ScriptHost();
        // Set first so every later event carries the group_name field.
        host.run("AnalyticsBridge.setGroupName groupB");
        host.run("AnalyticsBridge.onEvent level_start {\"level\":3}");
        host.run("AnalyticsBridge.onFacebookEvent level_done {\"level\":3}");
        host.run("AnalyticsBridge.logPurchaseEvent 4.5 USD gem_pack");
        host.run("AnalyticsBridge.requestTagMsg true");
        host.waitFor("onTagSystemCallBack", 1);
        // Finishing before reading the output makes sure every queued log line is present.
        host.finish();
        String out = host.output();
        assertTrue(out.contains("I/ThinkingData: track level_start {\"level\":3,\"group_name\":\"groupB\",\"lan\":"));
        assertTrue(out.contains("I/AppsFlyer: logEvent level_start {level=3, group_name=groupB}"));
        assertTrue(out.contains("I/FirebaseAnalytics: logEvent level_start { level=3 group_name=groupB }"));
        assertTrue(out.contains("I/FacebookAppEvents: logEvent level_done { level=3 group_name=groupB }"));
        assertTrue(out.contains("I/FacebookAppEvents: logPurchase 4.5 USD { productId=gem_pack }"));
        assertTrue(out.contains("JS> talefun.SDKManager.analyticsManager.onTagSystemCallBack({\"tags\":"));
    }

    @Test
    public void tagRequestKeepsTheLastAnswerUnlessRefreshedAndAFailureSendsNothing() throws Exception {
        // An empty folder gives the server nothing to answer with, so tag requests get 404.
        File empty = Files.createTempDirectory("nodata").toFile();
        ScriptHost host = new ScriptHost();
        host.run("AnalyticsBridge.requestTagMsg false");
        host.waitFor("onTagSystemCallBack", 1);
        System.setProperty("stub.data", empty.getPath());
        try {
            // Asking again with false is answered from the last answer; asking with true goes to
            // the server, which now returns 404 and ends in onFailure.
            host.run("AnalyticsBridge.requestTagMsg false");
            host.run("AnalyticsBridge.requestTagMsg true");
            host.waitFor("onFailure", 1);
        } finally {
            System.clearProperty("stub.data");
        }
        host.finish();
        String out = host.output();
        // The first 200 line is also the last one, so only one tag request succeeded.
        assertTrue(out.indexOf("SERVER> POST /tag -> 200") == out.lastIndexOf("SERVER> POST /tag -> 200"));
        // Three pieces mean exactly two callback lines: the first answer and the kept answer sent
        // for the second false request. The failure adds none.
        assertTrue(out.split("onTagSystemCallBack", -1).length == 3);
        assertTrue(out.contains("SERVER> POST /tag -> 404"));
        assertTrue(out.contains("D/bbs-event: onFailure"));
    }
}
