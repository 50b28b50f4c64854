/*
 * An order the game gives to the BR SDK for payment through the channel. Every setter returns
 * this, so one chained expression can build an order. Only extInfo, productPrice and orderNum can
 * be read back. WeltaNiaApi.onPay sets orderNum just before it hands the order to the channel.
 */
package com.weltania.android.bean;

/**
 * An order paid through the channel. orderNum is the BR SDK's own order number.
 */
public class WeltaNiaPay {

    private String extInfo;
    private String productId;
    private String productName;
    private String productDesc;
    private String productCount;
    /**
     * The only numeric field; the product count and the exchange rate are strings.
     */
    private int productPrice;
    private String currencyName;
    private String exchangeRate;
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    private String roleLevel;
    /**
     * Overwritten by WeltaNiaApi.onPay, so any value the game set here is replaced.
     */
    private String orderNum;

    public String getExtInfo() {
        return extInfo;
    }

    /**
     * Returns this so calls chain, for example new
     * WeltaNiaPay().setProductId(id).setProductPrice(6).
     */
    public WeltaNiaPay setExtInfo(String extInfo) {
        this.extInfo = extInfo;
        return this;
    }

    public WeltaNiaPay setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public WeltaNiaPay setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public WeltaNiaPay setProductDesc(String productDesc) {
        this.productDesc = productDesc;
        return this;
    }

    public WeltaNiaPay setProductCount(String productCount) {
        this.productCount = productCount;
        return this;
    }

    public int getProductPrice() {
        return productPrice;
    }

    /**
     * Takes an int, and no range is checked here.
     */
    public WeltaNiaPay setProductPrice(int productPrice) {
        this.productPrice = productPrice;
        return this;
    }

    public WeltaNiaPay setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
        return this;
    }

    public WeltaNiaPay setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
        return this;
    }

    public WeltaNiaPay setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public WeltaNiaPay setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public WeltaNiaPay setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public WeltaNiaPay setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public WeltaNiaPay setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
        return this;
    }

    public String getOrderNum() {
        return orderNum;
    }

    /**
     * The one setter WeltaNiaApi calls itself; it returns the same object, which onPay keeps as
     * mPay.
     */
    public WeltaNiaPay setOrderNum(String orderNum) {
        this.orderNum = orderNum;
        return this;
    }
}
