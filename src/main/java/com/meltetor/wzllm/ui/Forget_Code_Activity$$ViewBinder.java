/*
 * Looks up the five views of Forget_Code_Activity by id, stores them in its fields, and sends
 * clicks on the get-code and next buttons to its onClick; unbind later clears those fields. bind
 * has to run before the activity touches any of those fields.
 */
package com.meltetor.wzllm.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetor.wzllm.R;
import com.meltetor.wzllm.widget.TitleView;

public class Forget_Code_Activity$$ViewBinder<T extends Forget_Code_Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message if the layout has no view
    // with this id, so a renamed layout id shows up as soon as bind runs.
    view = finder.findRequiredView(source, R.id.forget_code_title_view, "field 'forgetCodeTitleView'");
    target.forgetCodeTitleView = finder.castView(view, R.id.forget_code_title_view, "field 'forgetCodeTitleView'");
    view = finder.findRequiredView(source, R.id.login_acc_et, "field 'loginAccEt'");
    target.loginAccEt = finder.castView(view, R.id.login_acc_et, "field 'loginAccEt'");
    view = finder.findRequiredView(source, R.id.forget_code_code_et, "field 'forgetCodeCodeEt'");
    target.forgetCodeCodeEt = finder.castView(view, R.id.forget_code_code_et, "field 'forgetCodeCodeEt'");
    view = finder.findRequiredView(source, R.id.forget_code_click_to_get_code_bt, "field 'forgetCodeClickToGetCodeBt' and method 'onClick'");
    target.forgetCodeClickToGetCodeBt = finder.castView(view, R.id.forget_code_click_to_get_code_bt, "field 'forgetCodeClickToGetCodeBt'");
    // Both buttons share the activity's single onClick, which tells them apart by view id; the
    // debouncing listener drops rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_code_bt, "field 'nextBt' and method 'onClick'");
    target.nextBt = finder.castView(view, R.id.forget_code_bt, "field 'nextBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.forgetCodeTitleView = null;
    target.loginAccEt = null;
    target.forgetCodeCodeEt = null;
    target.forgetCodeClickToGetCodeBt = null;
    target.nextBt = null;
  }
}
