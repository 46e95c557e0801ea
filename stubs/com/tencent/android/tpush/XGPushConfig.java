// Stand-in for Tencent XG push's XGPushConfig: the device token, made locally by XGPushManager.registerPush (no push service here).
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

public class XGPushConfig {

    /** null until registerPush has run. */
    public static String getToken(Context context) {
        return prefs(context).getString("token", null);
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("xg_push", Context.MODE_PRIVATE);
    }
}
