package com.yd.master.callback;

public interface CSMasterUpdateCallback {

	/**
	 * @param hasUpdate 有更新时为true
	 */
	void checkFinish(boolean hasUpdate);
}
