package com.facebook.internal;

import android.os.Handler;
import android.os.Message;

import com.evreNix.view.widget.wheeelview.view.WheelView;

/**
 * Runs wheel work that the fling timer thread posts on the looper of the thread that created this
 * handler, where the view can be redrawn.
 */
public final class WheelHandler extends Handler {
    public final WheelView wheelView;

    public WheelHandler(WheelView wheelView) {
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
