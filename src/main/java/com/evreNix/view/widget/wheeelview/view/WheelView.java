/*
 * Draws a vertical list of adapter items around a centre band and turns touches into scrolling.
 * Touches go to a GestureDetector backed by LoopViewGestureListener first. Events it does not
 * consume drag mTotalScrollY directly, and a release snaps to the nearest item. A fling runs
 * InertiaTimerTask on a single scheduled thread. Work meant for the view returns through
 * MessageHandler, which calls smoothScroll and then onItemSelected, and that notifies the
 * OnItemSelectedListener. The view hands itself to both helpers and exposes its scroll, item
 * height and item count through public accessors.
 */
package com.evreNix.view.widget.wheeelview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.evreNix.view.widget.wheeelview.adapter.WheelAdapter;
import com.evreNix.view.widget.wheeelview.listener.LoopViewGestureListener;
import com.evreNix.view.widget.wheeelview.listener.OnItemSelectedListener;
import com.evreNix.view.widget.wheeelview.timer.InertiaTimerTask;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Vertical picker wheel. totalScrollY is the scroll from the initial item in pixels: the item
 * under the centre line is initPosition + totalScrollY / itemHeight. A fling runs InertiaTimerTask
 * every 5 ms; a drag or a finished fling settles on the nearest item and then reports it.
 */
public class WheelView extends View {

    /**
     * smoothScroll receives FLING from message 2000 and DAGGLE from a touch release; its snapping
     * is the same for both.
     */
    public enum ScrollAction {
        FLING, DAGGLE
    }

    /**
     * Sets the measured height to five item heights; onDraw also paints one partial row above and
     * one below.
     */
    public static final int VISIBLE_ITEMS = 5;

