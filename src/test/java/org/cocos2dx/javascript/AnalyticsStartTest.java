/*
 * Checks that the install referrer reaches Firebase as two user properties, the source alone and
 * the whole referrer string, and that the referrer connection is opened only once.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.plugin.analytics.GooglePlayInstallReferrer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsStartTest {
    @Test
    public void startReportsTheInstallReferrerAsUserPropertiesOnlyOnce() throws Exception {
        ScriptHost host = new ScriptHost();
        GooglePlayInstallReferrer.setInstallReferrerClient(host.main.get());
        host.finish();
        String out = host.output();
        assertTrue(out.contains("I/FirebaseAnalytics: setUserProperty utm_source=google-play"));
        assertTrue(out.contains("I/FirebaseAnalytics: setUserProperty utm=utm_source=google-play&utm_medium=cpc&utm_campaign=summer_sale"));
        // Splitting with limit -1 gives two pieces only when the text appears exactly once, even
        // with the explicit call above.
        assertEquals(2, out.split("InstallReferrer: startConnection", -1).length);
    }
}
