/*
 * A single notice, without arguments, that a step has finished.
 */
package com.yd.master.callback;

public interface CSMasterPrivateCallBack {

	void onFinish();
}
