/*
 * Shared base for server requests. Subclasses build params and call post, and implement onData to
 * turn the reply's data object into their result type. post sends through CSMasterLoginAsyTask and
 * maps each outcome onto the game callback.
 */
package com.yd.master.http;

import android.content.Context;
import android.util.Log;

import com.yd.master.callback.CSMasterCallBack;
import com.yd.master.callback.CSMasterHttpCallBack;
import com.yd.master.callback.CSMasterLoginAsyTask;
import com.yd.master.entity.CSMasterErrorInfo;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平台请求的公共部分：POST 参数，code 为0时把 data 对象交给 onData，否则回调失败
 */
abstract class CSMasterDataTask<T> {
	protected final Context context;

	CSMasterDataTask(Context context) {
		this.context = context;
	}

	protected abstract T onData(JSONObject data) throws JSONException;

	protected void post(String url, String apiName, Map<String, Object> params, final CSMasterCallBack<T> callBack) {
		CSMasterLoginAsyTask.newInstance().doPost(url, params, apiName, new CSMasterHttpCallBack() {
			@Override
			public void onResponse(String result) {
				Log.e("tag", "服务器返回：" + result);
				T value;
				try {
					JSONObject json = new JSONObject(result);
					// A missing code counts as -1, so replies without a code also fail, e.g.
					// {"code":2,"msg":"x"} gives error 2 with "x".
					if (json.optInt("code", -1) != 0) {
						callBack.onFailed(new CSMasterErrorInfo(json.optInt("code", -1), json.optString("msg", "请求失败")));
						return;
					}
					// getJSONObject throws if data is absent or is not an object, which leads to
					// the parse-failure branch.
					value = onData(json.getJSONObject("data"));
				} catch (JSONException e) {
					callBack.onFailed(new CSMasterErrorInfo(-1, "数据解析失败"));
					return;
				}
				// Reached only when the code was 0 and onData returned.
				callBack.onSuccess(value);
			}

			@Override
			public void onCancel() {
				// A failed or cancelled request is reported as code -1.
				callBack.onFailed(new CSMasterErrorInfo(-1, "网络请求失败"));
			}
		});
	}
}
