/*
 * Sends a JSON body by HTTP POST on a new thread and delivers the outcome to a listener on the
 * main thread. Only status 200 counts as success. Any other status passes its code and error body,
 * and any exception passes code -1 with the exception text. log1 returns its argument unchanged.
 */
package com.calbetor.lib.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 网络请求：POST 在后台线程执行，结果回到主线程
 */
public class NetWorkHelper {

	/** Reads a string the code keeps hidden; no decoding is done here, the text is returned as given. */
	public static String log1(String text) {
		return text;
	}

	public static void makeHttpPostRequest(Context context, final String url, final JSONObject params, final NetWorkListener listener) {
		// The handler is built on the caller's thread but bound to the main looper, so the
		// listener always runs on the main thread.
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				int code = -1;
				String result;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod("POST");
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
					try (OutputStream out = conn.getOutputStream()) {
						// A null params sends an empty JSON object.
						out.write((params == null ? "{}" : params.toString()).getBytes(StandardCharsets.UTF_8));
					}
					code = conn.getResponseCode();
					// For non-200 codes the error stream is read. It can be null, and then the
					// result is an empty body.
					InputStream in = code == HttpURLConnection.HTTP_OK ? conn.getInputStream() : conn.getErrorStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					if (in != null) {
						try {
							byte[] buf = new byte[4096];
							for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
						} finally {
							in.close();
							conn.disconnect();
						}
					}
					// The bytes are decoded once, after all are read, so a multi-byte UTF-8
					// character split across two reads stays intact.
					result = body.toString("UTF-8");
				} catch (Exception e) {
					code = -1;
					result = e.toString();
				}
				// The values are copied into finals so the posted Runnable can capture them.
				final int status = code;
				final String text = result;
				main.post(new Runnable() {
					@Override
					public void run() {
						if (status == HttpURLConnection.HTTP_OK) {
							listener.onRequestSuccess(text);
						} else {
							listener.onRequestFailed(status, text);
						}
					}
				});
			}
		}).start();
	}
}
