/*
 * Result callback: a typed value on success, error info on failure.
 */
package com.yd.master.callback;

import com.yd.master.entity.CSMasterErrorInfo;

/**
 * 游戏传入的通用结果回调
 */
public interface CSMasterCallBack<T> {

	void onSuccess(T t);

	void onFailed(CSMasterErrorInfo errorInfo);
}
