/*
 * Wraps one private preferences file holding the platform id, the user name and arbitrary long
 * values such as download offsets. getInstance builds a new wrapper on every call, but all
 * wrappers open the same named file, so they see the same values. Each write commits synchronously
 * before returning.
 */
package com.yd.master.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 平台账号与下载进度的本地存储
 */
public class AppPreference {
	private static final String NAME = "cs_master_app";
	private static final String KEY_PLATFORM_ID = "platform_id";
	private static final String KEY_USER_NAME = "user_name";
	private final SharedPreferences preferences;

	private AppPreference(Context context) {
		preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static AppPreference getInstance(Context context) {
		return new AppPreference(context);
	}

	public void setPlatformId(String platformId) {
		preferences.edit().putString(KEY_PLATFORM_ID, platformId).commit();
	}

	public String getPlatformId() {
		// Returns "" when no platform id was ever stored.
		return preferences.getString(KEY_PLATFORM_ID, "");
	}

	public void setUserName(String userName) {
		preferences.edit().putString(KEY_USER_NAME, userName).commit();
	}

	public void putLong(String key, long value) {
		preferences.edit().putLong(key, value).commit();
	}

	public long getLong(String key, long defaultValue) {
		return preferences.getLong(key, defaultValue);
	}
}
