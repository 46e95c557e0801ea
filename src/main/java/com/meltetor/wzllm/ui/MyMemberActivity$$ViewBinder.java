/*
 * Binds the three @Bind fields of MyMemberActivity to their views by id and nulls them on unbind.
 * findRequiredView throws, naming the field in its message, if an id is absent from the source,
 * and castView casts the view to the field's type.
 */
package com.meltetor.wzllm.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.meltetor.wzllm.R;

public class MyMemberActivity$$ViewBinder<T extends MyMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_memeber_tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.my_memeber_tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.my_memeber_lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.my_memeber_lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.my_memeber_all, "field 'myMemeberAll'");
    target.myMemeberAll = finder.castView(view, R.id.my_memeber_all, "field 'myMemeberAll'");
  }

  /**
   * After this the activity's tv, lv and myMemeberAll are null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tv = null;
    target.lv = null;
    target.myMemeberAll = null;
  }
}
