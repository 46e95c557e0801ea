package com.meltetor.wzllm.umeng;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.media.UMImage;

/**
 * Share: the Umeng share panel is replaced by Android's share chooser with the app's name as
 * text.
 */
public class UMengConfig {

    public static void doShare(Activity activity, UMImage image) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        activity.startActivity(Intent.createChooser(send, "分享到"));
    }
}
