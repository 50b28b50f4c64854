package com.game.mix.sdk.interfaces;

import com.game.mix.sdk.define.bean.GameMixUserData;

/**
 * Results for the game; code is GameMixSdk.Success or GameMixSdk.Failed.
 */
public interface GameMixListener {

    void onLogin(int code, GameMixUserData userData);

    void onLogout();

    void onPay(int code, String orderId);
}
