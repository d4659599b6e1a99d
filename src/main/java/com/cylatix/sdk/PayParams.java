/*
 * A mutable holder for one purchase: the product, its price and count, the role and server it is
 * for, and the extension string that carries the game's order id. The adapter fills it through the
 * setters, and HYUPPlatform.pay passes it on unchanged. coinNum, vip and payNotifyUrl have setters
 * but no getters, so this class can write them but never returns them.
 */
package com.cylatix.sdk;

/**
 * The pay data PayAdapter fills in and YiQiWuBaSDK.pay reads; extension carries the game's order id.
 */
public class PayParams {

    /**
     * The number of items bought, kept apart from price, so a total has to be worked out from both
     * where it is needed.
     */
    private int buyNum;
    private int coinNum;
    /**
     * Holds the game's order id, so the pay result can be matched to the order that started it.
     */
    private String extension;
    /**
     * An int, so the adapter has to convert a fractional amount from the game before setting it.
     */
    private int price;
    private String productId;
    private String productName;
    private String productDesc;
    private String roleId;
    /**
     * An int here, while UserExtraData keeps the role level as a String, so each one needs its own
     * conversion from the game's value.
     */
    private int roleLevel;
    private String roleName;
    private String serverId;
    private String serverName;
    /**
     * Together with payNotifyUrl, this can only be set; no getter reads it back.
     */
    private String vip;
    private String payNotifyUrl;
    // 兑换比例：无人设置，始终为 0
    private int ratio;

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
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

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public int getRatio() {
        return ratio;
    }
}
