/*
 * Role data that the game reports and attaches to pays. All fields are strings with no checks, and
 * toString lists every field.
 */
package com.yd.master.entity.user;

/**
 * 游戏上报的角色信息
 */
public class CSMasterPlatformSubUserInfo {

    /**
     * Sent as role_id in the enter report and in order params.
     */
    private String roleId;
    private String roleName;
    /**
     * Sent as role_level in the enter report.
     */
    private String gameLevel;
    /**
     * Creation time as text; the example stores seconds since the epoch.
     */
    private String roleCTime;
    /**
     * The zone pair is sent as server_id and server_name.
     */
    private String zoneId;
    private String zoneName;
    /**
     * The example copies this from the login result; it is sent as username.
     */
    private String userName;

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setGameLevel(String gameLevel) {
        this.gameLevel = gameLevel;
    }

    public void setRoleCTime(String roleCTime) {
        this.roleCTime = roleCTime;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getGameLevel() {
        return gameLevel;
    }

    public String getRoleCTime() {
        return roleCTime;
    }

    public String getZoneId() {
        return zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public String toString() {
        return "CSMasterPlatformSubUserInfo{roleId='" + roleId + "', roleName='" + roleName
                + "', gameLevel='" + gameLevel + "', roleCTime='" + roleCTime + "', zoneId='" + zoneId
                + "', zoneName='" + zoneName + "', userName='" + userName + "'}";
    }
}
