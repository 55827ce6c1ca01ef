/*
 * Places a payment order with the platform. doRequest posts the pay channel's parameters to the
 * order URL and passes the bare path as well. onData builds the order result from a JSON data
 * object.
 */
package com.yd.master.http;

import android.content.Context;

import com.yd.master.callback.CSMasterCallBack;
import com.yd.master.entity.pay.CSMasterGotPayInfo;
import com.yd.master.entity.pay.CSMasterPayChannel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 向平台下单
 */
public class CSMasterGotPayOrderTask extends CSMasterDataTask<CSMasterGotPayInfo> {

	/**
	 * The constructor is package-private, so code outside this package must use newInstance, and
	 * the subclass CSMasterNewGotPayOrderTask in the same package can still extend it.
	 */
	CSMasterGotPayOrderTask(Context context) {
		super(context);
	}

	public static CSMasterGotPayOrderTask newInstance(Context context) {
		return new CSMasterGotPayOrderTask(context);
	}

	public void doRequest(CSMasterPayChannel channel, CSMasterCallBack<CSMasterGotPayInfo> callBack) {
		post(CSMasterHttp.URL_ORDER, CSMasterHttp.API_ORDER, channel.buildParams(), callBack);
	}

	@Override
	protected CSMasterGotPayInfo onData(JSONObject data) throws JSONException {
		CSMasterGotPayInfo payInfo = new CSMasterGotPayInfo();
		// getString throws JSONException when order_id is absent, so a reply without an order id
		// fails parsing; optString turns a missing ext into an empty string.
		payInfo.setOrderId(data.getString("order_id"));
		payInfo.setExt(data.optString("ext"));
		return payInfo;
	}
}
