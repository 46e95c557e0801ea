/*
 * Binds the three option buttons of GoodsDetailOPPop from the inflated view by id, and clears them
 * again on unbind.
 */
package com.meltetor.wzllm.pop;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.meltetor.wzllm.R;

public class GoodsDetailOPPop$$ViewBinder<T extends GoodsDetailOPPop> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pop_goods_detail_share, "field 'shareBt'");
        target.shareBt = finder.castView(view, R.id.pop_goods_detail_share, "field 'shareBt'");
        view = finder.findRequiredView(source, R.id.pop_goods_detail_search, "field 'searchBt'");
        target.searchBt = finder.castView(view, R.id.pop_goods_detail_search, "field 'searchBt'");
        view = finder.findRequiredView(source, R.id.pop_goods_detail_home, "field 'homeBt'");
        target.homeBt = finder.castView(view, R.id.pop_goods_detail_home, "field 'homeBt'");
    }

    @Override
    public void unbind(T target) {
        target.shareBt = null;
        target.searchBt = null;
        target.homeBt = null;
    }
}
