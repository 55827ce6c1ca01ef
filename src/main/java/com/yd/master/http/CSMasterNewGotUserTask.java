/*
 * Verifies a login through the new-version endpoint. Parsing and the saving of user name and
 * platform id come from CSMasterGotUserTask; only the URL, path and channel type change.
 */
package com.yd.master.http;

import android.content.Context;

import com.yd.master.callback.CSMasterCallBack;
import com.yd.master.entity.user.CSMasterGotUserInfo;
import com.yd.master.entity.user.CSMasterNewLoginChannel;

/**
 * 新版渠道登录验证
 */
public class CSMasterNewGotUserTask extends CSMasterGotUserTask {

	private CSMasterNewGotUserTask(Context context) {
		super(context);
	}

	public static CSMasterNewGotUserTask newInstance(Context context) {
		return new CSMasterNewGotUserTask(context);
	}

	/**
	 * This overloads the parent's doRequest rather than overriding it. A CSMasterLoginChannel
	 * argument still goes to the old login URL.
	 */
	public void doRequest(CSMasterNewLoginChannel channel, CSMasterCallBack<CSMasterGotUserInfo> callBack) {
		post(CSMasterHttp.URL_NEW_LOGIN, CSMasterHttp.API_NEW_LOGIN, channel.buildParams(), callBack);
	}
}
