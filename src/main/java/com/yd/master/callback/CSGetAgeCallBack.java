/*
 * Receives a user's age together with whether they count as adult.
 */
package com.yd.master.callback;

public interface CSGetAgeCallBack {

	void onResponse(int age, boolean isAdult);
}
