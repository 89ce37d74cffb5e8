/*
 * Static helpers write debug or info lines to Android's Log, under the fixed CmsCloud tag or under
 * a tag the caller passes.
 */
package com.drabetro.cloud.utils;

import android.util.Log;

/**
 * The app's log, written to Android's log.
 */
public class AppLogger {

    private static final String TAG = "CmsCloud";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * Same as debug: both write at debug level under TAG.
     */
    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
