/*
 * Delivers a single boolean server-type answer.
 */
package com.yd.master.callback;

public interface CSServerTypeCallBack {

	void onResponse(boolean isServerType);
}
