/*
 * Binds the single text view of an address row holder. The view with id lt_rtp_txt is looked up as
 * required, cast and stored in txt, and unbind clears it again.
 */
package com.meltetor.wzllm.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.meltetor.wzllm.R;

public class ReleaseTaskAddressFragment$ReleaseTaskFragmentPriceAdapter$ReleaseTaskFragmentPriceAdapterVH$$ViewBinder<T extends ReleaseTaskAddressFragment.ReleaseTaskFragmentPriceAdapter.ReleaseTaskFragmentPriceAdapterVH> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lt_rtp_txt, "field 'txt'");
        target.txt = finder.castView(view, R.id.lt_rtp_txt, "field 'txt'");
    }

    @Override
    public void unbind(T target) {
        target.txt = null;
    }
}
