/*
 * Binds the five views of Forget_PWD_Activity by id into its fields and wires the submit button to
 * its no-argument onClick; unbind nulls the same fields.
 */
package com.meltetor.wzllm.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetor.wzllm.R;
import com.meltetor.wzllm.widget.TitleView;

public class Forget_PWD_Activity$$ViewBinder<T extends Forget_PWD_Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.forget_pwd_title_view, "field 'forgetPwdTitleView'");
    target.forgetPwdTitleView = finder.castView(view, R.id.forget_pwd_title_view, "field 'forgetPwdTitleView'");
    // The account field uses the same login_acc_et id as the code screen, and each binder looks it
    // up only within its own activity's layout.
    view = finder.findRequiredView(source, R.id.login_acc_et, "field 'loginAccEt'");
    target.loginAccEt = finder.castView(view, R.id.login_acc_et, "field 'loginAccEt'");
    view = finder.findRequiredView(source, R.id.forget_pwd_1_et, "field 'forgetPwd1Et'");
    target.forgetPwd1Et = finder.castView(view, R.id.forget_pwd_1_et, "field 'forgetPwd1Et'");
    view = finder.findRequiredView(source, R.id.forget_pwd_2_et, "field 'forgetPwd2Et'");
    target.forgetPwd2Et = finder.castView(view, R.id.forget_pwd_2_et, "field 'forgetPwd2Et'");
    view = finder.findRequiredView(source, R.id.forget_pwd_bt, "field 'forgetPwdBt' and method 'onClick'");
    target.forgetPwdBt = finder.castView(view, R.id.forget_pwd_bt, "field 'forgetPwdBt'");
    // Only the submit button gets a listener, and the debouncing wrapper drops rapid repeated taps
    // before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.forgetPwdTitleView = null;
    target.loginAccEt = null;
    target.forgetPwd1Et = null;
    target.forgetPwd2Et = null;
    target.forgetPwdBt = null;
  }
}
