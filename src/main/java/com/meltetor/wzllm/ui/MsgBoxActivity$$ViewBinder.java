/*
 * Binds MsgBoxActivity's single title view: bind looks up msg_box_tv, throws if the layout lacks
 * it, and stores it in tv; unbind sets tv back to null.
 */
package com.meltetor.wzllm.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.meltetor.wzllm.R;

public class MsgBoxActivity$$ViewBinder<T extends com.meltetor.wzllm.ui.MsgBoxActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_box_tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.msg_box_tv, "field 'tv'");
  }

  @Override
  public void unbind(T target) {
    target.tv = null;
  }
}
