/*
 * A mutable role report: the kind of report, the server, role identity and level, money, times,
 * VIP level, gender, profession, power and party. UserAdapter fills it and
 * HYUPPlatform.submitExtraData passes it on. moneyNum, roleLevelUpTime and professionID only have
 * setters, so they are written but not returned by this class.
 */
package com.cylatix.sdk;

/**
 * The role report UserAdapter fills in and YiQiWuBaSDK.submitExtraData reads.
 */
public class UserExtraData {

    /**
     * An int that chooses the kind of report; the same role can be sent several times with
     * different values.
     */
    private int dataType;
    /**
     * An int, so a server id that the game holds as text, such as "12", has to be parsed before it
     * is set.
     */
    private int serverID;
    private String serverName;
    private String roleID;
    private String roleName;
    private String roleLevel;
    private int moneyNum;
    /**
     * A long, while the game side builds the creation time as a string of seconds, so it needs
     * parsing.
     */
    private long roleCreateTime;
    private long roleLevelUpTime;
    private String vip;
    /**
     * An int, so a gender the game gives as text has to be mapped to a number before it is set.
     */
    private int roleGender;
    private String professionID;
    private String professionName;
    private String power;
    private String partyID;
    private String partyName;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    /**
     * Write-only: no getter returns moneyNum.
     */
    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    /**
     * Write-only, like moneyNum and professionID.
     */
    public void setRoleLevelUpTime(long roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public int getRoleGender() {
        return roleGender;
    }

    public void setRoleGender(int roleGender) {
        this.roleGender = roleGender;
    }

    public void setProfessionID(String professionID) {
        this.professionID = professionID;
    }

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getPartyID() {
        return partyID;
    }

    public void setPartyID(String partyID) {
        this.partyID = partyID;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }
}
