// Stand-in for com.baiiu.filter.DropDownMenu of baiiu's DropDownMenu library (not served by any registry).
package com.baiiu.filter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baiiu.filter.adapter.MenuAdapter;

/**
 * Keeps its first child as the content and shows a tab strip above it; a tab opens its menu view
 * over the content, tapping the open tab or the dimmed area closes it.
 */
public class DropDownMenu extends LinearLayout {

    private LinearLayout tabStrip;
    private FrameLayout menuFrame;
    private int openPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getChildAt(0);
        removeAllViews();
        tabStrip = new LinearLayout(getContext());
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        FrameLayout container = new FrameLayout(getContext());
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        if (content != null) {
            container.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        menuFrame = new FrameLayout(getContext());
        menuFrame.setBackgroundColor(0x88000000);
        menuFrame.setVisibility(GONE);
        menuFrame.setOnClickListener(v -> close());
        container.addView(menuFrame, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void setMenuAdapter(MenuAdapter adapter) {
        tabStrip.removeAllViews();
        menuFrame.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getMenuCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getMenuTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(Color.DKGRAY);
            tab.setPadding(0, padding, 0, padding);
            tab.setOnClickListener(v -> {
                if (openPosition == position) {
                    close();
                } else {
                    open(position);
                }
            });
            tabStrip.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

            View menu = adapter.getView(i, menuFrame);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = adapter.getBottomMargin(i);
            menu.setClickable(true);
            menu.setVisibility(GONE);
            menuFrame.addView(menu, lp);
        }
    }

    private void open(int position) {
        for (int i = 0; i < menuFrame.getChildCount(); i++) {
            menuFrame.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        // The dimmed frame and the chosen menu appear at once here, while the library animates
        // them in.
        menuFrame.setVisibility(VISIBLE);
        openPosition = position;
    }

    public void close() {
        // Hides at once, where the library plays its dismiss animation first.
        menuFrame.setVisibility(GONE);
        openPosition = -1;
    }
}
