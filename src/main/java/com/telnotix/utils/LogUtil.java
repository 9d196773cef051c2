/*
 * Writes messages to logcat under the single tag "telnotix": info and debug map to their own
 * levels, and print maps to verbose.
 */
package com.telnotix.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {

    private static final String TAG = "telnotix";

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void print(String message) {
        Log.v(TAG, message);
    }
}
