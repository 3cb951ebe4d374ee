/*
 * Turns the three numeric message codes posted by the wheel's timer tasks into calls on the wheel
 * view, run on this handler's thread; any other code is ignored.
 */
package com.evreNix.view.widget.wheeelview.view;

import android.os.Handler;
import android.os.Message;

public final class MessageHandler extends Handler {
    /**
     * The wheel that every message acts on. It is fixed at construction.
     */
    public final WheelView wheelView;

    public MessageHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    // 1000: redraw, 2000: settle after a fling, 3000: item selected
    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        if (what == 1000) {
            this.wheelView.invalidate();
        } else if (what == 2000) {
            this.wheelView.smoothScroll(WheelView.ScrollAction.FLING);
        } else if (what == 3000) {
            this.wheelView.onItemSelected();
        }
    }
}
