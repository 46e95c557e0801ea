/*
 * Binds the five view fields of a SearchActivity to the views with matching ids in the layout
 * found through the finder. It sends clicks on the back image and the search button to the
 * activity's single onClick, which tells them apart by view id. The fields hold real views only
 * between bind and unbind, so the activity must call bind before touching them.
 */
package com.meltetor.wzllm.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetor.wzllm.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required view must exist, and the quoted description names the field and method in the
    // error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.search_back_img, "field 'searchBackImg' and method 'onClick'");
    target.searchBackImg = finder.castView(view, R.id.search_back_img, "field 'searchBackImg'");
    // The debouncing listener drops a rapid repeat click, so one tap cannot start two searches or
    // two finishes.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.search_et, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.search_bt, "field 'searchBt' and method 'onClick'");
    target.searchBt = finder.castView(view, R.id.search_bt, "field 'searchBt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.search_rv, "field 'lv'");
    target.lv = finder.castView(view, R.id.search_rv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.search_multiplestatusview, "field 'searchMultiplestatusview'");
    target.searchMultiplestatusview = finder.castView(view, R.id.search_multiplestatusview, "field 'searchMultiplestatusview'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field keeps the activity from holding on to views after unbinding.
    target.searchBackImg = null;
    target.searchEt = null;
    target.searchBt = null;
    target.lv = null;
    target.searchMultiplestatusview = null;
  }
}
