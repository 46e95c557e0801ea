/*
 * On bind, finds the view with id cate_rv in the source and assigns it to the fragment's cateRv
 * field; unbind sets that field back to null.
 */
package com.meltetor.wzllm.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meltetor.wzllm.R;

// Generated code from Butter Knife. Do not modify!
public class CateFragment$$ViewBinder<T extends com.meltetor.wzllm.fragment.CateFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the source has no view with
    // that id.
    view = finder.findRequiredView(source, R.id.cate_rv, "field 'cateRv'");
    target.cateRv = finder.castView(view, R.id.cate_rv, "field 'cateRv'");
  }

  @Override public void unbind(T target) {
    target.cateRv = null;
  }
}
