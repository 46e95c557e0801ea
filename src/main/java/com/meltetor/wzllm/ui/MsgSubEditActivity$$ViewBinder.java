/*
 * Connects the views of MsgSubEditActivity's layout to its fields and its button to click(). bind
 * resolves each id in source through the Finder and casts the view to the field's type, and unbind
 * clears the same seven fields.
 */
package com.meltetor.wzllm.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetor.wzllm.R;
import com.meltetor.wzllm.widget.TitleView;

public class MsgSubEditActivity$$ViewBinder<T extends MsgSubEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from source, so
    // every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.msg_s_e_tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.msg_s_e_tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.msg_s_e_et, "field 'et'");
    target.et = finder.castView(view, R.id.msg_s_e_et, "field 'et'");
    view = finder.findRequiredView(source, R.id.msg_s_e_bt, "field 'bt' and method 'click'");
    target.bt = finder.castView(view, R.id.msg_s_e_bt, "field 'bt'");
    // The listener goes on the same view just cast into bt. DebouncingOnClickListener ignores
    // rapid repeat taps instead of letting each one call click().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    view = finder.findRequiredView(source, R.id.msg_s_e_vs, "field 'vs'");
    target.vs = finder.castView(view, R.id.msg_s_e_vs, "field 'vs'");
    view = finder.findRequiredView(source, R.id.msg_s_e_recomment_txt, "field 'txtRe'");
    target.txtRe = finder.castView(view, R.id.msg_s_e_recomment_txt, "field 'txtRe'");
    view = finder.findRequiredView(source, R.id.msg_s_e_et_1, "field 'msgSEEt1'");
    target.msgSEEt1 = finder.castView(view, R.id.msg_s_e_et_1, "field 'msgSEEt1'");
    view = finder.findRequiredView(source, R.id.msg_s_e_et_2, "field 'msgSEEt2'");
    target.msgSEEt2 = finder.castView(view, R.id.msg_s_e_et_2, "field 'msgSEEt2'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views, but the click listener
    // stays attached to the button view itself.
    target.tv = null;
    target.et = null;
    target.bt = null;
    target.vs = null;
    target.txtRe = null;
    target.msgSEEt1 = null;
    target.msgSEEt2 = null;
  }
}
