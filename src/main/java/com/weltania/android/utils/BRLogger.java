/*
 * Writes debug lines formatted with String.format, and warnings that carry a throwable, all under
 * the tag "BRLogger".
 */
package com.weltania.android.utils;

import android.util.Log;

/**
 * The BR SDK's log.
 */
public class BRLogger {

    private static final String TAG = "BRLogger";

    public static void d(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public static void w(Throwable t) {
        Log.w(TAG, t);
    }
}
