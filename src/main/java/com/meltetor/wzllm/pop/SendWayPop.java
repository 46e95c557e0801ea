/*
 * Fills a full-screen list popup with either the order's shipping methods or its payment methods,
 * chosen by isSendWay. Tapping a row posts that row's bean on the default EventBus and dismisses,
 * so subscribers tell the two lists apart by the posted bean type. Tapping the root layout
 * dismisses without posting anything.
 */
package com.meltetor.wzllm.pop;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.bean.BeanOrderInformation;
import com.meltetor.wzllm.util.CommonRecyclerUtil;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class SendWayPop extends BasePopupWindow {

	/**
	 * data.getData() must be non-null in either branch, since its shipping or payment list is read
	 * directly.
	 */
	public SendWayPop(Activity activity, BeanOrderInformation data, boolean isSendWay) {
		super(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		LinearLayout root = (LinearLayout) findViewById(R.id.pop_list_root);
		root.setOnClickListener(view -> dismiss());

		RecyclerView rv = (RecyclerView) findViewById(R.id.pop_list_rv);
		CommonRecyclerUtil.setRecNoItemDecoration(activity, rv);

		// Both branches use the same row layout and text view; only the bean type and the name
		// getter differ, so a shipping row shows getShipping_name.
		if (isSendWay) {
			RecyclerAdapter<BeanOrderInformation.DataBean.ShippingListBean> adapter = new RecyclerAdapter<BeanOrderInformation.DataBean.ShippingListBean>(activity, R.layout.lt_pop_list) {
				@Override
				protected void convert(RecyclerAdapterHelper recyclerAdapterHelper, BeanOrderInformation.DataBean.ShippingListBean bean) {
					recyclerAdapterHelper.setText(R.id.lt_pop_txt, bean.getShipping_name());


					// The listener is set on each bind, so a recycled row always posts the bean it
					// currently shows.
					recyclerAdapterHelper.getItemView().setOnClickListener(view -> {
						EventBus.getDefault().post(bean);
						dismiss();
					});
				}
			};
			rv.setAdapter(adapter);
			adapter.addAll(data.getData().getShipping_list());
		} else {
			RecyclerAdapter<BeanOrderInformation.DataBean.PaymentListBean> adapter = new RecyclerAdapter<BeanOrderInformation.DataBean.PaymentListBean>(activity, R.layout.lt_pop_list) {
				@Override
				protected void convert(RecyclerAdapterHelper recyclerAdapterHelper, BeanOrderInformation.DataBean.PaymentListBean paymentListBean) {
					recyclerAdapterHelper.setText(R.id.lt_pop_txt, paymentListBean.getPay_name());
					recyclerAdapterHelper.getItemView().setOnClickListener(view -> {
						EventBus.getDefault().post(paymentListBean);
						dismiss();
					});
				}
			};
			rv.setAdapter(adapter);
			adapter.addAll(data.getData().getPayment_list());
		}


		findv();
	}

	private void findv() {

	}

	@Override
	protected Animation getShowAnimation() {
		return getDefaultAlphaAnimation();
	}

	@Override
	protected View getClickToDismissView() {
		return mPopupView;
	}

	@Override
	public View getPopupView() {
		return getPopupViewById(R.layout.pop_list);
	}

	@Override
	public View getAnimaView() {
		return findViewById(R.id.pop_list_root);
	}
}
