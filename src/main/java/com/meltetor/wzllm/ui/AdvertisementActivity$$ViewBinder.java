/*
 * Looks up the advertisement title bar and recycler view in the given source and stores them on
 * the activity; unbind clears both fields. findRequiredView fails with an error if either id is
 * absent from the inflated layout.
 */
package com.meltetor.wzllm.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.meltetor.wzllm.R;

public class AdvertisementActivity$$ViewBinder<T extends AdvertisementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.advertisement_title, "field 'advertisementTitle'");
    target.advertisementTitle = finder.castView(view, R.id.advertisement_title, "field 'advertisementTitle'");
    view = finder.findRequiredView(source, R.id.advertisement_rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.advertisement_rv, "field 'rv'");
  }

  @Override
  public void unbind(T target) {
    target.advertisementTitle = null;
    target.rv = null;
  }
}
