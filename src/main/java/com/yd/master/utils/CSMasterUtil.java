/*
 * Gives the current epoch time, truncated to whole seconds, as a decimal string.
 */
package com.yd.master.utils;

public class CSMasterUtil {

	/**
	 * 当前时间戳（秒）
	 */
	public static String getCurrentTimeStamp() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}
}
