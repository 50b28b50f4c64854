/*
 * Application entry point that only runs BRApplication's own startup.
 */
package com.belbenex.game.xcx.plugin;

import com.weltania.android.BRApplication;

public class MyApplication extends BRApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
