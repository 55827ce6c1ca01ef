/*
 * Carries one game role's details and signing values as plain fields with setters and getters and
 * no validation. Level and VIP are ints that default to 0 when never set, so an unset level cannot
 * be told apart from level 0. Every other field is a String that stays null until set.
 */
package com.yd.master.entity;

/**
 * 角色信息类
 *
 * @Package com.yd.master.entity
 */


public class CSMasterRoleInfo {

    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    private String username;
    private String gameId;
    /**
     * cp_sign, cp_timestamp and cp_sign_mode are stored separately from sign and timestamp; this
     * class never computes or checks either group.
     */
    private String cp_sign;
    private String cp_timestamp;
    private String cp_sign_mode;
    private String roleFirstMoney;
    private String roleTotalMoney;
    private String roleCreateTime;
    private String extrData;
    private String timestamp;
    private String sign;
    /**
     * Only level and VIP are numeric; rolePower and both money totals are kept as text exactly as
     * given.
     */
    private int roleLevel;
    private int roleVip;
    private String rolePower;

    public void setCp_sign(String cp_sign) {
        this.cp_sign = cp_sign;
    }

    public void setCp_timestamp(String cp_timestamp) {
        this.cp_timestamp = cp_timestamp;
    }

    public void setCp_sign_mode(String cp_sign_mode) {
        this.cp_sign_mode = cp_sign_mode;
    }

    public void setRoleFirstMoney(String roleFirstMoney) {
        this.roleFirstMoney = roleFirstMoney;
    }

    public void setRoleTotalMoney(String roleTotalMoney) {
        this.roleTotalMoney = roleTotalMoney;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setExtrData(String extrData) {
        this.extrData = extrData;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleVip(int roleVip) {
        this.roleVip = roleVip;
    }

    public void setRolePower(String rolePower) {
        this.rolePower = rolePower;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getCp_sign() {
        return cp_sign;
    }

    public String getCp_sign_mode() {
        return cp_sign_mode;
    }

    public String getCp_timestamp() {
        return cp_timestamp;
    }

    public String getExtrData() {
        return extrData;
    }

    public String getGameId() {
        return gameId;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public String getRoleFirstMoney() {
        return roleFirstMoney;
    }

    public String getRoleId() {
        return roleId;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRolePower() {
        return rolePower;
    }

    public String getRoleTotalMoney() {
        return roleTotalMoney;
    }

    public int getRoleVip() {
        return roleVip;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUsername() {
        return username;
    }
}
