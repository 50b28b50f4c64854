package com.weltania.android.bean;

/**
 * The channel's user after login.
 */
public class WeltaNiaUser {

    // What the channel handed to onLoginSuccess
    private final String token;

    public WeltaNiaUser(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
