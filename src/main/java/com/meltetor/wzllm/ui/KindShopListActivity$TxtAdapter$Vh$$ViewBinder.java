/*
 * Fills the one txt field of a sort-list row holder from its row view on bind, and clears it on
 * unbind.
 */
package com.meltetor.wzllm.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltetor.wzllm.R;

public class KindShopListActivity$TxtAdapter$Vh$$ViewBinder<T extends KindShopListActivity.TxtAdapter.Vh> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lt_only_txt, "field 'txt'");
    target.txt = finder.castView(view, R.id.lt_only_txt, "field 'txt'");
  }

  @Override
  public void unbind(T target) {
    target.txt = null;
  }
}
