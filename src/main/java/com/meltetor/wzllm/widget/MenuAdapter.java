package com.meltetor.wzllm.widget;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Gives the menu its item count, plus each position's title, view and bottom margin.
 */
public interface MenuAdapter {

	/**
	 * 获取菜单显示个数
	 * @return
	 */
	int getMenuCount();
	
	/**
	 * 获取指定位置的显示标题
	 * @param position
	 * @return
	 */
	String getMenuTitle(int position);
	
	/**
	 * 获取指定位置的显示View
	 * @param position
	 * @param parentView	父视图
	 * @return
	 */
	View getView(int position, FrameLayout parentView);
	
	/**
	 * 同一位置的bottomMargin
	 * @param position
	 * @return
	 */
	int getBottomMargin(int position);
}
