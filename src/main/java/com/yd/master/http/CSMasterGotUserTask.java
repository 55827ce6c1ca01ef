/*
 * Verifies a channel login with the platform. doRequest posts the login channel's parameters to
 * the login URL and path. onData turns the returned data object into the user result and, before
 * returning it, writes the user name and platform id to local storage.
 */
package com.yd.master.http;

import android.content.Context;

import com.yd.master.callback.CSMasterCallBack;
import com.yd.master.entity.user.CSMasterGotUserInfo;
import com.yd.master.entity.user.CSMasterLoginChannel;
import com.yd.master.utils.AppPreference;
import com.yd.master.utils.SharedPreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 渠道登录验证：成功后保存用户名与平台id
 */
public class CSMasterGotUserTask extends CSMasterDataTask<CSMasterGotUserInfo> {

	CSMasterGotUserTask(Context context) {
		super(context);
	}

	public static CSMasterGotUserTask newInstance(Context context) {
		return new CSMasterGotUserTask(context);
	}

	public void doRequest(CSMasterLoginChannel channel, CSMasterCallBack<CSMasterGotUserInfo> callBack) {
		post(CSMasterHttp.URL_LOGIN, CSMasterHttp.API_LOGIN, channel.buildParams(), callBack);
	}

	@Override
	protected CSMasterGotUserInfo onData(JSONObject data) throws JSONException {
		CSMasterGotUserInfo userInfo = new CSMasterGotUserInfo();
		// user_name is required, and getString throws if it is absent. token and extra fall back
		// to empty strings through optString.
		userInfo.setUserName(data.getString("user_name"));
		userInfo.setToken(data.optString("token"));
		userInfo.setExtra(data.optString("extra"));
		// The same user name goes into two stores: under key "user" in SharedPreferenceUtil's file
		// and under user_name in AppPreference's file. The tests read back the "user" key.
		SharedPreferenceUtil.savePreference(context, "user", userInfo.getUserName());
		// A missing platform_id is stored as an empty string, the same value getPlatformId returns
		// when nothing was ever saved.
		AppPreference.getInstance(context).setPlatformId(data.optString("platform_id"));
		AppPreference.getInstance(context).setUserName(userInfo.getUserName());
		return userInfo;
	}
}
