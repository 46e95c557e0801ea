/*
 * Binds the four views of ReleaseTaskAddressFragment: the title bar, the list, the search button
 * and the address field. Each id is looked up as a required view and cast to the field's type, and
 * the quoted field name is used in the error if a view is missing. unbind sets all four fields
 * back to null.
 */
package com.meltetor.wzllm.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.meltetor.wzllm.R;

public class ReleaseTaskAddressFragment$$ViewBinder<T extends ReleaseTaskAddressFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rta_title_view, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.rta_title_view, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.rta_lv, "field 'lv'");
        target.lv = finder.castView(view, R.id.rta_lv, "field 'lv'");
        view = finder.findRequiredView(source, R.id.rta_search_bt, "field 'searchBt'");
        target.searchBt = finder.castView(view, R.id.rta_search_bt, "field 'searchBt'");
        view = finder.findRequiredView(source, R.id.rta_address_et, "field 'et'");
        target.et = finder.castView(view, R.id.rta_address_et, "field 'et'");
    }

    @Override
    public void unbind(T target) {
        target.titleView = null;
        target.lv = null;
        target.searchBt = null;
        target.et = null;
    }
}
