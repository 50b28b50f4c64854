package com.game.mix.sdk.define.bean;

/**
 * The GameMix account and token handed to the game at login.
 */
public class GameMixUserData {

    private String account;
    private String token;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
