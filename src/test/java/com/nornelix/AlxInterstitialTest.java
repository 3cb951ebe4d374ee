/*
 * Shows the HTML interstitial from a game script through AlxHost, then checks what the WebView
 * loaded, what the listener reports and that the screen goes away about a second after the close
 * tap. It also checks that a screen started with no extras finishes at once.
 */
package com.nornelix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.nornelix.view.interstitial.AlxInterstitialFullScreenWebActivity;

import org.cocos2dx.javascript.ScriptHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlxInterstitialTest {
    @Test
    public void showsTheHtmlReportsShownAndClosesOnTap() throws Exception {
        ScriptHost host = new ScriptHost();
        // The quotes keep the whole HTML as one script argument.
        host.run("com.nornelix.AlxHost.showInterstitial ad1 '<html><body>Play now</body></html>'");
        WebView web = (WebView) host.foreground().findViewById(R.id.alx_interstitial_web);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Play now"));
        assertTrue(host.output().contains("ad1 shown"));
        host.run("tap alx_interstitial_close");
        assertTrue(host.output().contains("ad1 closed"));
        // Right after the tap the close is already reported but the screen is still up; it
        // disappears only after the 1.2 s wait.
        assertTrue(host.foreground().findViewById(R.id.alx_interstitial_web) != null);
        host.waitSeconds(1.2);
        assertTrue(host.foreground().findViewById(R.id.alx_interstitial_web) == null);
        host.finish();
    }

    @Test
    public void finishesAtOnceWhenThereIsNoHtml() {
        // Built without the intent extras that AlxHost supplies, so there is no HTML to show and
        // nothing is marked as shown.
        AlxInterstitialFullScreenWebActivity screen = Robolectric.buildActivity(AlxInterstitialFullScreenWebActivity.class).setup().get();
        assertTrue(screen.isFinishing());
        assertFalse(screen.adShown);
    }
}
