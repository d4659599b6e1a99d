// Stand-in for the channel SDK's RoleBody (outside code).
package com.xiantu.sdk.open.data;

/**
 * Role handed to XTSDKApi.setUserPlayerCharacters.
 */
public class RoleBody {
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String roleVipLevel;
	private String roleGold;
	private String roleDiamond;
	private String roleProfession;
	private String reincarnationLevel;
	private String combat;
	private String extend;

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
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

	public void setRoleVipLevel(String roleVipLevel) {
		this.roleVipLevel = roleVipLevel;
	}

	public void setRoleGold(String roleGold) {
		this.roleGold = roleGold;
	}

	public void setRoleDiamond(String roleDiamond) {
		this.roleDiamond = roleDiamond;
	}

	public void setRoleProfession(String roleProfession) {
		this.roleProfession = roleProfession;
	}

	public void setReincarnationLevel(String reincarnationLevel) {
		this.reincarnationLevel = reincarnationLevel;
	}

	public void setCombat(String combat) {
		this.combat = combat;
	}

	public void setExtend(String extend) {
		this.extend = extend;
	}
}
