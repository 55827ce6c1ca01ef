/*
 * Keeps one static OAID value that starts empty and that initOaid resets to empty. OAID hands the
 * current value to the callback synchronously, and getOAID returns it.
 */
package com.yd.master.utils;

import android.content.Context;

import com.yd.master.callback.CSOAIDCallBack;

/**
 * 设备厂商的OAID：本sdk未接入任何厂商的OAID服务，设备不提供时为""，回调总会被调用
 */
public class OaIdUtils {
	private static String oaid = "";

	public static void initOaid(Context context) {
		oaid = "";
	}

	public static void OAID(Context context, CSOAIDCallBack callBack) {
		callBack.getOAIDSuccess(oaid);
	}

	public static String getOAID() {
		return oaid;
	}
}
