/*
 * Checks the update prompt that PopViewTools raises from AdUtil's version config. A config with no
 * matching entry shows nothing, a suggested prompt offers a store button and a dismiss button, and
 * a forced prompt hides the dismiss button and ignores Back. Each case goes through prompt, which
 * sets the static config, asks for the prompt and then lets the host run.
 */
package com.evreNix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;

import com.evreNix.utils.AdUtil;

import org.cocos2dx.javascript.ScriptHost;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The update prompt for the versions the config names (versionCode is 1). */
@RunWith(RobolectricTestRunner.class)
public class PopViewToolsTest {

    private AlertDialog prompt(ScriptHost host, String config) {
        // Clears the shadow's dialog record first, so a null result means this call showed nothing
        // rather than returning an earlier dialog.
        ShadowAlertDialog.reset();
        AdUtil.mShopUrl = "http://127.0.0.1/store";
        AdUtil.mPopVersionViewConfig = config;
        PopViewTools.judgeVersionView(host.main.get());
        // The short script wait lets queued main-thread work run before the latest dialog is read.
        host.run("wait 0.1");
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * AdUtil's fields are static and outlive the test, so they are emptied for the next one.
     */
    @After
    public void forgetTheConfig() {
        AdUtil.mShopUrl = "";
        AdUtil.mPopVersionViewConfig = "";
    }

    @Test
    public void suggestedPromptOpensTheStoreOrGoesAwayLater() throws Exception {
        ScriptHost host = new ScriptHost();
        // "1;5;9" alone yields no dialog, while the next call, which joins "1;0;3" with "&",
        // yields one.
        assertNull(prompt(host, "1;5;9"));
        AlertDialog dialog = prompt(host, "2;5;9&1;0;3");
        host.run("tap button1");
        assertTrue(host.output().contains("HOST> start Intent { act=android.intent.action.VIEW dat=http://127.0.0.1"));
        // Opening the store leaves the suggested prompt up; only the second button closes it.
        assertTrue(dialog.isShowing());
        host.run("tap button2");
        assertFalse(dialog.isShowing());
        host.finish();
    }

    @Test
    public void forcedPromptHasNoLaterAndIgnoresBack() throws Exception {
        ScriptHost host = new ScriptHost();
        AlertDialog dialog = prompt(host, "0;1;1");
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        // Back is sent as a down event and an up event, the pair a dialog acts on.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
        host.finish();
    }
}
