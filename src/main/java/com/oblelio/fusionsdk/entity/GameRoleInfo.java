/*
 * Plain holder of the role the game reports: server, role identity and level, VIP level, coin
 * count kept as text, family name, creation time and dataType. Adapters receive it in
 * submitGameRoleInfo and pay, and JyApiManager sends its role id, role name and server id with
 * each pay request.
 */
package com.oblelio.fusionsdk.entity;

public class GameRoleInfo {
    /**
     * dataType is chosen by the caller for each report; the example game passes 1 from its role
     * button and 3 with payment.
     */
    private int serverID, roleLevel, vipLevel, dataType;
    private String serverName, roleName, roleID, coinNum, familyName;
    private long createRoleTime;

    public int getServerID() { return serverID; }
    public void setServerID(int v) { serverID = v; }
    public String getServerName() { return serverName; }
    public void setServerName(String v) { serverName = v; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String v) { roleName = v; }
    public int getRoleLevel() { return roleLevel; }
    public void setRoleLevel(int v) { roleLevel = v; }
    public String getRoleID() { return roleID; }
    public void setRoleID(String v) { roleID = v; }
    public int getVipLevel() { return vipLevel; }
    public void setVipLevel(int v) { vipLevel = v; }
    public String getCoinNum() { return coinNum; }
    public void setCoinNum(String v) { coinNum = v; }
    public String getFamilyName() { return familyName; }
    public void setFamilyName(String v) { familyName = v; }
    public long getCreateRoleTime() { return createRoleTime; }
    public void setCreateRoleTime(long v) { createRoleTime = v; }
    public int getDataType() { return dataType; }
    public void setDataType(int v) { dataType = v; }
}