    /**
     * Created during construction, so its messages run on the looper of the thread that builds the
     * view.
     */
    public final Handler mHandler = new MessageHandler(this);
    public final GestureDetector mGestureDetector;
    /**
     * Created lazily by scrollBy and shut down and nulled on detach, so a later fling creates a
     * new one.
     */
    public ScheduledExecutorService mExecutor;
    public ScheduledFuture<?> mFuture;
    public final Paint mPaintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint mPaintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelAdapter mAdapter;
    public OnItemSelectedListener mOnItemSelectedListener;
    /**
     * Positive values move toward later items. It is rewritten to an exact multiple of the item
     * height on each snap.
     */
    public float mTotalScrollY;
    public int mInitPosition;
    public float mTextSize;
    public float mLineSpacingMultiplier = 2.0f;
    public float mPreviousY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new LoopViewGestureListener(this));
        mPaintOuter.setColor(Color.parseColor("#a8a8a8"));
        mPaintOuter.setTextAlign(Paint.Align.CENTER);
        mPaintCenter.setColor(Color.parseColor("#2a2a2a"));
        mPaintCenter.setTextAlign(Paint.Align.CENTER);
        setTextSize(16f);
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        invalidate();
    }

    public void setCurrentItem(int index) {
        mInitPosition = index;
        mTotalScrollY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        // Example: a 16sp text at density 2 is 32px, so the item height is 64. With init 3 and
        // scroll 100, 100/64 = 1.5625 rounds to 2, giving item 5.
        int index = mInitPosition + Math.round(mTotalScrollY / getItemHeight());
        // Clamped to the list. With no items, min(-1, index) is -1 and max gives 0.
        return Math.max(0, Math.min(getItemsCount() - 1, index));
    }

    public void setLineSpacingMultiplier(float multiplier) {
        mLineSpacingMultiplier = multiplier;
        requestLayout();
    }

    public void setScaleContent(float scale) {
        mPaintOuter.setTextScaleX(scale);
        mPaintCenter.setTextScaleX(scale);
    }

    public void setTextSize(float size) {
        // The size is converted from sp to pixels. requestLayout is needed because the measured
        // height follows the item height.
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        mPaintOuter.setTextSize(mTextSize);
        mPaintCenter.setTextSize(mTextSize);
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    /**
     * Returns the MessageHandler instead of the view's attached handler, so callers posting
     * through getHandler reach the codes 1000/2000/3000.
     */
    @Override
    public Handler getHandler() {
        return mHandler;
    }

    public float getTotalScrollY() {
        return mTotalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        mTotalScrollY = totalScrollY;
    }

    /**
     * The wheel never wraps; indices outside 0..count-1 are simply not drawn.
     */
    public boolean isLoop() {
        return false;
    }

    public float getItemHeight() {
        // Example: multiplier 2.0 and a 32px text give a 64px row.
        return mLineSpacingMultiplier * mTextSize;
    }

    public int getInitPosition() {
        return mInitPosition;
    }

    public int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.size();
    }

    public void scrollBy(float velocityY) {
        cancelFuture();
        if (mExecutor == null) {
            mExecutor = Executors.newSingleThreadScheduledExecutor();
        }
        // Any running fling is cancelled first. The task then runs immediately and again 5 ms
        // after each run ends.
        mFuture = mExecutor.scheduleWithFixedDelay(new InertiaTimerTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    public void cancelFuture() {
        if (mFuture != null) {
            // cancel(true) interrupts a task that is running when this is called.
            mFuture.cancel(true);
            mFuture = null;
        }
    }

    /**
     * Snaps to the nearest item, keeping the scroll within the first and last item, then reports
     * the item through message 3000.
     */
    public void smoothScroll(ScrollAction action) {
        cancelFuture();
        int index = getCurrentItem();
        // Example: item 5 with init 3 and a 64px row sets the scroll to 128, centring that item
        // exactly.
        mTotalScrollY = (index - mInitPosition) * getItemHeight();
        invalidate();
        // Selection is reported through the handler, after the snap and redraw request above.
        mHandler.sendEmptyMessage(3000);
    }

    public void onItemSelected() {
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(getCurrentItem());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mExecutor != null) {
            mExecutor.shutdownNow();
            mExecutor = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the height is fixed: 64px rows give 320px. The width follows the parent's spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                (int) (getItemHeight() * VISIBLE_ITEMS));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the detector consumes are not also handled as a drag.
        if (mGestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                mPreviousY = event.getRawY();
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onViewStartScroll();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: the finger moves from raw y 500 to 480, adding 20, so the wheel moves
                // toward later items.
                mTotalScrollY += mPreviousY - event.getRawY();
                mPreviousY = event.getRawY();
                invalidate();
                break;
            // Up, cancel and any other action snap to the nearest item and report it.
            default:
                smoothScroll(ScrollAction.DAGGLE);
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mAdapter == null) {
            return;
        }
        float itemHeight = getItemHeight();
        // Whole rows scrolled; floor keeps offset in [0, itemHeight) for negative scroll too, e.g.
        // -10/64 gives change -1 and offset 54.
        int change = (int) Math.floor(mTotalScrollY / itemHeight);
        float offset = mTotalScrollY - change * itemHeight;
        float centerY = getHeight() / 2f;
        // Ascent is negative, so subtracting this midpoint from y centres the text vertically on
        // y.
        float baseline = (mPaintCenter.descent() + mPaintCenter.ascent()) / 2f;
        // -5/2 is -2 in integer division, so rows -3..3 are drawn: seven rows, with the extra ones
        // filling the band edges while scrolling.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = mInitPosition + change + i;
            if (index < 0 || index >= getItemsCount()) {
                continue;
            }
            float y = centerY + i * itemHeight - offset;
            // Example: scroll 100 and row 64 give change 1 and offset 36. Row i=1 sits 28px below
            // centre, within 32, so it uses the centre paint, and it is item init+2, which matches
            // getCurrentItem.
            Paint paint = Math.abs(y - centerY) < itemHeight / 2 ? mPaintCenter : mPaintOuter;
            canvas.drawText(String.valueOf(mAdapter.get(index)), getWidth() / 2f, y - baseline, paint);
        }
        // These two lines bound the centre row, one item high.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, mPaintOuter);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, mPaintOuter);
    }
}
