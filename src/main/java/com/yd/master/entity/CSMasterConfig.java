/*
 * Holds the screen orientation per instance. The debug accessors read and write the static
 * CSMasterHttp.isDebug, so the debug setting is shared across the process and is not carried when
 * this object is serialized.
 */
package com.yd.master.entity;

import android.util.Log;

import com.yd.master.http.CSMasterHttp;

import java.io.Serializable;

/**
 * 相关sdk设置
 *
 * @Package com.yd.master.entity
 */
public class CSMasterConfig implements Serializable{

    private static final long serialVersionUID = 1L;
    private boolean isDebug;
    private boolean isLandscape;

    public void setLandscape(boolean landscape) {
        isLandscape = landscape;
    }

    /**
     * Logs and returns the static flag, so every instance reports the same value.
     */
    public boolean isDebug() {
        Log.e("tag","返回debug:"+CSMasterHttp.isDebug);
        return CSMasterHttp.isDebug;
    }

    public void setDebug(boolean debug) {
        CSMasterHttp.isDebug = debug;
    }

    /**
     * 是否为横屏,默认为竖屏
     *
     * @return
     */
    public boolean isLandscape() {
        return isLandscape;
    }

    @Override
    public String toString() {
        return "显示模式:" + (isLandscape ? "横屏" : "竖屏");
    }
}
