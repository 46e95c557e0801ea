package com.meltetor.wzllm.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetor.wzllm.R;
import com.meltetor.wzllm.widget.TitleView;

public class SuggestionActivity$$ViewBinder<T extends SuggestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.suggestion_tv, "field 'tv'");
    target.tv = (TitleView) finder.castView(view, R.id.suggestion_tv, "field 'tv'");
    view = (View) finder.findRequiredView(source, R.id.suggestion_rg, "field 'rg'");
    target.rg = (RadioGroup) finder.castView(view, R.id.suggestion_rg, "field 'rg'");
    view = (View) finder.findRequiredView(source, R.id.suggetion_topic, "field 'topicEt'");
    target.topicEt = (EditText) finder.castView(view, R.id.suggetion_topic, "field 'topicEt'");
    view = (View) finder.findRequiredView(source, R.id.suggetion_content, "field 'contentEt'");
    target.contentEt = (EditText) finder.castView(view, R.id.suggetion_content, "field 'contentEt'");
    view = (View) finder.findRequiredView(source, R.id.suggetion_commit, "field 'commitBt' and method 'onClick'");
    target.commitBt = (Button) finder.castView(view, R.id.suggetion_commit, "field 'commitBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv = null;
    target.rg = null;
    target.topicEt = null;
    target.contentEt = null;
    target.commitBt = null;
  }
}
