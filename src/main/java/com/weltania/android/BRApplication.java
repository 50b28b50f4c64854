/*
 * Starts the BR SDK when the process starts. It keeps the Application and the most recent activity
 * in static fields, creates the channel, and registers the channel's lifecycle listeners. The
 * channel is then given to WeltaNiaApi. Application.onCreate runs before any activity, so the
 * channel is in place before the game calls the API.
 */
package com.weltania.android;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;

import com.weltania.android.core.WeltaNiaApi;
import com.weltania.android.event.BRLifecycleListener;
import com.weltania.android.platform.JiuYouChannel;
import com.weltania.android.platform.WeltaNiaChannel;

/**
 * The BR SDK's startup: keeps the application and the current activity, sets up the channel and
 * hands the activities' lifecycle to the channel's listeners.
 */
public class BRApplication extends Application implements Application.ActivityLifecycleCallbacks {

    private static Application mApp;
    /**
     * Set when an activity is created or resumed. onActivityDestroyed leaves it unchanged, so it
     * keeps the last activity seen.
     */
    private static Activity mCurrentActivity;

    private WeltaNiaChannel mChannel;

    public static Application getApp() {
        return mApp;
    }

    public static Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
        // Registered before the channel's listeners, so this object's callbacks come ahead of
        // theirs.
        registerActivityLifecycleCallbacks(this);

        // The channel is chosen in this one place, and mChannel holds it for the life of the
        // process.
        mChannel = new JiuYouChannel();
        for (BRLifecycleListener listener : mChannel.getLifecycleListeners()) {
            // Each BRLifecycleListener is registered as an activity callback, so it gets every
            // activity's lifecycle events directly.
            registerActivityLifecycleCallbacks(listener);
        }
        WeltaNiaApi.getInstance().setChannel(mChannel);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes go through onConfiguration, because activity callbacks do not
        // carry them.
        for (BRLifecycleListener listener : mChannel.getLifecycleListeners()) {
            listener.onConfiguration(newConfig);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mCurrentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mCurrentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
