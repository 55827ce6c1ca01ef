/*
 * Asks for the phone-state and storage permissions and reports activation once an answer comes
 * back. requestPermission asks only for those not yet granted. The activity must forward its
 * result to onRequestPermissionsResult, whose matching request code triggers activeGameData.
 * activeGameData posts device data from the UI thread and only logs the reply.
 */
package com.yd.master.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import com.yd.master.callback.CSMasterHttpCallBack;
import com.yd.master.callback.CSMasterLoginAsyTask;
import com.yd.master.entity.CSMasterActivationInfo;
import com.yd.master.http.CSMasterHttp;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态权限申请与激活上报：权限结果返回后上报激活数据
 */
public class YdPermissionUtil {
	/**
	 * A result reaches activation only when it carries this code; the tests pass it directly
	 * through the SDK to trigger activation.
	 */
	public static final int REQUEST_CODE = 9377;
	private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE};

	public static void requestPermission(Activity activity) {
		List<String> denied = new ArrayList<>();
		for (String permission : PERMISSIONS) {
			// checkSelfPermission and requestPermissions on Activity exist only from API 23
			// onward.
			if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				denied.add(permission);
			}
		}
		// When both permissions are already granted no request is made, so nothing in this class
		// calls activeGameData in that case.
		if (!denied.isEmpty()) {
			activity.requestPermissions(denied.toArray(new String[0]), REQUEST_CODE);
		}
	}

	public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults, String channelName) {
		// The grant results are not checked, so activation is reported whether the permissions
		// were granted or denied.
		if (requestCode == REQUEST_CODE) {
			activeGameData(activity, channelName);
		}
	}

	/**
	 * 激活上报，在主线程发起请求
	 */
	public static void activeGameData(final Activity activity, final String channelName) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CSMasterLoginAsyTask.newInstance().doPost(CSMasterHttp.URL_ACTIVATION,
						new CSMasterActivationInfo(activity, channelName).buildParams(),
						CSMasterHttp.API_ACTIVATION, new CSMasterHttpCallBack() {
							@Override
							public void onResponse(String result) {
								Log.e("tag", "激活返回：" + result);
							}

							@Override
							public void onCancel() {
								Log.e("tag", "激活失败");
							}
						});
			}
		});
	}
}
