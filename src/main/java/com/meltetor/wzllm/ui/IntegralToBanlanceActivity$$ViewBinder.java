/*
 * Binds the conversion screen's eight view fields and its button click. It looks up each view by
 * id in the source through ButterKnife's Finder, casts it to the field's type and stores it on the
 * target. The same button view that fills `bt` also gets a click listener that calls
 * `target.onClick()`. `unbind` sets every field back to null.
 */
package com.meltetor.wzllm.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetor.wzllm.R;

public class IntegralToBanlanceActivity$$ViewBinder<T extends IntegralToBanlanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` fails at bind time when the id is absent from the inflated layout. The
    // quoted text only names the field in that error.
    view = finder.findRequiredView(source, R.id.msg_integral_to_banlance_tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.msg_integral_to_banlance_tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.msg_integral_to_banlance_use_enable_txt, "field 'useEnableTxt'");
    target.useEnableTxt = finder.castView(view, R.id.msg_integral_to_banlance_use_enable_txt, "field 'useEnableTxt'");
    view = finder.findRequiredView(source, R.id.msg_integral_to_banlance_et, "field 'et'");
    target.et = finder.castView(view, R.id.msg_integral_to_banlance_et, "field 'et'");
    view = finder.findRequiredView(source, R.id.msg_integral_to_banlance_pecent, "field 'pecentTxt'");
    target.pecentTxt = finder.castView(view, R.id.msg_integral_to_banlance_pecent, "field 'pecentTxt'");
    // One lookup serves both the `bt` field and its click handler, so the description names both.
    view = finder.findRequiredView(source, R.id.msg_integral_to_banlance_bt, "field 'bt' and method 'onClick'");
    target.bt = finder.castView(view, R.id.msg_integral_to_banlance_bt, "field 'bt'");
    // The debouncing listener drops a tap that arrives right after another one. This keeps a quick
    // double tap from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.msg_integral_to_banlance_tips, "field 'tips'");
    target.tips = finder.castView(view, R.id.msg_integral_to_banlance_tips, "field 'tips'");
    view = finder.findRequiredView(source, R.id.msg_integral_to_banlance_send_et, "field 'sendEt'");
    target.sendEt = finder.castView(view, R.id.msg_integral_to_banlance_send_et, "field 'sendEt'");
    view = finder.findRequiredView(source, R.id.msg_integral_to_banlance_send_et_ll, "field 'sendEtLl'");
    target.sendEtLl = finder.castView(view, R.id.msg_integral_to_banlance_send_et_ll, "field 'sendEtLl'");
  }

  /**
   * After this runs, each bound field is null, so any later access to a view needs a fresh `bind`.
   */
  @Override public void unbind(T target) {
    target.tv = null;
    target.useEnableTxt = null;
    target.et = null;
    target.pecentTxt = null;
    target.bt = null;
    target.tips = null;
    target.sendEt = null;
    target.sendEtLl = null;
  }
}
