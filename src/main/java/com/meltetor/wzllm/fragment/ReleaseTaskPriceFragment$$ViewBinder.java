/*
 * Wires a ReleaseTaskPriceFragment's title bar and price grid to the views with matching ids,
 * failing with the quoted field name if one is missing, and nulls both fields on unbind.
 */
package com.meltetor.wzllm.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.meltetor.wzllm.R;
import com.meltetor.wzllm.widget.TitleView;

public class ReleaseTaskPriceFragment$$ViewBinder<T extends ReleaseTaskPriceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rtp_title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.rtp_title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.rtp_gv, "field 'gv'");
    target.gv = finder.castView(view, R.id.rtp_gv, "field 'gv'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.gv = null;
  }
}
