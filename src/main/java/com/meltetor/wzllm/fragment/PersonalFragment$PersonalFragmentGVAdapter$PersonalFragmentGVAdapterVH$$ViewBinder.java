/*
 * Fills the grid cell holder's three fields from a cell view: each ID is looked up in source, cast
 * to the field's type and stored, and unbind clears the same three. No click listeners are
 * attached, because taps on grid cells go to the grid's item-click listener in the fragment.
 */
package com.meltetor.wzllm.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltetor.wzllm.R;

public class PersonalFragment$PersonalFragmentGVAdapter$PersonalFragmentGVAdapterVH$$ViewBinder<T extends com.meltetor.wzllm.fragment.PersonalFragment.PersonalFragmentGVAdapter.PersonalFragmentGVAdapterVH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing ID in the cell layout makes findRequiredView fail when the holder is constructed,
    // not when the cell is drawn.
    view = finder.findRequiredView(source, R.id.gt_personal_explain, "field 'explain'");
    target.explain = finder.castView(view, R.id.gt_personal_explain, "field 'explain'");
    view = finder.findRequiredView(source, R.id.gt_personal_name, "field 'txt'");
    target.txt = finder.castView(view, R.id.gt_personal_name, "field 'txt'");
    view = finder.findRequiredView(source, R.id.gt_personal_img, "field 'img'");
    target.img = finder.castView(view, R.id.gt_personal_img, "field 'img'");
  }

  @Override
  public void unbind(T target) {
    target.explain = null;
    target.txt = null;
    target.img = null;
  }
}
