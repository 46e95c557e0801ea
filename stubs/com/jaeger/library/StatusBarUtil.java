// Stand-in for com.jaeger.library.StatusBarUtil: sets the window's status bar colour (API 21+).
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /** statusBarAlpha darkens the colour: 0 keeps it, 255 gives black. */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        // Below API 21 this stub changes nothing, while the library also tints the bar on API 19
        // by putting a coloured view under a translucent status bar.
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        float a = 1 - statusBarAlpha / 255f;
        statusBarWindow(activity).setStatusBarColor(Color.rgb((int) (Color.red(color) * a + 0.5),
                (int) (Color.green(color) * a + 0.5), (int) (Color.blue(color) * a + 0.5)));
    }

    /** Transparent status bar; the content keeps clear of it through fitsSystemWindows. */
    public static void setTransparent(Activity activity) {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        Window window = statusBarWindow(activity);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            child.setFitsSystemWindows(true);
            if (child instanceof ViewGroup) {
                ((ViewGroup) child).setClipToPadding(true);
            }
        }
    }

    private static Window statusBarWindow(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        return window;
    }
}
