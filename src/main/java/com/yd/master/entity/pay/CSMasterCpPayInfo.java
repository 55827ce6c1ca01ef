/*
 * Holds what a game passes into a pay call. Every value is a string except the attached role, and
 * no setter checks its input.
 */
package com.yd.master.entity.pay;

import com.yd.master.entity.user.CSMasterPlatformSubUserInfo;

/**
 * 游戏传入的支付信息，terminalId 为 "ad" 时走广告流程
 */
public class CSMasterCpPayInfo {

    /**
     * Kept as text; CSMasterPayChannel sends it as money.
     */
    private String amount;
    private String productId;
    private String extraData;
    /**
     * Null for the example's normal pay.
     */
    private String terminalId;
    /**
     * The example copies the zone from the role, which also carries zone fields.
     */
    private String zoneId;
    private String zoneName;
    /**
     * Role of the paying player; CSMasterPayChannel adds its user name, role id and role name when
     * it is present.
     */
    private CSMasterPlatformSubUserInfo cpUserInfo;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public void setCpUserInfo(CSMasterPlatformSubUserInfo cpUserInfo) {
        this.cpUserInfo = cpUserInfo;
    }

    public String getAmount() {
        return amount;
    }

    public String getProductId() {
        return productId;
    }

    public String getExtraData() {
        return extraData;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public CSMasterPlatformSubUserInfo getCpUserInfo() {
        return cpUserInfo;
    }
}
