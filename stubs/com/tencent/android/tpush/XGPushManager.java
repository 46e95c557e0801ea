// Stand-in for Tencent XG push's XGPushManager: no push service here; registration keeps a locally made token.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class XGPushManager {

    /** Nothing is pushed, so the builder is never used. */
    public static void setPushNotificationBuilder(Context context, int notificationBuilderId, XGPushNotificationBuilder builder) {
    }

    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        SharedPreferences prefs = XGPushConfig.prefs(context);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        callback.onSuccess(token, 0);
    }

    public static void unregisterPush(Context context) {
        XGPushConfig.prefs(context).edit().remove("token").apply();
    }
}
