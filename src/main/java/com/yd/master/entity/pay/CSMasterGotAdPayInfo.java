/*
 * Ad order result that CSMasterGotAdOrderNewTask fills from the server data.
 */
package com.yd.master.entity.pay;

/**
 * 广告订单结果：jump_ad 为 "1" 时跳过广告
 */
public class CSMasterGotAdPayInfo {

    /**
     * Field names follow the JSON keys they are read from: order_id, order_token and jump_ad.
     */
    private String order_id;
    private String order_token;
    private String jump_ad;

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_token(String order_token) {
        this.order_token = order_token;
    }

    public void setJump_ad(String jump_ad) {
        this.jump_ad = jump_ad;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_token() {
        return order_token;
    }

    public String getJump_ad() {
        return jump_ad;
    }

    @Override
    public String toString() {
        return "CSMasterGotAdPayInfo{order_id='" + order_id + "', order_token='" + order_token
                + "', jump_ad='" + jump_ad + "'}";
    }
}
