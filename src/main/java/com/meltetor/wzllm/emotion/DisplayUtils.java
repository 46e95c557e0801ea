package com.meltetor.wzllm.emotion;

import android.content.Context;

/**
 * Screen size and dp conversion for the emotion panel.
 */
public class DisplayUtils {

    public static int getScreenWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
