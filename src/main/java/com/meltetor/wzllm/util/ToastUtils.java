package com.meltetor.wzllm.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts without a Context. The application context is set by ActivityManager.addActivity,
 * which every BaseFragmentActivity calls in onCreate.
 */
public class ToastUtils {
    static Context sAppContext;

    public static void showShort(String msg) {
        Toast.makeText(sAppContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(sAppContext, msg, Toast.LENGTH_LONG).show();
    }
}
