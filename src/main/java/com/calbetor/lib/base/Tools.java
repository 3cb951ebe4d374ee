/*
 * Static helpers around a Context or Activity: resource lookup by name, opening links, checking
 * whether a class can be loaded, display measurements, and an advertising-ID lookup that runs on a
 * worker thread and answers on the main thread.
 */
package com.calbetor.lib.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * 通用工具：配置地址、尺寸换算、屏幕信息等
 */
public class Tools {

	/** 窗口尺寸（像素） */
	public static class WindowSize {
		public int width;
		public int height;
	}

	/**
	 * 读取随主程序发布的配置地址（res/values/config.xml 中名为 key 的字符串）
	 */
	public static String getConfigUrl(Context context, String key) {
		// getIdentifier returns 0 when no string resource has that name, and that case yields an
		// empty string.
		int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
		return id == 0 ? "" : context.getString(id);
	}

	public static void gotoUrl(Context context, String url) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			// NEW_TASK lets a context that is not an Activity start the viewer.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			Log.e("Tools", "gotoUrl: " + url, e);
		}
	}

	/** SDK 是否已集成 */
	public static boolean canGetClass(String className) {
		try {
			// Class.forName also runs the class's static initialisers. Any Throwable, including
			// linkage errors, counts as not loadable.
			Class.forName(className);
			return true;
		} catch (Throwable e) {
			return false;
		}
	}

	public static int dp2px(Context context, float dp) {
		// Adding 0.5 before truncating rounds positive values to the nearest pixel: 10dp at
		// density 2.75 gives 27.5 + 0.5 = 28.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static WindowSize getWindowSize(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		WindowSize size = new WindowSize();
		size.width = dm.widthPixels;
		size.height = dm.heightPixels;
		return size;
	}

	public static boolean isPortrait(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	/** 在后台线程读取广告 ID，结果回到主线程 */
	public static void requestAdvertisingId(final Context context, final OnCallBackListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// getAdvertisingIdInfo blocks, so it runs here off the main thread. On failure
					// the listener is never called and the error is only logged.
					final String id = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
					new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							listener.onCallBack(id);
						}
					});
				} catch (Exception e) {
					Log.e("Tools", "requestAdvertisingId", e);
				}
			}
		}).start();
	}

	public static float double2float(double value) {
		// Narrowing to float can lose precision.
		return (float) value;
	}
}
