/*
 * Loads the three full-screen native interstitials with one shared listener, then shows each in
 * turn. For each, it checks that the ad's title reaches the screen and that the close button is
 * ignored until enough time has passed. events keeps loads, errors and closes in arrival order;
 * clicks are not recorded.
 */
package com.pl.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pl.ads.view.DIYadsListener;

import org.cocos2dx.javascript.ScriptHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The MoPub, Facebook and PubNative full-screen native interstitials. */
@RunWith(RobolectricTestRunner.class)
public class FullNativeInterstitialTest {
    private final StringBuilder events = new StringBuilder();
    private final DIYadsListener listener = new DIYadsListener() {
        @Override public void onAdsLoaded() { events.append("loaded "); }
        @Override public void onAdError() { events.append("error "); }
        @Override public void onAdClicked() { }
        @Override public void onAdClosed() { events.append("closed "); }
    };

    @Test
    public void eachLoadsShowsFullScreenAndClosesOnlyAfterItsCloseTime() throws Exception {
        ScriptHost host = new ScriptHost();
        final Activity game = host.main.get();
        final FullMopub mopub = new FullMopub(game, "mopub-unit", listener);
        final FullFacebook facebook = new FullFacebook(game, "fb-placement", listener);
        final FullPubNative pubNative = new FullPubNative(game, "pn-zone", listener);
        mopub.loadAds();
        facebook.loadAd();
        pubNative.loadAds();
        // The wait gives all three loads time to report before the check.
        host.waitSeconds(0.2);
        assertEquals("loaded loaded loaded ", events.toString());

        showAndClose(host, () -> mopub.showAds(game, 2), "MoPub native ad mopub-unit");
        showAndClose(host, () -> facebook.showAds(game, "7", 2, 0, false), "Facebook native ad fb-placement");
        showAndClose(host, () -> pubNative.showAds(game, 2), "HyBid ad pn-zone");
        host.finish();
    }

    private void showAndClose(ScriptHost host, Runnable show, String title) throws Exception {
        // Cleared so the close checks below see only this ad's events.
        events.setLength(0);
        show.run();
        host.waitSeconds(0.1);
        // dump writes the view tree to the host output, where the ad's quoted title is looked for.
        host.run("dump");
        assertTrue(host.output().contains("\"" + title + "\""));
        // The taps at about 0.1 s and 1.1 s after the show are ignored and report nothing; only
        // the tap at about 2.2 s closes the ad and reports one close.
        host.run("tap full_native_close");
        host.waitSeconds(1);
        host.run("tap full_native_close");
        assertEquals("", events.toString());
        host.waitSeconds(1.1);
        host.run("tap full_native_close");
        assertEquals("closed ", events.toString());
    }
}
