/*
 * Routes every GameMixInterface call to a single module, Qdmb, created when this object is built.
 * The lifecycle, login, logout, report and exit calls are forwarded one for one. Pay takes a
 * longer path: a worker thread posts the order to the GameMix server, stores the server's order id
 * on the pay data, then switches to the UI thread so the module pays. If the order fails, the
 * listener is told right away. The listener is stored both here and in the module.
 */
package com.game.mix.sdk.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.game.mix.sdk.define.GlobalDefine;
import com.game.mix.sdk.define.bean.GameMixData;
import com.game.mix.sdk.define.bean.GameMixPayData;
import com.game.mix.sdk.interfaces.GameMixExitListener;
import com.game.mix.sdk.interfaces.GameMixInterface;
import com.game.mix.sdk.interfaces.GameMixListener;
import com.game.mix.sdk.module.IModule;
import com.game.mix.sdk.plugin.Qdmb;
import com.game.mix.sdk.utils.platform.ActivityTool;
import com.game.mix.sdk.utils.tools.GameMixHttpUtils;

/**
 * Hands every call on to the project's one module, Qdmb; a payment first gets its order from the
 * GameMix server.
 */
public class GameMixOperate implements GameMixInterface {

    /**
     * The name "Qdmb" given here is what IModule sends as "name" when it logs in to the GameMix
     * server.
     */
    private final IModule mModule = new Qdmb("Qdmb");
    /**
     * Stays null until setGameMixListener is called; only pay's failure path reads it.
     */
    private GameMixListener mGameMixListener;

    @Override
    public void onStart() {
        mModule.onStart();
    }

    @Override
    public void onCreate(Activity activity, int screen) {
        mModule.onCreate(activity, screen);
    }

    @Override
    public void onStop() {
        mModule.onStop();
    }

    @Override
    public void onDestroy() {
        mModule.onDestroy();
    }

    @Override
    public void onResume(Activity activity) {
        mModule.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        mModule.onPause(activity);
    }

    @Override
    public void onRestart() {
        mModule.onRestart();
    }

    @Override
    public void onNewIntent(Intent intent) {
        mModule.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        mModule.onConfigurationChanged(newConfig);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mModule.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        mModule.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        mModule.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        mModule.onBackPressed();
    }

    @Override
    public void requestPermission(String[] permissions, String[] desc) {
        mModule.requestPermission(permissions, desc);
    }

    @Override
    public void login() {
        mModule.login();
    }

    @Override
    public void logout() {
        mModule.logout();
    }

    @Override
    public void report(GameMixData gameMixData) {
        mModule.report(gameMixData);
    }

    @Override
    public void exit(GameMixExitListener gameMixExitListener) {
        mModule.exit(gameMixExitListener);
    }

    /**
     * Off the main thread, the GameMix server creates the order; the module then pays it on the
     * main thread. Without an order the game is told the payment failed.
     */
    @Override
    public void pay(final GameMixPayData gameMixPayData) {
        // A worker thread is needed because GameMixHttpUtils.post blocks until the server answers.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // post returns the answer's "data" object when its code is 0, and null when the
                // server refuses or the request throws.
                JSONObject result = GameMixHttpUtils.post(GlobalDefine.jh_pay_url, JSON.toJSONString(gameMixPayData));
                // Two cases end up as null here: no answer at all, and an answer that has no
                // "orderId".
                String orderId = result == null ? null : result.getString("orderId");
                if (orderId == null) {
                    Log.i("GameMix_log", "GameMix order not created: " + gameMixPayData.getOrderId());
                    // This runs on the worker thread, not the UI thread. It passes the game's own
                    // orderId, because no GameMix order id exists.
                    mGameMixListener.onPay(GameMixSdk.Failed, gameMixPayData.getOrderId());
                    return;
                }
                // The id is written into the same object the module receives, so the module's pay
                // can read it.
                gameMixPayData.setGame_mix_orderId(orderId);
                // Uses the activity saved in the platform ActivityTool to return to the UI thread
                // before the module shows its payment.
                ActivityTool.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mModule.pay(gameMixPayData);
                    }
                });
            }
        }).start();
    }

    @Override
    public void setGameMixListener(GameMixListener gameMixListener) {
        mGameMixListener = gameMixListener;
        // Both copies are needed: this class reports orders the server did not create, and the
        // module reports its own results.
        mModule.setGameMixListener(gameMixListener);
    }
}
