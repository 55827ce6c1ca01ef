/*
 * Both download outcomes arrive as plain strings, success and failure alike.
 */
package com.yd.master.callback;

/**
 * 下载回调：先以已下载的字节数调用，下载完成后以文件路径调用；出错时调用onFailed
 */
public interface CSMasterDownCallback {

	void onSuccess(String result);

	void onFailed(String msg);
}
