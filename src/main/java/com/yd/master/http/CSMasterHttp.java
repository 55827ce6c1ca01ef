/*
 * Holds the platform host and every endpoint path as constants. Each URL_ constant is HOST
 * followed by its API_ path, and request code passes both the full URL and the bare path. A
 * mutable static debug flag sits beside them and is set through setIsDebug.
 */
package com.yd.master.http;

/**
 * 平台服务器地址：每个接口的路径同时作为请求头 Api-Name
 */
public class CSMasterHttp {

	/**
	 * Public and non-final, so it can be written directly as well as through setIsDebug; nothing
	 * in this class reads it.
	 */
	public static boolean isDebug = false;

	public static final String HOST = "https://api.example";

	public static final String API_LOGIN = "/api/login.php";
	public static final String API_NEW_LOGIN = "/api/new_login.php";
	public static final String API_ORDER = "/api/order.php";
	public static final String API_NEW_ORDER = "/api/new_order.php";
	public static final String API_AD_ORDER = "/api/ad_order.php";
	public static final String API_AD_NOTIFY = "/api/ad_notify.php";
	public static final String API_ACTIVATION = "/api/activation.php";
	public static final String API_ROLE_REPORT = "/api/role_report.php";
	public static final String API_ENTER_DATA = "/api/enter_data.php";
	public static final String API_UPDATE = "/api/update.php";
	public static final String API_SERVER_TYPE = "/api/server_type.php";
	public static final String API_COMMIT_LOG = "/api/sdk_log.php";
	/**
	 * Unlike the other paths, this one has no prebuilt URL_ constant here.
	 */
	public static final String API_USER_AGE = "/api/user_info_jsonp.php";

	/**
	 * These are compile-time constants, so other classes hold copies of their values, e.g.
	 * URL_LOGIN is HOST + "/api/login.php". Changing HOST therefore means recompiling every class
	 * that uses them.
	 */
	public static final String URL_LOGIN = HOST + API_LOGIN;
	public static final String URL_NEW_LOGIN = HOST + API_NEW_LOGIN;
	public static final String URL_ORDER = HOST + API_ORDER;
	public static final String URL_NEW_ORDER = HOST + API_NEW_ORDER;
	public static final String URL_AD_ORDER = HOST + API_AD_ORDER;
	public static final String URL_AD_NOTIFY = HOST + API_AD_NOTIFY;
	public static final String URL_ACTIVATION = HOST + API_ACTIVATION;
	public static final String URL_ROLE_REPORT = HOST + API_ROLE_REPORT;
	public static final String URL_ENTER_DATA = HOST + API_ENTER_DATA;
	public static final String URL_UPDATE = HOST + API_UPDATE;
	public static final String URL_GET_SERVER_TYPE = HOST + API_SERVER_TYPE;
	public static final String URL_COMMIT_LOG = HOST + API_COMMIT_LOG;

	public static void setIsDebug(boolean debug) {
		isDebug = debug;
	}
}
