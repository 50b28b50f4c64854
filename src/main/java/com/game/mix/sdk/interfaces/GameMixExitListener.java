package com.game.mix.sdk.interfaces;

public interface GameMixExitListener {

    /**
     * isExit is true when the player confirmed leaving the game.
     */
    void onSdkExit(boolean isExit);
}
