/*
 * Shows AdmobOpenAdActivity through its static show call and checks that the host is asked to
 * start it and that the listener hears one show, then one close. A screen recreated after its ad
 * closed must finish without reporting again.
 */
package com.pl.ads.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adListener.AdmobOpenAdListener;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.cocos2dx.javascript.ScriptHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The app-open ad screen. */
@RunWith(RobolectricTestRunner.class)
public class AdmobOpenAdActivityTest {
    private final StringBuilder events = new StringBuilder();

    @Test
    public void showsTheAdScreenAndReportsShowThenOneCloseWhenTheAdCloses() throws Exception {
        showAndClose(new ScriptHost());
    }

    @Test
    public void showsTheAdScreenWhenTheAppIconIsNotABitmap() throws Exception {
        ScriptHost host = new ScriptHost();
        // Points the app icon at a drawable resource, so the screen must work with an icon that is
        // not a bitmap.
        host.main.get().getApplicationInfo().icon = com.facebook.internal.plugin.R.drawable.alx_close;
        showAndClose(host);
    }

    @Test
    public void aScreenRecreatedAfterItsAdClosedEndsWithoutAnotherReport() {
        // Filling the static ad and listener directly lets the screen be built without going
        // through show or the host.
        AdmobOpenAdActivity.mAppOpenAd = new AppOpenAd();
        AdmobOpenAdActivity.mListener = listener;
        ActivityController<AdmobOpenAdActivity> screen = Robolectric.buildActivity(AdmobOpenAdActivity.class).setup();
        // Recreating after the ad closed must neither show it again nor report a second close.
        screen.recreate();
        assertTrue(screen.get().isFinishing());
        assertEquals("show closed ", events.toString());
    }

    private final AdmobOpenAdListener listener = new AdmobOpenAdListener() {
        @Override public void onOpenAdShow() { events.append("show "); }
        @Override public void onOpenAdClosed() { events.append("closed "); }
    };

    private void showAndClose(ScriptHost host) throws Exception {
        AdmobOpenAdActivity.show(host.main.get(), new AppOpenAd(), listener);
        host.waitSeconds(0.1);
        // The host is finished before the checks, so the start-intent line and the close report
        // must both be in its output by then.
        host.finish();
        assertTrue(host.output().contains("HOST> start Intent { cmp=com.facebook.internal.plugin/com.pl.ads.view.AdmobOpenAdActivity }"));
        assertEquals("show closed ", events.toString());
    }
}
