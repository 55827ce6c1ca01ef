/*
 * Reports whether SDK initialisation worked; neither method carries any detail.
 */
package com.yd.master.callback;

public interface CSMasterInitCallBack {

	void onInitSuccess();

	void onInitFail();
}
