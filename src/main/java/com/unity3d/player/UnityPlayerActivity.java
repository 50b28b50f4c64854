/*
 * Launches the game. It records itself as Unity's current activity and then hands every lifecycle
 * callback to an IWrapperActivity. Each override calls super first and the wrapper second, so the
 * wrapper always sees the activity in its updated state. The wrapper is created in onCreate, and
 * every later callback depends on it.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.belbenex.bridge.wrapper.IWrapperActivity;
import com.belbenex.game.xcx.plugin.LocalSdkImpl;

/**
 * The game's launcher activity: it is the activity Unity holds, and it hands every lifecycle call
 * to the SDK's IWrapperActivity.
 */
public class UnityPlayerActivity extends Activity {

    /**
     * Assigned in onCreate, and used by every callback after that.
     */
    private IWrapperActivity mWrapperActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bridge reads the current activity from UnityPlayer, so it is set before the SDK starts.
        UnityPlayer.currentActivity = this;
        // A new wrapper is made for each activity instance, so if the activity is recreated, the
        // wrapper is recreated too.
        mWrapperActivity = new LocalSdkImpl();
        // Receives the same bundle the activity was given, which is null on a fresh start.
        mWrapperActivity.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mWrapperActivity.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mWrapperActivity.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWrapperActivity.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWrapperActivity.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mWrapperActivity.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the wrapper tears down once the activity's own teardown
        // is done.
        mWrapperActivity.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mWrapperActivity.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mWrapperActivity.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mWrapperActivity.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes are passed on as well, even though they are not lifecycle steps.
        mWrapperActivity.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mWrapperActivity.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // The persistable form of the save call is forwarded on its own, in addition to the
        // one-bundle form above.
        mWrapperActivity.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mWrapperActivity.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs before the wrapper sees the press, and by default it finishes
        // the activity.
        super.onBackPressed();
        mWrapperActivity.onBackPressed();
    }
}
