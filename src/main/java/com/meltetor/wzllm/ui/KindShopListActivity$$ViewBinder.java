/*
 * Connects KindShopListActivity to its layout. bind looks up each required view by id in the
 * source, casts it to the field's type and stores it on the target. unbind sets those same eight
 * fields back to null. The order row and the filter row also get a click listener that passes the
 * tapped view to the target's vClick, which then branches on the view id. bind must run before any
 * bound field is read.
 */
package com.meltetor.wzllm.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baiiu.filter.DropDownMenu;
import com.classic.common.MultipleStatusView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.widget.TitleView;

public class KindShopListActivity$$ViewBinder<T extends KindShopListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field, and the method if there is one, in the error raised when
    // the id is absent from the layout, so each returned view is non-null.
    view = finder.findRequiredView(source, R.id.ks_title_view, "field 'tv'");
    target.tv = finder.castView(view, R.id.ks_title_view, "field 'tv'");
    view = finder.findRequiredView(source, R.id.mFilterContentView, "field 'lv'");
    target.lv = finder.castView(view, R.id.mFilterContentView, "field 'lv'");
    view = finder.findRequiredView(source, R.id.ks_order_ll, "field 'orderLl' and method 'vClick'");
    target.orderLl = finder.castView(view, R.id.ks_order_ll, "field 'orderLl'");
    // The debouncing listener drops a second click that comes in before the first has been
    // handled, so a quick double tap does not call vClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ks_order_txt, "field 'orderTxt'");
    target.orderTxt = finder.castView(view, R.id.ks_order_txt, "field 'orderTxt'");
    view = finder.findRequiredView(source, R.id.ks_fliter_ll, "field 'fliterLl' and method 'vClick'");
    target.fliterLl = finder.castView(view, R.id.ks_fliter_ll, "field 'fliterLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ks_fliter_txt, "field 'fliterTxt'");
    target.fliterTxt = finder.castView(view, R.id.ks_fliter_txt, "field 'fliterTxt'");
    view = finder.findRequiredView(source, R.id.main_multiplestatusview, "field 'mainMultiplestatusview'");
    target.mainMultiplestatusview = finder.castView(view, R.id.main_multiplestatusview, "field 'mainMultiplestatusview'");
    view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'dropDownMenu'");
    target.dropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'dropDownMenu'");
  }

  @Override
  public void unbind(T target) {
    // Only the references are cleared; the views and the click listeners set on them are left as
    // they are.
    target.tv = null;
    target.lv = null;
    target.orderLl = null;
    target.orderTxt = null;
    target.fliterLl = null;
    target.fliterTxt = null;
    target.mainMultiplestatusview = null;
    target.dropDownMenu = null;
  }
}
