/*
 * Drives Policy's consent and age dialogs through a ScriptHost that taps views by id and dumps the
 * view tree. Before each test the stored year and both link URLs are cleared, because Policy and
 * AdUtil keep them in static fields. The first test answers consent with a tap. The second one
 * steps through the age wheels and checks when personal ads are allowed.
 */
package com.custom.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.evreNix.listener.OnCallbackListener;
import com.evreNix.utils.AdUtil;
import com.evreNix.view.widget.wheeelview.view.WheelView;
import com.facebook.internal.plugin.R;

import org.cocos2dx.javascript.ScriptHost;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The consent and age dialogs shown by Policy. */
@RunWith(RobolectricTestRunner.class)
public class PolicyTest {
    private int callbacks;
    private final OnCallbackListener listener = new OnCallbackListener() {
        @Override
        public void onCallback() {
            callbacks++;
        }
    };

    @Before
    public void forgetTheAnswerAndTheLinks() {
        Policy.mYear = null;
        AdUtil.mTermsUrl = "";
        AdUtil.mNewGDPRUrl = "";
    }

    @Test
    public void consentIsAskedOnceAnsweredByTapAndStored() throws Exception {
        AdUtil.mTermsUrl = "http://127.0.0.1/terms";
        AdUtil.mNewGDPRUrl = "http://127.0.0.1/privacy";
        ScriptHost host = new ScriptHost();
        Activity game = host.main.get();
        Policy.showPolicyDialog(game, listener);
        // The dump records the dialog text that the last assertion searches for in the output.
        host.run("dump");
        assertEquals(0, callbacks);
        host.run("tap tv_sure");
        assertEquals(1, callbacks);
        assertTrue(Policy.personalAds());

        Policy.showPolicyDialog(game, listener);
        assertEquals(2, callbacks);
        // One dialog in total: the second call answered from the stored choice without showing
        // another.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        host.finish();
        assertTrue(host.output().contains("TextView #tv_content \"We and our ad partners"));
    }

    @Test
    public void ageDialogNeedsBothWheelsAndAChildGetsNoPersonalAds() throws Exception {
        ScriptHost host = new ScriptHost();
        Activity game = host.main.get();
        Policy.showPolicyDialog(game, listener);
        host.run("tap tv_sure");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.whLL).getVisibility());
        // With the wheels still unset, a tap only shows the warning and gives no callback.
        host.run("tap tv_sure");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_warning).getVisibility());
        assertEquals(0, callbacks);

        ((WheelView) dialog.findViewById(R.id.wheelViewYear)).setCurrentItem(2);
        ((WheelView) dialog.findViewById(R.id.wheelViewMonth)).setCurrentItem(0);
        // Year item 2 with month item 0 is accepted: the dialog closes, calls back and turns
        // personal ads off.
        host.run("tap tv_sure");
        assertEquals(1, callbacks);
        assertFalse(dialog.isShowing());
        assertFalse(Policy.personalAds());

        // setUserAge with true allows personal ads again, and the next showPolicyDialog calls back
        // at once.
        Policy.setUserAge(game, true);
        Policy.showPolicyDialog(game, listener);
        assertEquals(2, callbacks);
        assertTrue(Policy.personalAds());
        host.finish();
    }
}
