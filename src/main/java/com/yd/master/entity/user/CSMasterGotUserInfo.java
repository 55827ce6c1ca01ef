/*
 * Login result handed to the game: user name, token and extra, with a toString that the example
 * uses when printing.
 */
package com.yd.master.entity.user;

/**
 * 登录验证后返回给游戏的用户信息，extra 为渠道账号id
 */
public class CSMasterGotUserInfo {

    private String userName;
    private String token;
    private String extra;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "CSMasterGotUserInfo{userName='" + userName + "', token='" + token + "', extra='" + extra + "'}";
    }
}
