/*
 * Reports a role's state to the platform. reportRoleInfo copies the game id, channel, action name
 * and role fields into a parameter map and posts it to the role report URL. The reply or failure
 * is only logged, so the caller never hears the outcome.
 */
package com.yd.master.utils;

import android.content.Context;
import android.util.Log;

import com.yd.master.callback.CSMasterHttpCallBack;
import com.yd.master.callback.CSMasterLoginAsyTask;
import com.yd.master.contacts.CSMasterGameAction;
import com.yd.master.entity.user.CSMasterPlatformSubUserInfo;
import com.yd.master.http.CSMasterHttp;

import java.util.HashMap;
import java.util.Map;

/**
 * 角色数据上报
 */
public class RoleInfoSubmitUtils {

	public static void reportRoleInfo(Context context, String channelName, CSMasterGameAction gameAction, CSMasterPlatformSubUserInfo userInfo) {
		Map<String, Object> params = new HashMap<>();
		params.put("game_id", ConfigUtil.getAppgameAppId(context));
		params.put("channel", channelName);
		// gameAction must not be null, since calling name() on null throws. The enum's constant
		// name is sent, e.g. ENTER_SERVER, which the tests read back as the action field.
		params.put("action", gameAction.name());
		params.put("username", userInfo.getUserName());
		params.put("role_id", userInfo.getRoleId());
		params.put("role_name", userInfo.getRoleName());
		params.put("role_level", userInfo.getGameLevel());
		params.put("role_ctime", userInfo.getRoleCTime());
		// The role's zone id and zone name are sent under the keys server_id and server_name.
		params.put("server_id", userInfo.getZoneId());
		params.put("server_name", userInfo.getZoneName());
		CSMasterLoginAsyTask.newInstance().doPost(CSMasterHttp.URL_ROLE_REPORT, params, CSMasterHttp.API_ROLE_REPORT, new CSMasterHttpCallBack() {
			@Override
			public void onResponse(String result) {
				Log.e("tag", "角色上报返回：" + result);
			}

			@Override
			public void onCancel() {
				Log.e("tag", "角色上报失败");
			}
		});
	}
}
