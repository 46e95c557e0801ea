/*
 * Binds the two views of PayCodeResultFragment from an inflated source. Each id is looked up as a
 * required view, cast to the field's type and stored on the target, and unbind clears both fields
 * so the target no longer holds the views.
 */
package com.meltetor.wzllm.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.meltetor.wzllm.R;

public class PayCodeResultFragment$$ViewBinder<T extends PayCodeResultFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fragment_pr_img, "field 'fragmentPrImg'");
        target.fragmentPrImg = finder.castView(view, R.id.fragment_pr_img, "field 'fragmentPrImg'");
        view = finder.findRequiredView(source, R.id.fragment_pr_bt, "field 'fragmentPrBt'");
        target.fragmentPrBt = finder.castView(view, R.id.fragment_pr_bt, "field 'fragmentPrBt'");
    }

    @Override
    public void unbind(T target) {
        target.fragmentPrImg = null;
        target.fragmentPrBt = null;
    }
}
