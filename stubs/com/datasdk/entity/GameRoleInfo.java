// Stand-in for the channel SDK. Keeps what it is given.
package com.datasdk.entity;

public class GameRoleInfo {
    public String serverID, serverName, gameRoleName, gameRoleLevel, gameRoleID, vipLevel, gameBalance, partyName, roleCreateTime;
    public void setServerID(String v) { serverID = v; }
    public void setServerName(String v) { serverName = v; }
    public void setGameRoleName(String v) { gameRoleName = v; }
    public void setGameRoleLevel(String v) { gameRoleLevel = v; }
    public void setGameRoleID(String v) { gameRoleID = v; }
    public void setVipLevel(String v) { vipLevel = v; }
    public void setGameBalance(String v) { gameBalance = v; }
    public void setPartyName(String v) { partyName = v; }
    public void setRoleCreateTime(String v) { roleCreateTime = v; }
}
