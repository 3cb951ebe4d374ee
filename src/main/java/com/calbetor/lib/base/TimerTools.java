/*
 * Runs one shared one-second tick on the main thread that calls every registered listener with an
 * empty string. The tick posts itself again each time, so it keeps running until cancelTimer
 * clears the listeners and removes the pending tick.
 */
package com.calbetor.lib.base;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 一秒一次的定时器，在主线程回调；可同时有多个监听者
 */
public class TimerTools {
	private static final long PERIOD = 1000;
	private static final Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Copy-on-write lets listeners be added while a tick is iterating.
	 */
	private static final CopyOnWriteArrayList<OnCallBackListener> mListeners = new CopyOnWriteArrayList<>();
	private static final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			for (OnCallBackListener listener : mListeners) {
				try {
					listener.onCallBack("");
				} catch (Exception e) {
					Log.e("TimerTools", "tick", e);
				}
			}
			mHandler.postDelayed(this, PERIOD);
		}
	};

	public static void startTimer(OnCallBackListener listener) {
		if (mListeners.addIfAbsent(listener)) {
			// Removing before posting keeps one pending tick and restarts the one-second wait. A
			// listener already present changes nothing.
			mHandler.removeCallbacks(mTick);
			mHandler.postDelayed(mTick, PERIOD);
		}
	}

	public static void cancelTimer() {
		mListeners.clear();
		mHandler.removeCallbacks(mTick);
	}
}
