/*
 * Checks, on Robolectric's paused main looper, that TimerTools calls every registered listener
 * each second. It also checks that the other listener keeps being called when one throws, and that
 * ticks stop after cancelTimer.
 */
package com.calbetor.lib.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimerToolsTest {
    @Test
    public void twoListenersTickEverySecondAndAFailingOneDoesNotStopTheOther() {
        TimerTools.cancelTimer();
        List<String> ticks = new ArrayList<>();
        TimerTools.startTimer(arg -> ticks.add("a"));
        TimerTools.startTimer(arg -> {
            ticks.add("b");
            throw new IllegalStateException("listener fails");
        });
        // 2.5 seconds give ticks at 1 s and 2 s, hence a, b, a, b; the 2 s idled after cancelling
        // must add none.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        TimerTools.cancelTimer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("a", "b", "a", "b"), ticks);
    }
}
