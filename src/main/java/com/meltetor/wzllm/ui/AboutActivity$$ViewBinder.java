/*
 * Generated ButterKnife binder for AboutActivity: bind looks up both required views by ID in the
 * source and casts them into the tv and txt fields, and unbind sets both fields back to null.
 */
package com.meltetor.wzllm.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.meltetor.wzllm.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description goes into the exception findRequiredView throws when the ID is
    // absent.
    view = finder.findRequiredView(source, R.id.about_tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.about_tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.about_txt, "field 'txt'");
    target.txt = finder.castView(view, R.id.about_txt, "field 'txt'");
  }

  @Override public void unbind(T target) {
    target.tv = null;
    target.txt = null;
  }
}
