/*
 * A mutable order record that the game fills in before it calls pay. GameMixOperate.pay turns the
 * whole object into JSON with fastjson and posts it to the GameMix server. It then writes the
 * server's order id back into game_mix_orderId and hands this same object to the module. All
 * amounts and ids are strings, and nothing here parses or checks them.
 */
package com.game.mix.sdk.define.bean;

/**
 * An order from the game. orderId is the game's own order id; game_mix_orderId is the id the
 * GameMix server gives the order.
 */
public class GameMixPayData {

    /**
     * appName and extension have setters but no getters, unlike the other fields.
     */
    private String appName;
    private String extension;
    private String goodsName;
    private String serverName;
    private String serverId;
    private String roleName;
    private String roleId;
    private String roleLevel;
    private String orderId;
    /**
     * Kept as text exactly as the game gives it, and never turned into a number here.
     */
    private String money;
    /**
     * GameMixOperate.pay sets this from the "orderId" in the server's answer, after the order is
     * created and before the module pays it.
     */
    private String game_mix_orderId;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getGame_mix_orderId() {
        return game_mix_orderId;
    }

    /**
     * Called on a worker thread in GameMixOperate.pay, before the object is passed to the main
     * thread.
     */
    public void setGame_mix_orderId(String game_mix_orderId) {
        this.game_mix_orderId = game_mix_orderId;
    }

    /**
     * Covers all eleven fields, including the two that have no getters, so a log line shows
     * everything that was set.
     */
    @Override
    public String toString() {
        return "GameMixPayData{appName='" + appName + "', extension='" + extension + "', goodsName='" + goodsName
                + "', serverName='" + serverName + "', serverId='" + serverId + "', roleName='" + roleName
                + "', roleId='" + roleId + "', roleLevel='" + roleLevel + "', orderId='" + orderId
                + "', money='" + money + "', game_mix_orderId='" + game_mix_orderId + "'}";
    }
}
