/*
 * Installs one shared handler as the default for uncaught exceptions. init must run first, because
 * uncaughtException uses the context and channel it stores. On a crash the handler logs the
 * throwable and commits a crash log entry carrying its text and stack frames.
 */
package com.yd.master.utils;

import android.content.Context;
import android.util.Log;

import com.yd.master.api.CSMasterBaseSDK;
import com.yd.master.entity.CSMasterLogTrackInfo;
import com.yd.master.entity.CSMasterSDKConfigInfo;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 未捕获异常处理：崩溃时组装日志并提交（提交后结束进程）
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final CrashHandler INSTANCE = new CrashHandler();
	private Context context;
	private CSMasterBaseSDK channel;

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context, CSMasterSDKConfigInfo configInfo, CSMasterBaseSDK channel) {
		this.context = context;
		this.channel = channel;
		// The previously installed default handler is not kept, which is why SdkTestBase saves and
		// restores it around each test.
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		Log.e("tag", "崩溃：" + throwable.toString());
		// The stack frames are copied into a mutable list of objects, the form the log entry
		// takes.
		ArrayList<Object> stack = new ArrayList<Object>(Arrays.asList(throwable.getStackTrace()));
		CSMasterLogTrackInfo.getInstance(context, channel, CSMasterLogTrackInfo.KEY_METHOD_UNKNOWN_CRASH,
				throwable.toString(), stack).commit();
	}
}
