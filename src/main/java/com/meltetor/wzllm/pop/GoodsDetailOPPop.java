/*
 * Shows a small option menu with share, search and home buttons, placed at the right edge just
 * below a given view. Each tap dismisses the menu, then either shares the app icon image or opens
 * SearchActivity or MainActivity. The buttons are looked up by hand in findv and share a single
 * click listener.
 */
package com.meltetor.wzllm.pop;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;

import butterknife.Bind;

import com.apkfuns.logutils.LogUtils;
import com.umeng.socialize.media.UMImage;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.bean.BeanStoreGoods;
import com.meltetor.wzllm.ui.MainActivity;
import com.meltetor.wzllm.ui.SearchActivity;
import com.meltetor.wzllm.umeng.UMengConfig;

import razerdp.basepopup.BasePopupWindow;

public class GoodsDetailOPPop extends BasePopupWindow {


	private Activity activity;
	@Bind(R.id.pop_goods_detail_share)
	Button shareBt;
	@Bind(R.id.pop_goods_detail_search)
	Button searchBt;
	@Bind(R.id.pop_goods_detail_home)
	Button homeBt;

	private BeanStoreGoods.DataBean data;

	/**
	 * Wrap-content size keeps the window as small as its buttons. findv runs after the field
	 * initializers, so the click listener and viewLocation are already set.
	 */
	public GoodsDetailOPPop(Activity activity, BeanStoreGoods.DataBean data) {
		super(activity, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.activity = activity;
		this.data = data;
		findv();
	}

	private void findv() {
		shareBt = (Button) findViewById(R.id.pop_goods_detail_share);
		searchBt = (Button) findViewById(R.id.pop_goods_detail_search);
		homeBt = (Button) findViewById(R.id.pop_goods_detail_home);

		shareBt.setOnClickListener(click);
		searchBt.setOnClickListener(click);
		homeBt.setOnClickListener(click);
	}

	/**
	 * Dismisses first on every tap, including unknown ids, then dispatches by button id.
	 */
	private View.OnClickListener click = (view) -> {
		dismiss();
		switch (view.getId()) {
			case R.id.pop_goods_detail_share:
				UMengConfig.doShare(mContext, new UMImage(mContext, R.mipmap.ic_app));
				break;
			case R.id.pop_goods_detail_search:
				mContext.startActivity(new Intent(mContext, SearchActivity.class));
				break;
			case R.id.pop_goods_detail_home:
				mContext.startActivity(new Intent(mContext, MainActivity.class));
				break;
			default:
				break;
		}
	};


	@Override
	public void showPopupWindow(View v) {
		try {
			// The y offset is the anchor's bottom edge on screen. For example, an anchor whose top
			// is at 100 px and whose height is 50 px puts the popup's top at 150, and
			// Gravity.RIGHT pushes it to the right edge.
			v.getLocationOnScreen(viewLocation);
			mPopupWindow.showAtLocation(v, Gravity.RIGHT | Gravity.TOP, 0, viewLocation[1] + v.getHeight());

			// The show animation takes precedence; the animator is only started when no animation
			// is returned.
			if (getShowAnimation() != null && mAnimaView != null) {
				mAnimaView.clearAnimation();
				mAnimaView.startAnimation(getShowAnimation());
			}
			if (getShowAnimation() == null && getShowAnimator() != null && mAnimaView != null) {
				getShowAnimator().start();
			}
		} catch (Exception e) {
			LogUtils.e(e);
		}
		super.showPopupWindow(v);
	}


	private int[] viewLocation = new int[2];


	@Override
	protected Animation getShowAnimation() {
		// Passing true makes the scale and alpha children share the set's decelerate interpolator.
		// The scale pivots at the view's right edge and top, both measured relative to the view
		// itself.
		AnimationSet set = new AnimationSet(true);
		set.setInterpolator(new DecelerateInterpolator());
		set.addAnimation(getScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f));
		set.addAnimation(getDefaultAlphaAnimation());
		return set;
	}

	@Override
	protected View getClickToDismissView() {
		return mPopupView;
	}

	@Override
	public View getPopupView() {
		return getPopupViewById(R.layout.pop_goods_detail_option);
	}

	@Override
	public View getAnimaView() {
		return findViewById(R.id.pop_goods_detail_root);
	}
}
