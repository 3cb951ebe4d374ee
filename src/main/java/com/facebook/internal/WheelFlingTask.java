/*
 * Timer task that animates a wheel fling. Each run moves the wheel's scroll offset by a hundredth
 * of the current speed, decays that speed by 20 toward zero, and posts a redraw. Once the speed is
 * within 20 of zero, it stops the task and posts the settle message instead. On a non-looping
 * wheel, nearing either end within a quarter item bounces the offset back.
 */
package com.facebook.internal;

import com.evreNix.view.widget.wheeelview.view.WheelView;

import java.util.TimerTask;

public final class WheelFlingTask extends TimerTask {
    public final float velocity;
    public final WheelView wheelView;
    // Integer.MAX_VALUE marks the velocity as not yet initialised
    public float velocityY = 2.14748365E9f;

    public WheelFlingTask(WheelView wheelView, float velocity) {
        this.wheelView = wheelView;
        this.velocity = velocity;
    }

    @Override
    public final void run() {
        if (this.velocityY == 2.14748365E9f) {
            // The first run clamps the start speed to plus or minus 2000. For example, 3500
            // becomes 2000, so the first tick moves the offset by 20 and leaves a speed of 1980.
            if (Math.abs(this.velocity) > 2000.0f) {
                this.velocityY = this.velocity > 0.0f ? 2000.0f : -2000.0f;
            } else {
                this.velocityY = this.velocity;
            }
        }
        if (Math.abs(this.velocityY) >= 0.0f && Math.abs(this.velocityY) <= 20.0f) {
            this.wheelView.stopScrollTask();
            this.wheelView.getHandler().sendEmptyMessage(2000);
            return;
        }
        // The step is truncated toward zero, so a speed of 1990 moves 19.
        int i = (int) (this.velocityY / 100.0f);
        WheelView wheelView = this.wheelView;
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() - ((float) i));
        if (!this.wheelView.isLoop()) {
            float itemHeight = this.wheelView.getItemHeight();
            float initPosition = ((float) (-this.wheelView.getInitPosition())) * itemHeight;
            float itemsCount = ((float) ((this.wheelView.getItemsCount() - 1) - this.wheelView.getInitPosition())) * itemHeight;
            // Near an end, that bound is replaced by the offset from before this tick. The offset
            // is put back there and the speed set to plus or minus 40, which the decay below cuts
            // to 20, so the next run stops and settles.
            if (this.wheelView.getTotalScrollY() - (itemHeight * 0.25) < initPosition) {
                initPosition = this.wheelView.getTotalScrollY() + ((float) i);
            } else if (this.wheelView.getTotalScrollY() + (itemHeight * 0.25) > itemsCount) {
                itemsCount = this.wheelView.getTotalScrollY() + ((float) i);
            }
            if (this.wheelView.getTotalScrollY() <= initPosition) {
                this.velocityY = 40.0f;
                this.wheelView.setTotalScrollY((int) initPosition);
            } else if (this.wheelView.getTotalScrollY() >= itemsCount) {
                this.wheelView.setTotalScrollY((int) itemsCount);
                this.velocityY = -40.0f;
            }
        }
        if (this.velocityY < 0.0f) {
            this.velocityY += 20.0f;
        } else {
            this.velocityY -= 20.0f;
        }
        this.wheelView.getHandler().sendEmptyMessage(1000);
    }
}
