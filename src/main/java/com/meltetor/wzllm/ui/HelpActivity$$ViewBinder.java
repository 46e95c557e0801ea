/*
 * Binds the help screen's title bar to the activity's tv field, failing if the layout lacks that
 * id, and clears the field again on unbind.
 */
package com.meltetor.wzllm.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.meltetor.wzllm.R;

public class HelpActivity$$ViewBinder<T extends HelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.help_tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.help_tv, "field 'tv'");
  }

  @Override
  public void unbind(T target) {
    target.tv = null;
  }
}
