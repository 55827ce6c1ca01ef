/*
 * Serialises a parameter map into JSON object text.
 */
package com.yd.master.utils;

import java.util.Map;

import org.json.JSONObject;

public class CSHttpUtil {

	/**
	 * 将参数转换为JSON字符串
	 */
	public static String JSONParams(Map<String, Object> params) {
		return new JSONObject(params).toString();
	}
}
