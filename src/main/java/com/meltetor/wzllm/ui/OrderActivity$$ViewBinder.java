/*
 * Binds the order screen's title bar, the tab radio group and its five buttons, the underline
 * indicator and the pager to the matching OrderActivity fields. No click handlers are attached
 * here, because the activity wires tab changes itself. unbind nulls the nine fields bound here.
 */
package com.meltetor.wzllm.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.meltetor.wzllm.R;

public class OrderActivity$$ViewBinder<T extends OrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids makes bind fail with the quoted
   * field name. Each view is cast to the type of the field it fills.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.order_tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.order_rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.order_rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.order_underline, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.order_underline, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.order_vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.order_vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.order_wait_pay, "field 'waitPayRb'");
    target.waitPayRb = finder.castView(view, R.id.order_wait_pay, "field 'waitPayRb'");
    view = finder.findRequiredView(source, R.id.order_wait_send, "field 'waitSendRb'");
    target.waitSendRb = finder.castView(view, R.id.order_wait_send, "field 'waitSendRb'");
    view = finder.findRequiredView(source, R.id.order_wait_receive, "field 'waitReceiveRb'");
    target.waitReceiveRb = finder.castView(view, R.id.order_wait_receive, "field 'waitReceiveRb'");
    view = finder.findRequiredView(source, R.id.order_over, "field 'overRb'");
    target.overRb = finder.castView(view, R.id.order_over, "field 'overRb'");
    view = finder.findRequiredView(source, R.id.order_all, "field 'allRb'");
    target.allRb = finder.castView(view, R.id.order_all, "field 'allRb'");
  }

  /**
   * Clears references only; listeners the activity set on these views stay in place.
   */
  @Override public void unbind(T target) {
    target.tv = null;
    target.rg = null;
    target.indicator = null;
    target.vp = null;
    target.waitPayRb = null;
    target.waitSendRb = null;
    target.waitReceiveRb = null;
    target.overRb = null;
    target.allRb = null;
  }
}
