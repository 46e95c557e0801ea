/*
 * WebView whose touch handler reports every motion event as unhandled, whatever its action.
 */
package com.meltetor.wzllm.widget;

import android.content.Context;
import android.view.MotionEvent;

import com.tencent.smtt.sdk.WebView;

public class MyWebView extends WebView {

	public MyWebView(Context context) {
		super(context);
	}

	// 不消费任何触摸事件
	@Override
	public boolean onTouchEvent(MotionEvent evt) {
		switch (evt.getAction()) {
		default:
			return false;
		}
	}

}
