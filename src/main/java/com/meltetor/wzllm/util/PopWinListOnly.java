package com.meltetor.wzllm.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * Single-list popup: the list at the top, the dimmed rest dismisses on touch.
 */
public class PopWinListOnly extends PopupWindow {
    public ListView lv;

    public PopWinListOnly(Activity activity, int width, int height) {
        super(width, height);
        lv = new ListView(activity);
        lv.setBackgroundColor(Color.WHITE);
        LinearLayout root = new LinearLayout(activity);
        root.addView(lv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.setOnClickListener(v -> dismiss());
        setContentView(root);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }
}
