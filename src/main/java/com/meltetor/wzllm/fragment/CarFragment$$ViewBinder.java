/*
 * Looks up each view the cart fragment needs in the source by id, stores it in the matching field
 * of the target, and attaches debounced click handlers to the login tip and the edit button.
 * unbind nulls the same eight fields. findRequiredView throws when an id is missing from the
 * layout, so every one of these views must exist before binding can finish.
 */
package com.meltetor.wzllm.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetor.wzllm.R;

public class CarFragment$$ViewBinder<T extends CarFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_car_login_tips, "field 'fragmentCarLoginTips' and method 'onClick'");
    target.fragmentCarLoginTips = finder.castView(view, R.id.fragment_car_login_tips, "field 'fragmentCarLoginTips'");
    // Debouncing ignores further clicks until the main thread posts again, so a quick double tap
    // opens the login screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.show_total_layout, "field 'showTotalLayout'");
    target.showTotalLayout = finder.castView(view, R.id.show_total_layout, "field 'showTotalLayout'");
    view = finder.findRequiredView(source, R.id.fragment_cart_title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.fragment_cart_title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.fragment_cart_edit_bt, "field 'editBt' and method 'cClick'");
    target.editBt = finder.castView(view, R.id.fragment_cart_edit_bt, "field 'editBt'");
    // The clicked view is passed on because cClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_cart_all_price_bt, "field 'totalPrice'");
    target.totalPrice = finder.castView(view, R.id.fragment_cart_all_price_bt, "field 'totalPrice'");
    view = finder.findRequiredView(source, R.id.fragment_cart_all_cb, "field 'allCh'");
    target.allCh = finder.castView(view, R.id.fragment_cart_all_cb, "field 'allCh'");
    view = finder.findRequiredView(source, R.id.fragment_car_lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.fragment_car_lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.fragment_cart_pay_bt, "field 'pay'");
    target.pay = finder.castView(view, R.id.fragment_cart_pay_bt, "field 'pay'");
  }

  /**
   * Clears exactly the fields that bind set. The click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.fragmentCarLoginTips = null;
    target.showTotalLayout = null;
    target.titleView = null;
    target.editBt = null;
    target.totalPrice = null;
    target.allCh = null;
    target.lv = null;
    target.pay = null;
  }
}
