/*
 * Looks up the progress bar in the given source and stores it in WebActivity's field, failing with
 * the quoted description if the bar is missing; unbind clears the field again.
 */
package com.meltetor.wzllm.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.meltetor.wzllm.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_progress_bar, "field 'mWebProgressBar'");
    target.mWebProgressBar = finder.castView(view, R.id.web_progress_bar, "field 'mWebProgressBar'");
  }

  @Override public void unbind(T target) {
    target.mWebProgressBar = null;
  }
}
