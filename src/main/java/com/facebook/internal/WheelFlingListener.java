/*
 * Turns a fling gesture into a wheel scroll: only the vertical velocity goes to the WheelView's
 * fling, and the gesture is always reported as consumed.
 */
package com.facebook.internal;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.evreNix.view.widget.wheeelview.view.WheelView;

/**
 * 滚动监听类
 *
 */
public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {
    public final WheelView wheelView;

    public WheelFlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        wheelView.fling(velocityY);
        return true;
    }
}
