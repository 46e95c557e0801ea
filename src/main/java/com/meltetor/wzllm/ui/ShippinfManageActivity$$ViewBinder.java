/*
 * Binds the address-management screen's title view, address list and add button from the given
 * source into the target's fields, and forwards clicks on the button to the target's onClick;
 * unbind clears the same three fields.
 */
package com.meltetor.wzllm.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetor.wzllm.R;

public class ShippinfManageActivity$$ViewBinder<T extends ShippinfManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shipping_address_manage_tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.shipping_address_manage_tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.shipping_address_manage_lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.shipping_address_manage_lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.shipping_address_manage_bt, "field 'bt' and method 'onClick'");
    target.bt = finder.castView(view, R.id.shipping_address_manage_bt, "field 'bt'");
    // The listener goes on the button view found just above, so the button both fills the field
    // and triggers onClick; the debouncing base class drops rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields stops the target from holding views after it is unbound.
    target.tv = null;
    target.lv = null;
    target.bt = null;
  }
}
