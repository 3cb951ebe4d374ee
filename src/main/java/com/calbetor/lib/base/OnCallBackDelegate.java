/*
 * Success-or-failure callback carrying either a result string, or a code and message.
 */
package com.calbetor.lib.base;

public interface OnCallBackDelegate {
	void onSuccess(String result);

	void onFailure(int code, String msg);
}
