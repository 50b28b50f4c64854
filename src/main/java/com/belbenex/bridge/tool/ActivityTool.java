package com.belbenex.bridge.tool;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

/**
 * 访问Unity当前Activity的工具类。
 * [ Utility class for the activity Unity currently holds. ]
 */
public class ActivityTool {

    /**
     * 获取当前Activity。
     * [ Get the current activity. ]
     */
    public static Activity getActivity() {
        return UnityPlayer.currentActivity;
    }

    /**
     * 结束当前Activity并终止进程。
     * [ Finish the current activity and end the process. ]
     */
    public static void terminateProcess() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
