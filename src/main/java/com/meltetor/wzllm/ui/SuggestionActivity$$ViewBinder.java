/*
 * Binds SuggestionActivity's five view fields to views in its layout and sends commit button
 * clicks to the activity's onClick. bind fills each field with a required lookup followed by a
 * cast to the field's type. unbind sets the same five fields back to null.
 */
package com.meltetor.wzllm.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetor.wzllm.R;

public class SuggestionActivity$$ViewBinder<T extends SuggestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not under source, so every
    // field is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.suggestion_tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.suggestion_tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.suggestion_rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.suggestion_rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.suggetion_topic, "field 'topicEt'");
    target.topicEt = finder.castView(view, R.id.suggetion_topic, "field 'topicEt'");
    view = finder.findRequiredView(source, R.id.suggetion_content, "field 'contentEt'");
    target.contentEt = finder.castView(view, R.id.suggetion_content, "field 'contentEt'");
    view = finder.findRequiredView(source, R.id.suggetion_commit, "field 'commitBt' and method 'onClick'");
    target.commitBt = finder.castView(view, R.id.suggetion_commit, "field 'commitBt'");
    // The debouncing listener drops rapid repeat clicks, so one tap leads to one submission
    // attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Clearing the fields releases the views so the activity no longer refers to them after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.tv = null;
    target.rg = null;
    target.topicEt = null;
    target.contentEt = null;
    target.commitBt = null;
  }
}
