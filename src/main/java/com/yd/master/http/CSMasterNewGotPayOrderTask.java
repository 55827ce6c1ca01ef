/*
 * Places an order through the new-version endpoint. It reuses the parent's parsing of the order
 * reply and only changes the request target and the channel type.
 */
package com.yd.master.http;

import android.content.Context;

import com.yd.master.callback.CSMasterCallBack;
import com.yd.master.entity.pay.CSMasterGotPayInfo;
import com.yd.master.entity.pay.CSMasterNewPayChannel;

/**
 * 新版向平台下单
 */
public class CSMasterNewGotPayOrderTask extends CSMasterGotPayOrderTask {

	private CSMasterNewGotPayOrderTask(Context context) {
		super(context);
	}

	public static CSMasterNewGotPayOrderTask newInstance(Context context) {
		return new CSMasterNewGotPayOrderTask(context);
	}

	/**
	 * This overloads the parent's doRequest rather than overriding it, because the parameter type
	 * differs. A call with a CSMasterPayChannel still reaches the old order URL.
	 */
	public void doRequest(CSMasterNewPayChannel channel, CSMasterCallBack<CSMasterGotPayInfo> callBack) {
		post(CSMasterHttp.URL_NEW_ORDER, CSMasterHttp.API_NEW_ORDER, channel.buildParams(), callBack);
	}
}
