/*
 * Holds one payment order as plain strings that are set and read one at a time, with no checks or
 * conversion. money stays as text in whatever format the caller gives. Fields never set stay null.
 * toString prints every field for logging.
 */
package com.yd.master.entity;

/**
 * 支付订单数据类
 *
 * @Package com.yd.master.entity
 */
public class CSMasterAdOrderInfo {

    private String username;// 用户名
    private String game_id; // 游戏id
    private String money; // 充值金额
    private String extra_info; // 额外信息
    private String channel_code;//渠道号
    private String _server_id;//区服id
    private String _server_name;//区服名
    private String role_id;//角色id
    private String role_name;//角色名
    private String ad_channel;//广告渠道来源
    private String productId;//商品ID
    private String gid;//用户gid

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setAd_channel(String ad_channel) {
        this.ad_channel = ad_channel;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setExtra_info(String extra_info) {
        this.extra_info = extra_info;
    }

    public void setChannel_code(String channel_code) {
        this.channel_code = channel_code;
    }

    public void set_server_id(String _server_id) {
        this._server_id = _server_id;
    }

    public void set_server_name(String _server_name) {
        this._server_name = _server_name;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getAd_channel() {
        return ad_channel;
    }

    public String getChannel_code() {
        return channel_code;
    }

    public String getExtra_info() {
        return extra_info;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGid() {
        return gid;
    }

    public String getMoney() {
        return money;
    }

    public String getProductId() {
        return productId;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getUsername() {
        return username;
    }

    public String get_server_id() {
        return _server_id;
    }

    public String get_server_name() {
        return _server_name;
    }

    /**
     * Prints all twelve fields, each in single quotes, in an order that differs from the
     * declarations (money comes after ad_channel); a null field shows as 'null'.
     */
    @Override
    public String toString() {
        return "CSMasterAdOrderInfo{" +
                "username='" + username + '\'' +
                ", game_id='" + game_id + '\'' +
                ", extra_info='" + extra_info + '\'' +
                ", channel_code='" + channel_code + '\'' +
                ", _server_id='" + _server_id + '\'' +
                ", _server_name='" + _server_name + '\'' +
                ", role_id='" + role_id + '\'' +
                ", role_name='" + role_name + '\'' +
                ", ad_channel='" + ad_channel + '\'' +
                ", money='" + money + '\'' +
                ", productId='" + productId + '\'' +
                ", gid='" + gid + '\'' +
                '}';
    }
}
