/*
 * Wires the withdraw screen's views into a WithdrawActivity. bind looks up each view by its id in
 * the given source, casts it to the type of the matching field and stores it on the target, then
 * attaches the submit button's click handler; unbind clears the same fields. bind has to run
 * before the activity touches any of these fields, which is why onCreate binds before it calls
 * initView.
 */
package com.meltetor.wzllm.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetor.wzllm.R;
import com.meltetor.wzllm.widget.TitleView;

public class WithdrawActivity$$ViewBinder<T extends WithdrawActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup. Each pair of lines finds a view and
        // then casts it; the quoted text only names the field in the exception ButterKnife throws
        // when the id is missing or the view has the wrong type.
        View view;
        view = finder.findRequiredView(source, R.id.withdraw_tv, "field 'tv'");
        target.tv = finder.castView(view, R.id.withdraw_tv, "field 'tv'");
        view = finder.findRequiredView(source, R.id.withdraw_banlance_txt, "field 'withdrawBanlanceTxt'");
        target.withdrawBanlanceTxt = finder.castView(view, R.id.withdraw_banlance_txt, "field 'withdrawBanlanceTxt'");
        view = finder.findRequiredView(source, R.id.withdraw_much_et, "field 'withdrawMuchEt'");
        target.withdrawMuchEt = finder.castView(view, R.id.withdraw_much_et, "field 'withdrawMuchEt'");
        view = finder.findRequiredView(source, R.id.withdraw_pay_account_et, "field 'withdrawPayAccountEt'");
        target.withdrawPayAccountEt = finder.castView(view, R.id.withdraw_pay_account_et, "field 'withdrawPayAccountEt'");
        view = finder.findRequiredView(source, R.id.withdraw_bank_of_user_name_et, "field 'withdrawBankOfUserNameEt'");
        target.withdrawBankOfUserNameEt = finder.castView(view, R.id.withdraw_bank_of_user_name_et, "field 'withdrawBankOfUserNameEt'");
        view = finder.findRequiredView(source, R.id.withdraw_bank_of_name_et, "field 'withdrawBankOfNameEt'");
        target.withdrawBankOfNameEt = finder.castView(view, R.id.withdraw_bank_of_name_et, "field 'withdrawBankOfNameEt'");
        view = finder.findRequiredView(source, R.id.withdraw_bank_of_address_et, "field 'withdrawBankOfAddressEt'");
        target.withdrawBankOfAddressEt = finder.castView(view, R.id.withdraw_bank_of_address_et, "field 'withdrawBankOfAddressEt'");
        view = finder.findRequiredView(source, R.id.withdraw_tips_txt, "field 'withdrawTipsTxt'");
        target.withdrawTipsTxt = finder.castView(view, R.id.withdraw_tips_txt, "field 'withdrawTipsTxt'");
        // The description names both the field and onClick because this one view serves both. The
        // listener is set on the uncast view, which is the same object as withdrawBt.
        view = finder.findRequiredView(source, R.id.withdraw_bt, "field 'withdrawBt' and method 'onClick'");
        target.withdrawBt = finder.castView(view, R.id.withdraw_bt, "field 'withdrawBt'");
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap sends one
        // submit instead of two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.op_ll, "field 'opLl'");
        target.opLl = finder.castView(view, R.id.op_ll, "field 'opLl'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind set, so the activity holds no views after unbinding. The
        // click listener stays attached to the button.
        target.tv = null;
        target.withdrawBanlanceTxt = null;
        target.withdrawMuchEt = null;
        target.withdrawPayAccountEt = null;
        target.withdrawBankOfUserNameEt = null;
        target.withdrawBankOfNameEt = null;
        target.withdrawBankOfAddressEt = null;
        target.withdrawTipsTxt = null;
        target.withdrawBt = null;
        target.opLl = null;
    }
}
