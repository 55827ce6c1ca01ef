/*
 * Shows a consent dialog the user must answer with one of two buttons. Agreeing stores a flag and
 * calls back; declining closes the activity without calling back.
 */
package com.yd.master.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.yd.master.callback.CSMasterPrivateCallBack;

public class PrivacyUtils {

	/**
	 * 隐私协议弹框：同意后记录并回调，不同意则关闭页面
	 */
	public static void showPrivacyDailog(final Activity activity, final CSMasterPrivateCallBack callBack) {
		new AlertDialog.Builder(activity)
				.setTitle("用户协议与隐私政策")
				.setMessage("请阅读并同意用户协议与隐私政策后进入游戏")
				.setCancelable(false)
				.setPositiveButton("同意", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The flag is stored under "cs_is_game_argree" in SharedPreferenceUtil's
						// file. It is committed before onFinish runs, so the callback already
						// reads true.
						SharedPreferenceUtil.savePreference(activity, "cs_is_game_argree", true);
						callBack.onFinish();
					}
				})
				.setNegativeButton("不同意", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				})
				.show();
	}
}
