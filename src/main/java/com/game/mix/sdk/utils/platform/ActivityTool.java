package com.game.mix.sdk.utils.platform;

import android.app.Activity;

/**
 * Holds the game's activity, saved by GameMixSdk.onCreate.
 */
public class ActivityTool {

    private static Activity mActivity;

    public static void setActivity(Activity activity) {
        mActivity = activity;
    }

    public static Activity getActivity() {
        return mActivity;
    }
}
