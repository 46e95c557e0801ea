/*
 * Generated ButterKnife binder for the SignViewHolder row. The holder's constructor runs bind on
 * its item view, which fills content and time from the row layout. unbind sets both fields back to
 * null.
 */
package com.meltetor.wzllm.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.meltetor.wzllm.R;

public class UserSignActivity$SignViewHolder$$ViewBinder<T extends com.meltetor.wzllm.ui.UserSignActivity.SignViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {


  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lt_user_sign_content, "field 'content'");
        target.content = finder.castView(view, R.id.lt_user_sign_content, "field 'content'");
        view = finder.findRequiredView(source, R.id.lt_user_sign_time, "field 'time'");
        target.time = finder.castView(view, R.id.lt_user_sign_time, "field 'time'");
    }

  @Override
  public void unbind(T target) {
        target.content = null;
        target.time = null;
    }
}
