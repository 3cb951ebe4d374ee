/*
 * Runs one step of a slowing scroll each time a timer fires. The first run caps the release speed
 * at 2000 either way; each step moves the total scroll by a hundredth of the current speed, then
 * moves the speed 20 closer to zero. Without looping, reaching the first or last item pins the
 * scroll there and sets the speed so the next run stops. Each step posts message 1000 to the
 * wheel's handler; once the speed is within 20 of zero, the task cancels the wheel's timer and
 * posts message 2000 instead.
 */
package com.evreNix.view.widget.wheeelview.timer;

import com.evreNix.view.widget.wheeelview.view.WheelView;

import java.util.TimerTask;

/**
 * 惯性滚动
 */
public final class InertiaTimerTask extends TimerTask {

    /**
     * 松开手时的Y速度
     */
    public final float mFirstVelocityY;
    /**
     * 速度 + 大于0、小于0两个方向
     */
    public float mCurrentVelocityY;
    public final WheelView mWheelView;

    public InertiaTimerTask(WheelView wheelView, float mFirstVelocityY) {
        super();
        this.mWheelView = wheelView;
        this.mFirstVelocityY = mFirstVelocityY;
        // Integer.MAX_VALUE marks that the first run has not yet chosen the starting speed.
        this.mCurrentVelocityY = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        // 记录第一次的速度
        if (mCurrentVelocityY == Integer.MAX_VALUE) {
            // Example: a release speed of -3500 starts at -2000, so each step adds 20 to the total
            // scroll.
            if (Math.abs(mFirstVelocityY) > 2000F) {
                mCurrentVelocityY = mFirstVelocityY > 0.0F ? 2000F : -2000F;
            } else {
                mCurrentVelocityY = mFirstVelocityY;
            }
        }
        // The >= 0 test always holds, so this only checks that the speed is within 20 of zero.
        if (Math.abs(mCurrentVelocityY) >= 0.0F && Math.abs(mCurrentVelocityY) <= 20F) {
            // 取消定时任务
            mWheelView.cancelFuture();
            mWheelView.getHandler().sendEmptyMessage(2000);
            return;
        }
        // -mCurrentVelocityY/100 ：在一百个定时任务内完成减速效果
        int dy = (int) (mCurrentVelocityY / 100.0F);
        mWheelView.setTotalScrollY(mWheelView.getTotalScrollY() - dy);
        // 只有在不是loop的情况下要进行判断
        if (!mWheelView.isLoop()) {
            float itemHeight = mWheelView.getItemHeight();
            // 开始的位置
            float top = -mWheelView.getInitPosition() * itemHeight;
            // 末尾位置
            float bottom = (mWheelView.getItemsCount() - 1 - mWheelView.getInitPosition()) * itemHeight;
            // Within a quarter item of an end, that end becomes the scroll position from before
            // this step, so the check below puts the scroll back there.
            if (mWheelView.getTotalScrollY() - (itemHeight * 0.25) < top) {
                top = mWheelView.getTotalScrollY() + dy;
            } else if (mWheelView.getTotalScrollY() + (itemHeight * 0.25) > bottom) {
                bottom = mWheelView.getTotalScrollY() + dy;
            }
            if (mWheelView.getTotalScrollY() <= top) {
                // 40, less the 20 taken off below, leaves 20, so the next run ends the task.
                mCurrentVelocityY = 40F;
                mWheelView.setTotalScrollY((int) top);
            } else if (mWheelView.getTotalScrollY() >= bottom) {
                mWheelView.setTotalScrollY((int) bottom);
                mCurrentVelocityY = -40F;
            }
        }
        // 慢慢减速
        if (mCurrentVelocityY < 0.0F) {
            mCurrentVelocityY = mCurrentVelocityY + 20F;
        } else {
            mCurrentVelocityY = mCurrentVelocityY - 20F;
        }
        mWheelView.getHandler().sendEmptyMessage(1000);
    }
}
