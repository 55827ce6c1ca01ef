/*
 * Raw HTTP outcome: the response body as text, or a bare cancel.
 */
package com.yd.master.callback;

/**
 * 网络请求回调：onResponse 收到服务器返回，onCancel 请求失败或取消
 */
public interface CSMasterHttpCallBack {

	void onResponse(String result);

	void onCancel();
}
