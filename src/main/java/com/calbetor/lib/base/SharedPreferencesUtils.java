/*
 * Wraps one private preferences file and batches writes. Each put goes into one shared editor that
 * is created on first use. Nothing is saved until apply commits the batch and drops the editor, so
 * the next put starts a new batch.
 */
package com.calbetor.lib.base;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
	private final SharedPreferences mPreferences;
	private SharedPreferences.Editor mEditor;

	public SharedPreferencesUtils(Context context, String fileName) {
		mPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
	}

	/**
	 * Reads return stored values only, and puts still waiting for apply are not seen.
	 */
	public String get(String key, String defValue) {
		return mPreferences.getString(key, defValue);
	}

	public boolean get(String key, boolean defValue) {
		return mPreferences.getBoolean(key, defValue);
	}

	public void put(String key, String value) {
		editor().putString(key, value);
	}

	public void put(String key, boolean value) {
		editor().putBoolean(key, value);
	}

	public void apply() {
		if (mEditor != null) {
			mEditor.apply();
			mEditor = null;
		}
	}

	private SharedPreferences.Editor editor() {
		if (mEditor == null) {
			mEditor = mPreferences.edit();
		}
		return mEditor;
	}
}
