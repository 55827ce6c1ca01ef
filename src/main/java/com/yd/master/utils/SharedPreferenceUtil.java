/*
 * Reads and writes one private preferences file. The typed accessor is chosen from the runtime
 * type of the default or value, and every other type, and null, goes through strings. The file is
 * opened by name on each call.
 */
package com.yd.master.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按默认值或保存值的类型（String、Boolean、Integer、Long）读写本地配置
 */
public class SharedPreferenceUtil {
	private static final String NAME = "cs_master_sp";

	public static Object getPreference(Context context, String key, Object defaultValue) {
		SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		if (defaultValue instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultValue);
		} else if (defaultValue instanceof Integer) {
			return sp.getInt(key, (Integer) defaultValue);
		} else if (defaultValue instanceof Long) {
			return sp.getLong(key, (Long) defaultValue);
		}
		// A key must be read with a default of the type it was saved with. For example, a Double
		// default 1.5 reads as the string "1.5", and reading a Boolean-saved key with default ""
		// throws ClassCastException.
		return sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
	}

	public static void savePreference(Context context, String key, Object value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else {
			// On Android, putString with a null value removes the key, so saving null deletes it
			// rather than storing null.
			editor.putString(key, value == null ? null : String.valueOf(value));
		}
		editor.commit();
	}
}
