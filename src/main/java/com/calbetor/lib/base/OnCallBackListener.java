/*
 * Single-string callback; TimerTools passes an empty string on each tick.
 */
package com.calbetor.lib.base;

public interface OnCallBackListener {
	void onCallBack(String arg);
}
