/*
 * Binds PayCodeBuildFragment's button and amount field. A click on the button calls the fragment's
 * no-argument onClick, and unbind clears both fields.
 */
package com.meltetor.wzllm.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetor.wzllm.R;

public class PayCodeBuildFragment$$ViewBinder<T extends com.meltetor.wzllm.fragment.PayCodeBuildFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_pb_bt, "field 'fragmentPbBt' and method 'onClick'");
    target.fragmentPbBt = finder.castView(view, R.id.fragment_pb_bt, "field 'fragmentPbBt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          // The target's onClick takes no view argument, so the clicked view is not passed on.
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_pb_et, "field 'fragmentPbEt'");
    target.fragmentPbEt = finder.castView(view, R.id.fragment_pb_et, "field 'fragmentPbEt'");
  }

  /**
   * Clears both fields set in bind, so the destroyed views are not kept by the fragment.
   */
  @Override
  public void unbind(T target) {
    target.fragmentPbBt = null;
    target.fragmentPbEt = null;
  }
}
