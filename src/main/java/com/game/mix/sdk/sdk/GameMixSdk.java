/*
 * A single process-wide GameMixSdk is the facade the game calls, and it implements
 * GameMixInterface. Every lifecycle, login, logout, report, pay, exit and listener call is passed
 * unchanged to one GameMixOperate held by that instance. onCreate also saves the activity through
 * ActivityTool before forwarding it. Its public static ints give the result codes and report types
 * that modules such as Qdmb compare against.
 */
package com.game.mix.sdk.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.game.mix.sdk.define.bean.GameMixData;
import com.game.mix.sdk.define.bean.GameMixPayData;
import com.game.mix.sdk.interfaces.GameMixExitListener;
import com.game.mix.sdk.interfaces.GameMixInterface;
import com.game.mix.sdk.interfaces.GameMixListener;
import com.game.mix.sdk.utils.platform.ActivityTool;

public class GameMixSdk implements GameMixInterface {

    /**
     * Result codes sent to GameMixListener; Qdmb passes Success or Failed to onLogin and onPay.
     */
    public static int Success = 0;
    public static int Failed = 1;

    /**
     * Report types read through GameMixData.getType; Qdmb.report handles the first three and
     * ignores JOIN_GROUP.
     */
    public static int CREATE_ROLE = 10;
    public static int ENTER_GAME = 11;
    public static int LEVEL_UP = 12;
    public static int JOIN_GROUP = 13;

    public static int PORTRAIT = 21;
    public static int LANDSCAPE = 20;

    /**
     * Created once with the singleton, so every forwarded call shares the state of this one
     * GameMixOperate.
     */
    private GameMixOperate mGameMixOperate = new GameMixOperate();
    private static GameMixSdk mGameMixSdk;

    /**
     * Synchronized lazy creation, so concurrent first calls all get the same instance.
     */
    public static synchronized GameMixSdk getInstance() {
        if (mGameMixSdk == null) {
            mGameMixSdk = new GameMixSdk();
        }
        return mGameMixSdk;
    }

    @Override
    public void onStart() {
        mGameMixOperate.onStart();
    }

    /**
     * Saves the activity through ActivityTool, then forwards the activity and screen value.
     */
    @Override
    public void onCreate(Activity activity, int screen) {
        // 保存当前Activity
        ActivityTool.setActivity(activity);

        mGameMixOperate.onCreate(activity, screen);
    }

    @Override
    public void onStop() {
        mGameMixOperate.onStop();
    }

    @Override
    public void onDestroy() {
        mGameMixOperate.onDestroy();
    }

    @Override
    public void onResume(Activity activity) {
        mGameMixOperate.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        mGameMixOperate.onPause(activity);
    }

    @Override
    public void onRestart() {
        mGameMixOperate.onRestart();
    }

    @Override
    public void onNewIntent(Intent intent) {
        mGameMixOperate.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        mGameMixOperate.onConfigurationChanged(newConfig);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mGameMixOperate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        mGameMixOperate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        mGameMixOperate.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        mGameMixOperate.onBackPressed();
    }

    @Override
    public void requestPermission(String[] permissions, String[] desc) {
        mGameMixOperate.requestPermission(permissions, desc);
    }

    @Override
    public void login() {
        mGameMixOperate.login();
    }

    @Override
    public void logout() {
        mGameMixOperate.logout();
    }

    @Override
    public void report(GameMixData gameMixData) {
        // Passed through unchanged; which report types take effect depends on the module that
        // receives it.
        mGameMixOperate.report(gameMixData);
    }

    @Override
    public void exit(GameMixExitListener gameMixExitListener) {
        mGameMixOperate.exit(gameMixExitListener);
    }

    @Override
    public void pay(GameMixPayData gameMixPayData) {
        mGameMixOperate.pay(gameMixPayData);
    }

    /**
     * Forwarded as it is; Qdmb needs this listener before login, pay or logout results come back.
     */
    @Override
    public void setGameMixListener(GameMixListener gameMixListener) {
        mGameMixOperate.setGameMixListener(gameMixListener);
    }
}
