/*
 * Binds the registration screen's views onto a RegisterActivity. bind looks up each required view
 * by id in the source, casts it into the matching field, and gives the submit and get-code buttons
 * a debouncing click listener that forwards to gdClick. unbind sets the same eight fields back to
 * null, so the activity drops its references to the views. bind must run before any of these
 * fields is used.
 */
package com.meltetor.wzllm.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetor.wzllm.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is missing, and the
    // description string names the field and method for that error.
    view = finder.findRequiredView(source, R.id.register_bt, "field 'registerBt' and method 'gdClick'");
    target.registerBt = finder.castView(view, R.id.register_bt, "field 'registerBt'");
    // The debouncing listener ignores a second tap that arrives before the first is dispatched, so
    // a quick double tap reaches gdClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gdClick(p0);
      }
    });
    // Both buttons call the same gdClick, which tells them apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.register_click_to_get_code_bt, "field 'codeBt' and method 'gdClick'");
    target.codeBt = finder.castView(view, R.id.register_click_to_get_code_bt, "field 'codeBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gdClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.register_title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.register_pwd_et, "field 'p1'");
    target.p1 = finder.castView(view, R.id.register_pwd_et, "field 'p1'");
    view = finder.findRequiredView(source, R.id.register_pwd_confirm_et, "field 'p2'");
    target.p2 = finder.castView(view, R.id.register_pwd_confirm_et, "field 'p2'");
    view = finder.findRequiredView(source, R.id.register_code_et, "field 'codeEt'");
    target.codeEt = finder.castView(view, R.id.register_code_et, "field 'codeEt'");
    view = finder.findRequiredView(source, R.id.login_acc_et, "field 'loginAccEt'");
    target.loginAccEt = finder.castView(view, R.id.login_acc_et, "field 'loginAccEt'");
    view = finder.findRequiredView(source, R.id.register_recomment_et, "field 'registerRecommentEt'");
    target.registerRecommentEt = finder.castView(view, R.id.register_recomment_et, "field 'registerRecommentEt'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.registerBt = null;
    target.codeBt = null;
    target.titleView = null;
    target.p1 = null;
    target.p2 = null;
    target.codeEt = null;
    target.loginAccEt = null;
    target.registerRecommentEt = null;
  }
}
