/*
 * A plain bean of string fields that WeltaNiaApi.onPay stores and hands to the channel's
 * onPayment. Count, price and exchange rate are also kept as text, so any number parsing happens
 * where they are read. Only the order id and the product id, name, description and price have
 * getters.
 */
package com.weltania.android.bean;

/**
 * The pay data handed to the channel; extInfo is the game's order id.
 */
public class WeltaNiaPay {
    private String extInfo;
    private String productId;
    private String productName;
    private String productDesc;
    /**
     * Text such as "1", not an int, so no count check happens in this bean.
     */
    private String productCount;
    /**
     * Passed through unchanged as text; this class never parses it or checks its range.
     */
    private String productPrice;
    private String currencyName;
    private String exchangeRate;
    /**
     * The role and server fields match those in WeltaNiaRole but are set separately on each
     * payment, so a pay can name a different role from the last one reported.
     */
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    private String roleLevel;

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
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

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }
}
