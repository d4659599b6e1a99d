/*
 * A role record sent to the 007 channel server. Every field is a string, so numeric values such as
 * level or power have to be converted by the caller. Only the server and role id and name can be
 * read back; the level, channelExt, combat_number and role_action can only be set.
 */
package com.galnolix.lib.channel.bean;

/**
 * 上报 007 渠道服务器的角色信息
 */
public class RoleInfo {
    private String server_id;
    private String server_name;
    private String role_id;
    private String role_name;
    /**
     * A String, while PayParams keeps the role level as an int.
     */
    private String role_level;
    private String channelExt;
    private String combat_number;
    private String role_action;

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getServer_name() {
        return server_name;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setRole_level(String role_level) {
        this.role_level = role_level;
    }

    /**
     * Named in camelCase, unlike the other snake_case fields, so its key keeps that different
     * spelling.
     */
    public void setChannelExt(String channelExt) {
        this.channelExt = channelExt;
    }

    public void setCombat_number(String combat_number) {
        this.combat_number = combat_number;
    }

    public void setRole_action(String role_action) {
        this.role_action = role_action;
    }
}
