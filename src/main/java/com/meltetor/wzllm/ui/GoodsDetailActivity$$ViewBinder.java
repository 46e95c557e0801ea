/*
 * Looks up each view the goods detail screen needs in the given source, stores it in the
 * activity's matching field, and hooks click handlers onto the clickable ones; unbind later clears
 * those fields. The back and more images call gdClick, and so do the buy-now and add-to-cart
 * views, which get a click handler but no field. The chat and cart images call onClick(View), and
 * the delete image calls the no-argument onClick. bind must run after the layout is set, because
 * every lookup here is required.
 */
package com.meltetor.wzllm.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetor.wzllm.R;

public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent and puts the quoted description in its
    // message, so a layout missing any of these ids fails at bind time rather than at first use.
    view = finder.findRequiredView(source, R.id.gd_left_img, "field 'back' and method 'gdClick'");
    target.back = finder.castView(view, R.id.gd_left_img, "field 'back'");
    // The debouncing listener ignores a repeat click that comes before the main looper re-enables
    // clicks, so a quick double tap does not run gdClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gdClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gd_right_more_img, "field 'more' and method 'gdClick'");
    target.more = finder.castView(view, R.id.gd_right_more_img, "field 'more'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gdClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gd_underline, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.gd_underline, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.gd_vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.gd_vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.gd_rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.gd_rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.gd_basic_rb, "field 'basicRb'");
    target.basicRb = finder.castView(view, R.id.gd_basic_rb, "field 'basicRb'");
    view = finder.findRequiredView(source, R.id.gd_detail_rb, "field 'detailRb'");
    target.detailRb = finder.castView(view, R.id.gd_detail_rb, "field 'detailRb'");
    view = finder.findRequiredView(source, R.id.gd_comment_rb, "field 'commentRb'");
    target.commentRb = finder.castView(view, R.id.gd_comment_rb, "field 'commentRb'");
    view = finder.findRequiredView(source, R.id.gd_qq_img, "field 'gdQqImg' and method 'onClick'");
    target.gdQqImg = finder.castView(view, R.id.gd_qq_img, "field 'gdQqImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gd_cart_img, "field 'gdCartImg' and method 'onClick'");
    target.gdCartImg = finder.castView(view, R.id.gd_cart_img, "field 'gdCartImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gd_delete_img, "field 'mGdDeleteImg' and method 'onClick'");
    target.mGdDeleteImg = finder.castView(view, R.id.gd_delete_img, "field 'mGdDeleteImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This view is routed to the no-argument onClick, so the clicked View is not passed on.
        target.onClick();
      }
    });
    // Buy now and add to cart only need a click handler, so nothing is stored in the activity for
    // them.
    view = finder.findRequiredView(source, R.id.gd_buy_now, "method 'gdClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gdClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gd_add_cart, "method 'gdClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gdClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the eleven fields are cleared; the click listeners set in bind stay attached to the
    // views.
    target.back = null;
    target.more = null;
    target.indicator = null;
    target.vp = null;
    target.rg = null;
    target.basicRb = null;
    target.detailRb = null;
    target.commentRb = null;
    target.gdQqImg = null;
    target.gdCartImg = null;
    target.mGdDeleteImg = null;
  }
}
