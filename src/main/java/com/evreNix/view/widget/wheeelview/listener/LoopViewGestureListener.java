/*
 * Turns a fling into a wheel scroll: only the vertical fling speed is passed to the wheel, and the
 * horizontal speed and both motion events are ignored.
 */
package com.evreNix.view.widget.wheeelview.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.evreNix.view.widget.wheeelview.view.WheelView;

/**
 * 手势监听者
 */
public final class LoopViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final WheelView wheelView;

    public LoopViewGestureListener(final WheelView loopView) {
        wheelView = loopView;
    }

    @Override
    public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX,
                           final float velocityY) {
        // 滑动手势
        wheelView.scrollBy(velocityY);
        // Returning true marks the fling as handled.
        return true;
    }

}
