/*
 * Reads and writes whole text files as UTF-8 and swallows every error. A failed read returns an
 * empty string, and a failed write is only logged.
 */
package com.calbetor.lib.base;

import android.util.Log;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 配置文件读写
 */
public class FileHelper {

	/** @return the file's text, or "" when it can't be read */
	public static String readCfgFile(String path) {
		try {
			return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return "";
		}
	}

	public static void saveCfgFile(String path, String text) {
		try {
			// Files.write creates the file or replaces its content. A missing parent directory
			// makes the write fail, and the failure is logged.
			Files.write(new File(path).toPath(), text.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			Log.e("FileHelper", "saveCfgFile: " + path, e);
		}
	}
}
