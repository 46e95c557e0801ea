/*
 * Binds the order information screen's views to the activity's fields and wires its four clickable
 * views to the activity's single onClick handler. bind runs each lookup in turn and stores the
 * result in the target, attaching a listener right after each clickable view is found. unbind
 * clears the same thirteen fields that bind fills.
 */
package com.meltetor.wzllm.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetor.wzllm.R;
import com.meltetor.wzllm.widget.TitleView;

/**
 * The type parameter lets one binder serve OrderInformationActivity or any subclass, since it
 * reaches the target only through its fields and onClick.
 */
public class OrderInformationActivity$$ViewBinder<T extends OrderInformationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener must be attached before the next
        // findRequiredView overwrites it.
        View view;
        // findRequiredView throws if the id is not in the inflated layout, and the quoted
        // description is used only in that error message; castView then casts to the field's
        // declared type.
        view = finder.findRequiredView(source, R.id.order_information_tv, "field 'tv'");
        target.tv = finder.castView(view, R.id.order_information_tv, "field 'tv'");
        view = finder.findRequiredView(source, R.id.lt_sam_name, "field 'ltSamName'");
        target.ltSamName = finder.castView(view, R.id.lt_sam_name, "field 'ltSamName'");
        view = finder.findRequiredView(source, R.id.lt_sam_address, "field 'ltSamAddress'");
        target.ltSamAddress = finder.castView(view, R.id.lt_sam_address, "field 'ltSamAddress'");
        view = finder.findRequiredView(source, R.id.lt_sam_tel, "field 'ltSamTel'");
        target.ltSamTel = finder.castView(view, R.id.lt_sam_tel, "field 'ltSamTel'");
        // The description names both the field and onClick, so a missing view reports both
        // bindings that depend on it.
        view = finder.findRequiredView(source, R.id.lt_sam_rl, "field 'ltSamRl' and method 'onClick'");
        target.ltSamRl = finder.castView(view, R.id.lt_sam_rl, "field 'ltSamRl'");
        // The listener goes on the found view, which is the same object now held in ltSamRl; the
        // debouncing base class drops a click that arrives while an earlier one is still being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners forward to the same onClick, which tells the views apart by
                // id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.order_information_send_way_txt, "field 'sendWayTxt'");
        target.sendWayTxt = finder.castView(view, R.id.order_information_send_way_txt, "field 'sendWayTxt'");
        view = finder.findRequiredView(source, R.id.order_information_send_way_ll, "field 'sendWayLl' and method 'onClick'");
        target.sendWayLl = finder.castView(view, R.id.order_information_send_way_ll, "field 'sendWayLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.order_information_pay_way_txt, "field 'payWayTxt'");
        target.payWayTxt = finder.castView(view, R.id.order_information_pay_way_txt, "field 'payWayTxt'");
        view = finder.findRequiredView(source, R.id.order_information_pay_way_ll, "field 'payWayLl' and method 'onClick'");
        target.payWayLl = finder.castView(view, R.id.order_information_pay_way_ll, "field 'payWayLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.order_information_msg_to_merchant, "field 'msgToMerchant'");
        target.msgToMerchant = finder.castView(view, R.id.order_information_msg_to_merchant, "field 'msgToMerchant'");
        view = finder.findRequiredView(source, R.id.order_information_all_price, "field 'allPrice'");
        target.allPrice = finder.castView(view, R.id.order_information_all_price, "field 'allPrice'");
        view = finder.findRequiredView(source, R.id.order_information_confirm, "field 'confirm' and method 'onClick'");
        target.confirm = finder.castView(view, R.id.order_information_confirm, "field 'confirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The goods list is bound without a listener; its rows are handled by the adapter the
        // activity sets on it.
        view = finder.findRequiredView(source, R.id.order_information_rv, "field 'goodsRv'");
        target.goodsRv = finder.castView(view, R.id.order_information_rv, "field 'goodsRv'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled; the click listeners set in bind stay on the views.
        target.tv = null;
        target.ltSamName = null;
        target.ltSamAddress = null;
        target.ltSamTel = null;
        target.ltSamRl = null;
        target.sendWayTxt = null;
        target.sendWayLl = null;
        target.payWayTxt = null;
        target.payWayLl = null;
        target.msgToMerchant = null;
        target.allPrice = null;
        target.confirm = null;
        target.goodsRv = null;
    }
}
