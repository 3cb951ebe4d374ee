/*
 * Runs a script line that ends a new thread with an uncaught exception, then checks the captured
 * output, in order, for a Sentry event line, the unsent note for that exception, and the host's
 * default-handler crash line.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    @Test
    public void anUncaughtExceptionOnAThreadGoesToSentryThenToTheDefaultHandler() throws Exception {
        ScriptHost host = new ScriptHost();
        host.run("ScriptHost.crashOnThread boom");
        host.finish();
        String out = host.output();
        int sentry = out.indexOf("I/Sentry: event ");
        // Each search starts at the Sentry line's index, so these asserts also require both later
        // texts to come after it, not just to exist.
        assertTrue(sentry > 0 && out.indexOf("IllegalStateException: boom (not sent: no network)", sentry) > 0);
        assertTrue(out.indexOf("HOST> app crashed: java.lang.IllegalStateException: boom", sentry) > 0);
    }
}
