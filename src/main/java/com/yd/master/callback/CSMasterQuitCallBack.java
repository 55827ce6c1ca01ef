/*
 * Two-way quit outcome; the example treats both as the end of its run.
 */
package com.yd.master.callback;

public interface CSMasterQuitCallBack {

	void quit();

	void cancel();
}
