// Stand-in for com.apkfuns.logutils.LogUtils: writes to android.util.Log at error level.
package com.apkfuns.logutils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void e(Object msg) {
        if (msg instanceof Throwable) {
            Log.e(TAG, "", (Throwable) msg);
        } else {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void e(String format, Object... args) {
        Log.e(TAG, String.format(format, args));
    }
}
