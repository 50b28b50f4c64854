/*
 * Both GameMixOperate and IModule implement this contract, so the operate layer can pass each call
 * on unchanged. The lifecycle methods follow the activity's callbacks, and the job methods start
 * work whose results come back through the listener. Exit is the exception: it reports through its
 * own GameMixExitListener.
 */
package com.game.mix.sdk.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.game.mix.sdk.define.bean.GameMixData;
import com.game.mix.sdk.define.bean.GameMixPayData;

/**
 * The calls the game makes on the GameMix SDK: the activity's lifecycle and the SDK's jobs.
 */
public interface GameMixInterface {

    void onStart();

    /**
     * Takes the activity along with an int screen value, and both are passed on as given.
     */
    void onCreate(Activity activity, int screen);

    void onStop();

    void onDestroy();

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onRestart();

    void onNewIntent(Intent intent);

    void onConfigurationChanged(Configuration newConfig);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onSaveInstanceState(Bundle outState);

    void onBackPressed();

    void requestPermission(String[] permissions, String[] desc);

    void login();

    void logout();

    void report(GameMixData gameMixData);

    void exit(GameMixExitListener gameMixExitListener);

    /**
     * Results arrive later through GameMixListener.onPay, not as a return value.
     */
    void pay(GameMixPayData gameMixPayData);

    /**
     * Must be called before pay, because GameMixOperate reports a failed order through this
     * listener.
     */
    void setGameMixListener(GameMixListener gameMixListener);
}
