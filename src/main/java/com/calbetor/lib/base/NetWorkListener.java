/*
 * Callbacks for an HTTP POST: the body on success, or a status (or -1) with a message on failure.
 */
package com.calbetor.lib.base;

public interface NetWorkListener {
	void onRequestSuccess(String body);

	void onRequestFailed(int code, String msg);
}
