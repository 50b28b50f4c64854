package com.belbenex.bridge.wrapper;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;

/**
 * 包装器接口，用于定义与活动生命周期相关的方法。
 * [ Wrapper interface for defining methods related to the activity lifecycle. ]
 */
public interface IWrapperActivity {

    /**
     * 在活动创建时调用。
     * [ Called when the activity is created. ]
     */
    void onCreate(Bundle savedInstanceState);

    /**
     * 在活动开始时调用。
     * [ Called when the activity is started. ]
     */
    void onStart();

    /**
     * 在活动重新启动时调用。
     * [ Called when the activity is restarted. ]
     */
    void onRestart();

    /**
     * 在活动恢复时调用。
     * [ Called when the activity is resumed. ]
     */
    void onResume();

    /**
     * 在活动暂停时调用。
     * [ Called when the activity is paused. ]
     */
    void onPause();

    /**
     * 在活动停止时调用。
     * [ Called when the activity is stopped. ]
     */
    void onStop();

    /**
     * 在活动销毁时调用。
     * [ Called when the activity is destroyed. ]
     */
    void onDestroy();

    /**
     * 在配置更改时调用。
     * [ Called when the configuration changes. ]
     *
     * @param newConfig 新的配置 / [ The new configuration ]
     */
    void onConfigurationChanged(Configuration newConfig);

    /**
     * 在活动结果返回时调用。
     * [ Called when the result is returned from an activity. ]
     *
     * @param requestCode 请求代码 / [ The request code ]
     * @param resultCode 结果代码 / [ The result code ]
     * @param data 返回的数据 / [ The returned data ]
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 在权限请求结果返回时调用。
     * [ Called when the result of a permission request is returned. ]
     *
     * @param requestCode 请求代码 / [ The request code ]
     * @param permissions 请求的权限 / [ The requested permissions ]
     * @param grantResults 权限授予结果 / [ The results of the permission grants ]
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * 在窗口焦点改变时调用。
     * [ Called when the window focus changes. ]
     *
     * @param hasFocus 是否获得焦点 / [ Whether the window has focus ]
     */
    void onWindowFocusChanged(boolean hasFocus);

    /**
     * 保存实例状态。
     * [ Saves the instance state. ]
     *
     * @param outState 保存状态的输出参数 / [ The output parameter for saving state ]
     */
    void onSaveInstanceState(Bundle outState);

    /**
     * 保存实例状态，包括PersistableBundle。
     * [ Saves the instance state, including a PersistableBundle. ]
     *
     * @param outState 保存状态的输出参数 / [ The output parameter for saving state ]
     * @param outPersistentState 持久化状态的输出参数 / [ The output parameter for persistent state ]
     */
    void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState);

    /**
     * 在收到新意图时调用。
     * [ Called when a new intent is received. ]
     *
     * @param intent 新的意图 / [ The new intent ]
     */
    void onNewIntent(Intent intent);

    /**
     * 在返回按下时调用。
     * [ Called when the back button is pressed. ]
     */
    void onBackPressed();
}
