// Stand-in for Tencent XG push's XGPushNotificationBuilder: holds the notification settings and builds a plain Notification from them.
package com.tencent.android.tpush;

import android.app.Notification;
import android.content.Context;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

public abstract class XGPushNotificationBuilder {
    private Uri sound;
    private int defaults;
    private int flags;

    public XGPushNotificationBuilder setSound(Uri sound) {
        this.sound = sound;
        return this;
    }

    public XGPushNotificationBuilder setDefaults(int defaults) {
        this.defaults = defaults;
        return this;
    }

    public XGPushNotificationBuilder setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    /** The icon would only show on a pushed notification, and nothing is pushed here. */
    public XGPushNotificationBuilder setNotificationLargeIcon(int largeIconResId) {
        return this;
    }

    public Notification buildNotification(Context context) {
        Notification notification = new NotificationCompat.Builder(context).setSound(sound).setDefaults(defaults).build();
        notification.flags |= flags;
        return notification;
    }
}
