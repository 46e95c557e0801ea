/*
 * Wires LoginActivity's views to its fields and its click handling. bind looks up six views from
 * source by id and stores each into the matching field of the target. It also gives the three
 * buttons click listeners that forward to gdClick, and unbind clears the same six fields. bind
 * must run before the activity touches any bound field, and after unbind they are null.
 */
package com.meltetor.wzllm.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetor.wzllm.R;

public class LoginActivity$$ViewBinder<T extends com.meltetor.wzllm.ui.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if this id is absent from the layout, and the quoted text names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.login_bt, "field 'loginBt' and method 'gdClick'");
    target.loginBt = finder.castView(view, R.id.login_bt, "field 'loginBt'");
    // All three button listeners route to the same gdClick, which tells them apart by view id; the
    // debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gdClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_forget_bt, "field 'fogetBt' and method 'gdClick'");
    target.fogetBt = finder.castView(view, R.id.login_forget_bt, "field 'fogetBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gdClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_register_bt, "field 'registerBt' and method 'gdClick'");
    target.registerBt = finder.castView(view, R.id.login_register_bt, "field 'registerBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gdClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.login_title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.login_acc_et, "field 'accEt'");
    target.accEt = finder.castView(view, R.id.login_acc_et, "field 'accEt'");
    view = finder.findRequiredView(source, R.id.login_pwd_et, "field 'pwdEt'");
    target.pwdEt = finder.castView(view, R.id.login_pwd_et, "field 'pwdEt'");
  }

  @Override
  public void unbind(T target) {
    target.loginBt = null;
    target.fogetBt = null;
    target.registerBt = null;
    target.titleView = null;
    target.accEt = null;
    target.pwdEt = null;
  }
}
