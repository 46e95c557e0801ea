/*
 * Binds the refund screen's seven fields to views in its layout and wires the submit button to the
 * activity's onClick. bind finds each required id and casts it to the field's type, raising an
 * error for a missing view. For the commit button it also sets a click listener. unbind nulls the
 * fields again.
 */
package com.meltetor.wzllm.ui;

import android.view.View;

import com.meltetor.wzllm.R;

public class RefundActivity$$ViewBinder<T extends com.meltetor.wzllm.ui.RefundActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_num_txt, "field 'mOrderTxt'");
    target.mOrderTxt = finder.castView(view, R.id.order_num_txt, "field 'mOrderTxt'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.button_left_img, "field 'mButtonLeftImg'");
    target.mButtonLeftImg = finder.castView(view, R.id.button_left_img, "field 'mButtonLeftImg'");
    view = finder.findRequiredView(source, R.id.topic_et, "field 'mTopicEt'");
    target.mTopicEt = finder.castView(view, R.id.topic_et, "field 'mTopicEt'");
    view = finder.findRequiredView(source, R.id.content_et, "field 'mContentEt'");
    target.mContentEt = finder.castView(view, R.id.content_et, "field 'mContentEt'");
    // One lookup supplies both the field and the click target, so the message names both.
    view = finder.findRequiredView(source, R.id.commit_bt, "field 'mCommitBt' and method 'onClick'");
    target.mCommitBt = finder.castView(view, R.id.commit_bt, "field 'mCommitBt'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
  }

  /**
   * Nulls the same seven fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.mOrderTxt = null;
    target.mTitleText = null;
    target.mButtonLeftImg = null;
    target.mTopicEt = null;
    target.mContentEt = null;
    target.mCommitBt = null;
    target.mRecyclerView = null;
  }
}
