/*
 * Holds an SDK setup result: an error code, a debug flag that defaults to false, the game name,
 * and a map of string settings filled through put. A repeated key in put replaces the earlier
 * value. getSdkConfigMap returns the map itself, so changes a caller makes alter this object.
 */
package com.yd.master.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 游戏含有的sdk信息类
 *
 * @Package com.yd.master.entity
 */
public class CSMasterSDKConfigInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private int errorCode;
    private boolean proDebug = false;// 是否调试模式
    private String gameName;// sdk 接入游戏名称
    private Map<String, String> sdkConfigMap;

    public CSMasterSDKConfigInfo() {
        // Created in the constructor so that put never meets a null map.
        this.sdkConfigMap = new HashMap<String, String>();
    }

    public void put(String key, String val) {
        this.sdkConfigMap.put(key, val);
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setProDebug(boolean proDebug) {
        this.proDebug = proDebug;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getGameName() {
        return gameName;
    }

    public Map<String, String> getSdkConfigMap() {
        return this.sdkConfigMap;
    }

    public boolean isProDebug() {
        return proDebug;
    }
}
