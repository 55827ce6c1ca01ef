/*
 * Receives the identifier string once obtained; there is no failure method.
 */
package com.yd.master.callback;

public interface CSOAIDCallBack {

	void getOAIDSuccess(String oaid);
}
