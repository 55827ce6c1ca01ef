/*
 * Reports an ad viewing outcome to the ad notify endpoint. The caller's result data plus the order
 * id, token, ad id and channel name are posted through CSMasterDataTask, which checks the reply
 * code.
 */
package com.yd.master.http;

import android.content.Context;

import com.yd.master.callback.CSMasterCallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 广告观看结果通知服务器，服务器接受时回调true
 */
public class CSMasterAdNotifyTask extends CSMasterDataTask<Boolean> {

	private CSMasterAdNotifyTask(Context context) {
		super(context);
	}

	public static CSMasterAdNotifyTask newInstance(Context context) {
		return new CSMasterAdNotifyTask(context);
	}

	public void doRequest(Context context, String orderId, String orderToken, String adId, String channelName,
						  Map<String, Object> resultData, CSMasterCallBack<Boolean> callBack) {
		Map<String, Object> params = new HashMap<>();
		// The fixed keys are put after resultData, so they override entries of the same name.
		if (resultData != null) {
			params.putAll(resultData);
		}
		params.put("order_id", orderId);
		params.put("order_token", orderToken);
		params.put("ad_id", adId);
		params.put("channel_code", channelName);
		post(CSMasterHttp.URL_AD_NOTIFY, CSMasterHttp.API_AD_NOTIFY, params, callBack);
	}

	@Override
	protected Boolean onData(JSONObject data) {
		// Any data object counts as accepted; a nonzero code or missing data has already failed in
		// CSMasterDataTask before this runs.
		return true;
	}
}
