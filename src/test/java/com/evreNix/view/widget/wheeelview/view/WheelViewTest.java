/*
 * Drives WheelView over a ten-item list that starts at item 3, using raw touch events and a
 * programmatic fling, then checks where it settles, its scroll offset and the order of listener
 * reports. Reports go into events as text, so one string comparison checks both their content and
 * their order.
 */
package com.evreNix.view.widget.wheeelview.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;

import com.evreNix.view.widget.wheeelview.adapter.ArrayWheelAdapter;
import com.evreNix.view.widget.wheeelview.listener.OnItemSelectedListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {
    /**
     * Shared by both listener methods and read by the assertions; each test method gets a fresh
     * instance.
     */
    private final StringBuilder events = new StringBuilder();

    private WheelView wheel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WheelView wheel = new WheelView(activity, null);
        wheel.setAdapter(new ArrayWheelAdapter<>(Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9")));
        // Item 3 is the start, so every offset below is measured from there.
        wheel.setCurrentItem(3);
        wheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override public void onItemSelected(int index) { events.append("selected ").append(index).append(' '); }
            @Override public void onViewStartScroll() { events.append("scroll "); }
        });
        return wheel;
    }

    /** Slow drag (no fling): from y to y-dy over a long time, then release. */
    private void drag(WheelView wheel, float dy) {
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 500, 0));
        // The 100 s gap between down and move keeps the speed near zero, so the release starts no
        // fling.
        wheel.onTouchEvent(MotionEvent.obtain(0, 100000, MotionEvent.ACTION_MOVE, 50, 500 - dy, 0));
        wheel.onTouchEvent(MotionEvent.obtain(0, 200000, MotionEvent.ACTION_UP, 50, 500 - dy, 0));
        // Settling runs on the main looper, and idling it completes the snap before the assertions
        // read the wheel.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aDragSettlesOnTheNearestItemWithinTheEndsAndReportsIt() {
        WheelView wheel = wheel();
        // 1.4 item heights up from item 3 lands at 4.4, which snaps to item 4 and leaves the total
        // scroll at exactly one item height.
        drag(wheel, wheel.getItemHeight() * 1.4f);
        assertEquals(4, wheel.getCurrentItem());
        assertEquals(wheel.getItemHeight(), wheel.getTotalScrollY(), 0.01f);
        // Forty items past item 4 would reach 44, but the wheel stops at the last index, 9.
        drag(wheel, wheel.getItemHeight() * 40);
        assertEquals("scroll selected 4 scroll selected 9 ", events.toString());
    }

    @Test
    public void aFlingSlowsDownThenSettlesAndReportsTheItem() throws Exception {
        WheelView wheel = wheel();
        wheel.scrollBy(-2000f);
        // Polls for up to 200 rounds of 100 ms, about 20 s, and stops at the first report, because
        // the fling runs in real time and idling the looper once is not enough.
        for (int i = 0; i < 200 && events.length() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int item = wheel.getCurrentItem();
        assertTrue(item > 3);
        assertEquals("selected " + item + " ", events.toString());
        // The offset is a whole number of items from the start; settling on item 7, for example,
        // gives four item heights.
        assertEquals((item - 3) * wheel.getItemHeight(), wheel.getTotalScrollY(), 0.01f);
    }
}
