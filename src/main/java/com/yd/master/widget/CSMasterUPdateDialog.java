/*
 * Drives the update prompt. setFileUrl must come before show, and the positive button starts a
 * DownUtils multi-thread download of that URL. onSuccess carries both progress and completion,
 * told apart by whether the string is all digits, and onFailed lets the user retry. Both callbacks
 * switch to the UI thread before touching the dialog.
 */
package com.yd.master.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.yd.master.callback.CSMasterDownCallback;
import com.yd.master.utils.DownUtils;

import java.io.File;

/**
 * 更新弹框：点击更新后多线程下载，显示进度，下载完成后打开安装包
 */
public class CSMasterUPdateDialog {
	private final Activity activity;
	private String fileUrl;
	private AlertDialog dialog;

	public CSMasterUPdateDialog(Activity activity) {
		this.activity = activity;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public void show() {
		dialog = new AlertDialog.Builder(activity)
				.setTitle("发现新版本")
				.setMessage("请更新到最新版本")
				.setCancelable(false)
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						download();
					}
				})
				.show();
	}

	private void download() {
		// A button click dismisses an AlertDialog, so the dialog is shown again to keep progress
		// visible. Disabling the button stops a second click from starting another download.
		dialog.show();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
		DownUtils.MultiThreadDownload(activity, fileUrl, new CSMasterDownCallback() {
			@Override
			public void onSuccess(final String result) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// A digits-only string, e.g. "524288", is shown as a byte count; anything
						// else is taken as the finished file's path and opened as a package
						// archive. TextUtils.isDigitsOnly("") is true, so an empty result counts
						// as progress.
						if (TextUtils.isDigitsOnly(result)) {
							dialog.setMessage("已下载：" + result + " 字节");
						} else {
							dialog.dismiss();
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(Uri.fromFile(new File(result)), "application/vnd.android.package-archive");
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							activity.startActivity(intent);
						}
					}
				});
			}

			@Override
			public void onFailed(final String msg) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// 可再次点击更新
						dialog.setMessage("下载失败，请重试");
						dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
					}
				});
			}
		});
	}
}
