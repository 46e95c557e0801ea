/*
 * Wires a ReleaseTaskFragment's price and address labels to the views with matching ids in its
 * layout, and clears both fields again on unbind.
 */
package com.meltetor.wzllm.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltetor.wzllm.R;

public class ReleaseTaskFragment$$ViewBinder<T extends ReleaseTaskFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so the
    // layout must hold both ids.
    view = finder.findRequiredView(source, R.id.fragment_release_task_price_txt, "field 'priceTxt'");
    target.priceTxt = finder.castView(view, R.id.fragment_release_task_price_txt, "field 'priceTxt'");
    view = finder.findRequiredView(source, R.id.fragment_release_task_address_txt, "field 'addressTxt'");
    target.addressTxt = finder.castView(view, R.id.fragment_release_task_address_txt, "field 'addressTxt'");
  }

  @Override public void unbind(T target) {
    target.priceTxt = null;
    target.addressTxt = null;
  }
}
