/*
 * Connects MainFragment's five view fields to the views of its layout and attaches debounced click
 * listeners that call onSearchClick and click, then clears those fields again on unbind.
 */
package com.meltetor.wzllm.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetor.wzllm.R;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the given field or method when the id is
        // missing from the layout, so each of these views must exist.
        view = finder.findRequiredView(source, R.id.fragment_main_ll, "field 'mFragmentMainLl'");
        target.mFragmentMainLl = finder.castView(view, R.id.fragment_main_ll, "field 'mFragmentMainLl'");
        view = finder.findRequiredView(source, R.id.fragment_main_edit, "field 'searchEt' and method 'onSearchClick'");
        target.searchEt = finder.castView(view, R.id.fragment_main_edit, "field 'searchEt'");
        // DebouncingOnClickListener drops a tap that comes right after another, so a quick double
        // tap opens the search screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClick();
            }
        });
        view = finder.findRequiredView(source, R.id.fragment_main_voice_bt, "field 'voiceBt'");
        target.voiceBt = finder.castView(view, R.id.fragment_main_voice_bt, "field 'voiceBt'");
        view = finder.findRequiredView(source, R.id.fragment_main_address, "field 'address' and method 'click'");
        target.address = finder.castView(view, R.id.fragment_main_address, "field 'address'");
        // The tapped view is passed on, and click chooses its action from that view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fragment_main_lv, "field 'lv'");
        target.lv = finder.castView(view, R.id.fragment_main_lv, "field 'lv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the fragment outlive its views; MainFragment reaches this
        // through ButterKnife.unbind in onDestroyView.
        target.mFragmentMainLl = null;
        target.searchEt = null;
        target.voiceBt = null;
        target.address = null;
        target.lv = null;
    }
}
