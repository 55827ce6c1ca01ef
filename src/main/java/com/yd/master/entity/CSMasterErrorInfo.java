/*
 * Holds an error code and a message, both fixed at construction; toString prints both.
 */
package com.yd.master.entity;

/**
 * 错误信息类
 *
 * @Package com.yd.master.entity
 */
public class CSMasterErrorInfo {

    /**
     * The HTTP task uses -1 for parse failures, network failures and replies that have no code.
     */
    private int code;
    private String msg;

    public CSMasterErrorInfo(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "CSMasterErrorInfo{code=" + code + ", msg='" + msg + "'}";
    }
}
