/*
 * Static helpers: portrait detection from the application's current configuration, an MD5 hex
 * digest, lenient long parsing, and a Runnable base that logs failures instead of throwing them.
 */
package com.weltania.android.utils;

import android.content.res.Configuration;

import com.weltania.android.BRApplication;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class BRUtils {

    public static boolean isPortrait() {
        // Landscape and undefined orientation both give false.
        return BRApplication.getApp().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * The MD5 of the text's UTF-8 bytes, as 32 lower-case hex digits.
     */
    public static String getLongMd5(String text) {
        try {
            StringBuilder sb = new StringBuilder(32);
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // For a negative byte, %x adds 256 before formatting, so -1 gives "ff". Each of
                // the 16 bytes therefore gives exactly two digits.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is an algorithm that every Java platform must provide, so this only turns the
            // checked exception into an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The number in the text; 0 when there is none.
     */
    public static long fmtLong(String text) {
        try {
            // A null text throws NullPointerException, a RuntimeException, so null also gives 0. "
            // 12 " gives 12, "1.5" gives 0.
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * A task whose failure is logged instead of thrown.
     */
    public abstract static class Worker implements Runnable {

        @Override
        public final void run() {
            try {
                onRunning();
            } catch (Throwable t) {
                // Catches Errors as well as Exceptions, so nothing escapes run and the thread
                // carries on.
                BRLogger.w(t);
            }
        }

        protected abstract void onRunning() throws Throwable;
    }
}
