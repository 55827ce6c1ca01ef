/*
 * Places an ad order. The caller's already encoded JSON is sent as the only parameter, data, and
 * the reply's data object becomes a CSMasterGotAdPayInfo.
 */
package com.yd.master.http;

import android.content.Context;

import com.yd.master.callback.CSMasterCallBack;
import com.yd.master.entity.pay.CSMasterGotAdPayInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告下单：只发送RSA加密后的参数
 */
public class CSMasterGotAdOrderNewTask extends CSMasterDataTask<CSMasterGotAdPayInfo> {

	private CSMasterGotAdOrderNewTask(Context context) {
		super(context);
	}

	public static CSMasterGotAdOrderNewTask newInstance(Context context) {
		return new CSMasterGotAdOrderNewTask(context);
	}

	public void doRequest(Context context, String encodeJson, CSMasterCallBack<CSMasterGotAdPayInfo> callBack) {
		Map<String, Object> params = new HashMap<>();
		params.put("data", encodeJson);
		post(CSMasterHttp.URL_AD_ORDER, CSMasterHttp.API_AD_ORDER, params, callBack);
	}

	@Override
	protected CSMasterGotAdPayInfo onData(JSONObject data) throws JSONException {
		CSMasterGotAdPayInfo adPayInfo = new CSMasterGotAdPayInfo();
		// order_id and order_token are required: getString throws if either is missing, and the
		// base turns that into a parse failure.
		adPayInfo.setOrder_id(data.getString("order_id"));
		adPayInfo.setOrder_token(data.getString("order_token"));
		// jump_ad is optional and falls back to "0".
		adPayInfo.setJump_ad(data.optString("jump_ad", "0"));
		return adPayInfo;
	}
}
