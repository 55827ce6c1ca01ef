/*
 * Shows a confirmation dialog that cannot be dismissed without an answer and maps its two buttons
 * to the quit callback's two methods. Either button also closes the dialog, as AlertDialog buttons
 * do.
 */
package com.yd.master.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.yd.master.callback.CSMasterQuitCallBack;

public class UIUtil {

	/**
	 * 默认退出确认框：确定 -> quit()，取消 -> cancel()
	 */
	public static void showDefaultQuit(Context context, final CSMasterQuitCallBack quitCallBack) {
		new AlertDialog.Builder(context)
				.setTitle("退出游戏")
				.setMessage("确定要退出游戏吗？")
				.setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						quitCallBack.quit();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						quitCallBack.cancel();
					}
				})
				.show();
	}
}
