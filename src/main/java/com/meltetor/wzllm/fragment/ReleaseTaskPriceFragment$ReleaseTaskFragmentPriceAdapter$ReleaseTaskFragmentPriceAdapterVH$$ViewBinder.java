/*
 * Wires the txt label of one price cell's view holder to the lt_rtp_txt view in the cell layout,
 * failing with the quoted field name if that view is missing, and nulls it on unbind.
 */
package com.meltetor.wzllm.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltetor.wzllm.R;

public class ReleaseTaskPriceFragment$ReleaseTaskFragmentPriceAdapter$ReleaseTaskFragmentPriceAdapterVH$$ViewBinder<T extends ReleaseTaskPriceFragment.ReleaseTaskFragmentPriceAdapter.ReleaseTaskFragmentPriceAdapterVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lt_rtp_txt, "field 'txt'");
    target.txt = finder.castView(view, R.id.lt_rtp_txt, "field 'txt'");
  }

  @Override public void unbind(T target) {
    target.txt = null;
  }
}
