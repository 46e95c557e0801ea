// Stand-in for com.baiiu.filter.adapter.MenuAdapter of baiiu's DropDownMenu library (not served by any registry).
package com.baiiu.filter.adapter;

import android.view.View;
import android.widget.FrameLayout;

public interface MenuAdapter {

    int getMenuCount();

    String getMenuTitle(int position);

    View getView(int position, FrameLayout parentView);

    int getBottomMargin(int position);
}
