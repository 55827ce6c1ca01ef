/*
 * Result of placing an order: the order id and the ext payload, kept as an unparsed string.
 */
package com.yd.master.entity.pay;

/**
 * 服务器下单结果：ext 为含 notifyUrl、callbackInfo、sign 的JSON
 */
public class CSMasterGotPayInfo {

    private String orderId;
    private String ext;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getExt() {
        return ext;
    }
}
