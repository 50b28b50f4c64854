package com.game.mix.sdk.interfaces;

public interface GameMixLoginInterface {

    /**
     * The GameMix account and token that the GameMix server gave for the channel's login.
     */
    void loginSuccess(String account, String token);
}
