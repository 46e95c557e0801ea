/*
 * Wires the fragment's two views: bind finds the expandable order list and the swipe-refresh
 * layout in source by id, failing if either is absent, and casts them into the target's fields;
 * unbind sets both fields back to null.
 */
package com.meltetor.wzllm.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.meltetor.wzllm.R;

public class OrderWaitPayFragment$$ViewBinder<T extends OrderWaitPayFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_order_lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.fragment_order_lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.fragment_order_swf, "field 'swf'");
    target.swf = finder.castView(view, R.id.fragment_order_swf, "field 'swf'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
    target.swf = null;
  }
}
