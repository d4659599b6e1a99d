/*
 * A plain bean that WeltaNiaApi.onUpRole keeps as the last reported role and passes to the
 * channel. Most values are strings, while the kind of report and the gender are enums. Several
 * fields, such as balance, party and vip level, have setters but no getters here.
 */
package com.weltania.android.bean;

/**
 * The role data reported to the channel.
 */
public class WeltaNiaRole {

    /**
     * roleEvent holds one of these; a role that is never given one has a null event, not unknown.
     */
    public enum Event {
        unknown, other, create, online, offline, levelUp
    }

    /**
     * gender stays null, not unknown, until setGender is called.
     */
    public enum Gender {
        unknown, male, female
    }

    private String roleId;
    private String roleName;
    /**
     * Text such as "30"; to compare levels, parse them first.
     */
    private String roleLevel;
    private String serverId;
    private String serverName;
    private String balance;
    private String createTime;
    private String partyId;
    private String partyName;
    private String vipLevel;
    private String rolePower;
    /**
     * The only enum field with a getter, so readers can branch on the kind of report.
     */
    private Event roleEvent;
    private String reincarnation;
    private String profession;
    private Gender gender;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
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

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getRolePower() {
        return rolePower;
    }

    public void setRolePower(String rolePower) {
        this.rolePower = rolePower;
    }

    public Event getRoleEvent() {
        return roleEvent;
    }

    public void setRoleEvent(Event roleEvent) {
        this.roleEvent = roleEvent;
    }

    public void setReincarnation(String reincarnation) {
        this.reincarnation = reincarnation;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }
}
