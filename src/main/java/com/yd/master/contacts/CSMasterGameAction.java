/*
 * Three role report events; the example sends ENTER_SERVER after login.
 */
package com.yd.master.contacts;

/**
 * 角色上报的游戏行为
 */
public enum CSMasterGameAction {
	ENTER_SERVER, CREATE_ROLE, LEVEL_UP
}
