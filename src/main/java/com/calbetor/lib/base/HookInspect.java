/*
 * Reports whether hooking frameworks seem present by running four checks in order and returning
 * true at the first hit. The checks are a known class that can be loaded, a known package that is
 * installed, a marked class name in the current call stack, and a marked line in the process
 * memory map. A missing package or an unreadable maps file counts as no hit.
 */
package com.calbetor.lib.base;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 防篡改检查：查找 Xposed、Cydia Substrate、Frida 等 hook 框架（已加载的类、已安装的包、当前调用栈、进程载入的库）
 */
public class HookInspect {
	private static final String[] CLASSES = {"de.robv.android.xposed.XposedBridge", "com.saurik.substrate.MS"};
	private static final String[] PACKAGES = {"de.robv.android.xposed.installer", "org.lsposed.manager", "com.saurik.substrate"};
	private static final String[] MARKS = {"de.robv.android.xposed", "com.saurik.substrate", "XposedBridge.jar", "libsubstrate", "frida-agent", "frida-gadget"};

	public static boolean isHooked(Context context) {
		for (String name : CLASSES) {
			if (Tools.canGetClass(name)) return true;
		}
		for (String name : PACKAGES) {
			try {
				// getPackageInfo throws NameNotFoundException when the package is absent, so
				// reaching the next line means it is installed.
				context.getPackageManager().getPackageInfo(name, 0);
				return true;
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		for (StackTraceElement frame : new Throwable().getStackTrace()) {
			if (marked(frame.getClassName())) return true;
		}
		// Each line of /proc/self/maps names a mapped region or file, so a loaded hook library
		// shows up as a substring there.
		try (BufferedReader maps = new BufferedReader(new FileReader("/proc/self/maps"))) {
			for (String line; (line = maps.readLine()) != null; ) {
				if (marked(line)) return true;
			}
		} catch (IOException e) {
		}
		return false;
	}

	/**
	 * Plain substring match, so a mark anywhere in the text counts.
	 */
	private static boolean marked(String text) {
		for (String mark : MARKS) {
			if (text.contains(mark)) return true;
		}
		return false;
	}
}
