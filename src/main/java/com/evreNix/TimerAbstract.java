package com.evreNix;

/**
 * Something TimerManager calls once per timer tick (one second).
 */
public abstract class TimerAbstract {
    public void onUpdateTimer() {
    }
}
