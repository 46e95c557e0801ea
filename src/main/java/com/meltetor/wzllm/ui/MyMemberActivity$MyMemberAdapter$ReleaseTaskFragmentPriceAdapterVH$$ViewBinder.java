/*
 * Fills the time, num and income text views of a list row holder from the row view given as
 * source, and nulls them again on unbind. The holder's constructor calls ButterKnife.bind(this,
 * v), so each newly inflated row gets its own bound holder. A missing id throws an exception
 * naming the field.
 */
package com.meltetor.wzllm.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.meltetor.wzllm.R;

public class MyMemberActivity$MyMemberAdapter$ReleaseTaskFragmentPriceAdapterVH$$ViewBinder<T extends MyMemberActivity.MyMemberAdapter.ReleaseTaskFragmentPriceAdapterVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lt_my_member_time, "field 'time'");
    target.time = finder.castView(view, R.id.lt_my_member_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.lt_my_member_num, "field 'num'");
    target.num = finder.castView(view, R.id.lt_my_member_num, "field 'num'");
    view = finder.findRequiredView(source, R.id.lt_my_member_income, "field 'income'");
    target.income = finder.castView(view, R.id.lt_my_member_income, "field 'income'");
  }

  @Override public void unbind(T target) {
    target.time = null;
    target.num = null;
    target.income = null;
  }
}
