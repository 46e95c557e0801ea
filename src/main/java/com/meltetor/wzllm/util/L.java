package com.meltetor.wzllm.util;

import android.util.Log;

public class L {

    public static void e(String msg) {
        Log.e("wzllm", msg);
    }
}
