// Stand-in for Tencent XG push's XGBasicPushNotificationBuilder: the default notification builder.
package com.tencent.android.tpush;

public class XGBasicPushNotificationBuilder extends XGPushNotificationBuilder {
}
