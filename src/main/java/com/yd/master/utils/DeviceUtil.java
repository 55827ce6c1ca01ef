/*
 * Reports device and environment facts as strings or ints: identifiers from TelephonyManager and
 * Settings.Secure, maker, model and OS strings from Build, the carrier from the SIM's IMSI prefix,
 * screen size and network type. Nothing is cached, and each call asks the system again.
 */
package com.yd.master.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.UUID;

public class DeviceUtil {

	/**
	 * 获取当前手机的IMEI
	 */
	public static String getIMEI(Context ctx) {
		TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		// A null or empty device id becomes ""; the id is fetched twice.
		return TextUtils.isEmpty(tm.getDeviceId()) ? "" : tm.getDeviceId();
	}

	/**
	 * 得到全局唯一UUID
	 */
	public static String getDeviceUUID(Context ctx) {
		TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		
		// Concatenation with "" turns a null id or serial into the text "null", so hashCode is
		// never called on null.
		String tmDevice = "" + tm.getDeviceId();
		String tmSerial ="" + tm.getSimSerialNumber();
				
		String androidId = "" + Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
		// The ANDROID_ID hash forms the high 64 bits and the device id and SIM serial hashes form
		// the low 64 bits, so the same three inputs give the same UUID on each call.
		UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
		
		return deviceUuid.toString();
	}

	/**
	 * 获取手机厂商
	 * 
	 * @return 手机厂商
	 */
	public static final String getMobileManufacturer() {
		String manufacturer = "";
		Process pro = null;
		try {
			// Reads one line of getprop output; an empty line leaves an empty string, and no
			// output makes readLine return null so toUpperCase throws; both cases reach the
			// Build.MANUFACTURER fallback below.
			pro = Runtime.getRuntime().exec("getprop apps.customerservice.device"); 
			BufferedReader br = new BufferedReader(new InputStreamReader(pro.getInputStream()));  
			manufacturer = br.readLine();
			manufacturer = manufacturer.toUpperCase();
			pro.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if(pro != null){
				pro.destroy();
			}
		}
		
		if(TextUtils.isEmpty(manufacturer)){
			manufacturer = Build.MANUFACTURER;
		}
		return manufacturer.toUpperCase();
	}

	/**
	 * 获取手机型号
	 * 
	 * @return 手机型号
	 */
	public static final String getMobileModel() {
		return Build.MODEL;
	}

	// 获取运营商
	public static String getCarrier(Context context) {
		String carrier = null;
		// 获得运营商信息
		TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// 获得IMSI
		String imsi = telManager.getSubscriberId();
		// A null IMSI or a prefix outside these four leaves carrier null, which getCarrierType
		// maps to 0; "46001..." maps to the second name.
		if (imsi != null) {
			if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
				carrier = "中国移动";
			} else if (imsi.startsWith("46001")) {
				carrier = "中国联通";
			} else if (imsi.startsWith("46003")) {
				carrier = "中国电信";
			}
		}
		return carrier;
	}

	// 获取系统名称
	public static String getSystemName() {
		return Build.PRODUCT;
	}

	// 获取系统版本号
	public static String getSystemVersionRelease() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * 屏幕分辨率，格式为 宽x高
	 */
	public static String getDisplay(Context context) {
		android.util.DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels + "x" + dm.heightPixels;
	}

	/**
	 * 运营商类型：1 移动，2 联通，3 电信，其他为0
	 */
	public static int getCarrierType(Context context) {
		String carrier = getCarrier(context);
		if ("中国移动".equals(carrier)) {
			return 1;
		} else if ("中国联通".equals(carrier)) {
			return 2;
		} else if ("中国电信".equals(carrier)) {
			return 3;
		}
		return 0;
	}

	/**
	 * 当前网络类型：wifi、mobile 等，无网络时为 none
	 */
	public static String buildNetworkState(Context context) {
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No ConnectivityManager or no connected active network gives "none"; any connected type
		// other than Wi-Fi is reported as "mobile".
		android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return "none";
		}
		return info.getType() == android.net.ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
	}
}
