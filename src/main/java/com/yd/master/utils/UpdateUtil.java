/*
 * Asks the update URL whether a newer build exists, sending the game id and the installed version
 * code. The JSON reply is reduced to a single file URL that is handed to the caller.
 */
package com.yd.master.utils;

import android.app.Activity;
import android.util.Log;

import com.yd.master.callback.CSMasterHttpCallBack;
import com.yd.master.callback.CSMasterLoginAsyTask;
import com.yd.master.http.CSMasterHttp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 检查更新：有更新时回调文件地址，无更新时回调null，请求失败时onCancel
 */
public class UpdateUtil {

	public static void checkUpdate(Activity activity, String gameId, final CSMasterHttpCallBack callBack) {
		Map<String, Object> params = new HashMap<>();
		params.put("game_id", gameId);
		params.put("version_code", ConfigUtil.getVersionCode(activity));
		CSMasterLoginAsyTask.newInstance().doPost(CSMasterHttp.URL_UPDATE, params, CSMasterHttp.API_UPDATE, new CSMasterHttpCallBack() {
			@Override
			public void onResponse(String result) {
				Log.e("tag", "检查更新返回：" + result);
				String fileUrl = null;
				try {
					JSONObject data = new JSONObject(result).optJSONObject("data");
					// Both the data object and file_url are optional here. A reply that is not
					// JSON is caught below, so every such case ends with fileUrl null, which reads
					// as no update rather than a failure.
					if (data != null && data.optString("file_url").length() > 0) {
						fileUrl = data.getString("file_url");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				callBack.onResponse(fileUrl);
			}

			@Override
			public void onCancel() {
				callBack.onCancel();
			}
		});
	}
}
