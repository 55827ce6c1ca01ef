/*
 * Sends lines to Android logging only after setProLog(true); until then every call does nothing.
 * Both e overloads share that gate, and the one-argument form uses the CSMaster tag.
 */
package com.yd.master.utils;

import android.util.Log;

/**
 * 日志输出，sdk.properties 的 debug 打开后才输出
 */
public class LogUtil {
	private static final String TAG = "CSMaster";
	private static boolean proLog = false;

	public static void setProLog(boolean log) {
		proLog = log;
	}

	public static void i(String msg) {
		if (proLog) {
			Log.i(TAG, msg);
		}
	}

	public static void e(String msg) {
		e(TAG, msg);
	}

	public static void e(String tag, String msg) {
		if (proLog) {
			Log.e(tag, msg);
		}
	}
}
