/*
 * Binds the review screen's title, back icon, goods image, price, count and name views, the star
 * RadioGroup, the text field and the commit button onto the activity's fields. The commit button
 * is the only view that also gets a listener, which forwards taps to the activity's onClick. Each
 * lookup uses findRequiredView, so a layout missing any of these ids fails at bind time instead of
 * leaving a null field. unbind nulls every field that bind set, so the activity stops holding the
 * views after the screen goes away.
 */
package com.meltetor.wzllm.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetor.wzllm.R;

public class CommitGoodsSuggestionActivity$$ViewBinder<T extends CommitGoodsSuggestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.button_left_img, "field 'mButtonLeftImg'");
    target.mButtonLeftImg = finder.castView(view, R.id.button_left_img, "field 'mButtonLeftImg'");
    view = finder.findRequiredView(source, R.id.order_information_goods_img, "field 'mGoodsImg'");
    target.mGoodsImg = finder.castView(view, R.id.order_information_goods_img, "field 'mGoodsImg'");
    view = finder.findRequiredView(source, R.id.order_information_goods_price, "field 'mGoodsPrice'");
    target.mGoodsPrice = finder.castView(view, R.id.order_information_goods_price, "field 'mGoodsPrice'");
    view = finder.findRequiredView(source, R.id.order_information_goods_num, "field 'mGoodsNum'");
    target.mGoodsNum = finder.castView(view, R.id.order_information_goods_num, "field 'mGoodsNum'");
    view = finder.findRequiredView(source, R.id.order_information_goods_name, "field 'mGoodsName'");
    target.mGoodsName = finder.castView(view, R.id.order_information_goods_name, "field 'mGoodsName'");
    view = finder.findRequiredView(source, R.id.rg, "field 'mRg'");
    target.mRg = finder.castView(view, R.id.rg, "field 'mRg'");
    view = finder.findRequiredView(source, R.id.content_et, "field 'mContentEt'");
    target.mContentEt = finder.castView(view, R.id.content_et, "field 'mContentEt'");
    // The description names both the field and the method because this single view backs both, and
    // appears in the error if the id is missing.
    view = finder.findRequiredView(source, R.id.commit_bt, "field 'mCommitBt' and method 'onClick'");
    target.mCommitBt = finder.castView(view, R.id.commit_bt, "field 'mCommitBt'");
    // DebouncingOnClickListener drops clicks that arrive within the same frame as a previous one,
    // so a quick double tap on commit triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only fields are cleared; the click listener stays on the button view itself.
   */
  @Override
  public void unbind(T target) {
    target.mTitleText = null;
    target.mButtonLeftImg = null;
    target.mGoodsImg = null;
    target.mGoodsPrice = null;
    target.mGoodsNum = null;
    target.mGoodsName = null;
    target.mRg = null;
    target.mContentEt = null;
    target.mCommitBt = null;
  }
}
