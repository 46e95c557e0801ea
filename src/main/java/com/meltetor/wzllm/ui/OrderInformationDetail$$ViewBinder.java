/*
 * Connects the order detail screen's annotated fields to views in its inflated layout and releases
 * them again. bind looks up each id through the Finder, which raises an error if the view is
 * absent, then casts it to the field's declared type. unbind nulls the same eight fields. bind has
 * to run after the layout is set, as the activity does right after setContentView.
 */
package com.meltetor.wzllm.ui;

import android.view.View;

import com.meltetor.wzllm.R;

public class OrderInformationDetail$$ViewBinder<T extends com.meltetor.wzllm.ui.OrderInformationDetail> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error message raised when this id is missing from the
    // layout or the cast fails.
    view = finder.findRequiredView(source, R.id.order_information_tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.order_information_tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.lt_sam_name, "field 'samName'");
    target.samName = finder.castView(view, R.id.lt_sam_name, "field 'samName'");
    view = finder.findRequiredView(source, R.id.lt_sam_address, "field 'samAddress'");
    target.samAddress = finder.castView(view, R.id.lt_sam_address, "field 'samAddress'");
    view = finder.findRequiredView(source, R.id.lt_sam_tel, "field 'samTel'");
    target.samTel = finder.castView(view, R.id.lt_sam_tel, "field 'samTel'");
    view = finder.findRequiredView(source, R.id.order_information_rv, "field 'orderInformationRv'");
    target.orderInformationRv = finder.castView(view, R.id.order_information_rv, "field 'orderInformationRv'");
    view = finder.findRequiredView(source, R.id.order_information_send_way_txt, "field 'sendWayTxt'");
    target.sendWayTxt = finder.castView(view, R.id.order_information_send_way_txt, "field 'sendWayTxt'");
    view = finder.findRequiredView(source, R.id.order_information_pay_way_txt, "field 'payWayTxt'");
    target.payWayTxt = finder.castView(view, R.id.order_information_pay_way_txt, "field 'payWayTxt'");
    view = finder.findRequiredView(source, R.id.order_information_msg_to_merchant, "field 'msgToMerchant'");
    target.msgToMerchant = finder.castView(view, R.id.order_information_msg_to_merchant, "field 'msgToMerchant'");
  }

  /**
   * Clears exactly the fields set in bind, so the views can be collected; the target must not use
   * them again until it is bound anew.
   */
  @Override public void unbind(T target) {
    target.tv = null;
    target.samName = null;
    target.samAddress = null;
    target.samTel = null;
    target.orderInformationRv = null;
    target.sendWayTxt = null;
    target.payWayTxt = null;
    target.msgToMerchant = null;
  }
}
