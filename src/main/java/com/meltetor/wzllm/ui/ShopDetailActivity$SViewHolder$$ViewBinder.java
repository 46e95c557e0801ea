/*
 * Binds the six views of one goods row to an SViewHolder, and clears them again in unbind. Each id
 * is looked up with findRequiredView, which throws when the row layout lacks it, and castView
 * converts the view to the holder field's type. The SViewHolder constructor runs this bind with
 * the row view as the source.
 */
package com.meltetor.wzllm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltetor.wzllm.R;

/**
 * T extends the inner holder class, so its package-private fields can be assigned directly from
 * the same package.
 */
public class ShopDetailActivity$SViewHolder$$ViewBinder<T extends ShopDetailActivity.SViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lt_sg_img_goods, "field 'img'");
    target.img = finder.castView(view, R.id.lt_sg_img_goods, "field 'img'");
    view = finder.findRequiredView(source, R.id.lt_sg_goods_name, "field 'name'");
    target.name = finder.castView(view, R.id.lt_sg_goods_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.lt_sg_goods_price, "field 'price'");
    target.price = finder.castView(view, R.id.lt_sg_goods_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.lt_sg_btn_cart_add, "field 'addBt'");
    target.addBt = finder.castView(view, R.id.lt_sg_btn_cart_add, "field 'addBt'");
    view = finder.findRequiredView(source, R.id.lt_sg_btn_cart_num_edit, "field 'editBt'");
    target.editBt = finder.castView(view, R.id.lt_sg_btn_cart_num_edit, "field 'editBt'");
    view = finder.findRequiredView(source, R.id.lt_sg_btn_cart_reduce, "field 'reduceBt'");
    target.reduceBt = finder.castView(view, R.id.lt_sg_btn_cart_reduce, "field 'reduceBt'");
  }

  /**
   * Nulls exactly the six fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.img = null;
    target.name = null;
    target.price = null;
    target.addBt = null;
    target.editBt = null;
    target.reduceBt = null;
  }
}
