/*
 * Collects and submits a withdrawal request. On start it shows a two-option chooser for the payout
 * method and, at the same time, fetches the user's balance and saved account details to prefill
 * the form. The submit button validates the form and posts it as JSON. Three pieces of state link
 * the steps: isChoose, set by the chooser and read by its dismiss listener; banlaceAll, set by the
 * fetch and read by the balance check; and the visibility of opLl, which records the chosen method
 * and decides which fields are checked. Both network calls run on the io scheduler and deliver
 * results on the main thread through addSubscription.
 */
package com.meltetor.wzllm.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.api.WzlApiFactory;
import com.meltetor.wzllm.bean.BeanBackWithDraw;
import com.meltetor.wzllm.bean.BeanPostWithDraw;
import com.meltetor.wzllm.bean.BeanSession;
import com.meltetor.wzllm.bean.BeanUserField;
import com.meltetor.wzllm.ui.base.BaseFragmentActivity;
import com.meltetor.wzllm.util.ToastUtils;
import com.meltetor.wzllm.widget.TitleView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WithdrawActivity extends BaseFragmentActivity {
    @Bind(R.id.withdraw_tv)
    TitleView tv;
    @Bind(R.id.withdraw_banlance_txt)
    TextView withdrawBanlanceTxt;
    @Bind(R.id.withdraw_much_et)
    EditText withdrawMuchEt;
    @Bind(R.id.withdraw_pay_account_et)
    EditText withdrawPayAccountEt;
    @Bind(R.id.withdraw_bank_of_user_name_et)
    EditText withdrawBankOfUserNameEt;
    @Bind(R.id.withdraw_bank_of_name_et)
    EditText withdrawBankOfNameEt;
    @Bind(R.id.withdraw_bank_of_address_et)
    EditText withdrawBankOfAddressEt;
    @Bind(R.id.withdraw_tips_txt)
    TextView withdrawTipsTxt;
    @Bind(R.id.withdraw_bt)
    Button withdrawBt;
    @Bind(R.id.op_ll)
    LinearLayout opLl;
    /**
     * Raw balance text from the server, set only in dataOP and parsed as a float by onClick for
     * the balance check; it stays null, and the check is skipped, when the fetch failed.
     */
    private String banlaceAll;
    /**
     * Set to true by any chooser pick and never reset. The dismiss listener uses it to tell a real
     * choice from a cancel.
     */
    private boolean isChoose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_msg_sub_withdraw);
        ButterKnife.bind(this);
        initView();
        // The fetch runs while the chooser is open. Its result may arrive after the user has
        // started typing, and dataOP then overwrites the account and name fields.
        getUserField();

        TextView tit = new TextView(this);
        tit.setText("选择提现方式");
        tit.setPadding(15, 15, 15, 15);
        tit.setTextSize(15);
        // setCancelable(true) lets back or an outside tap close the dialog without a pick, which
        // reaches onDismiss with isChoose still false.
        DialogPlus dialogPlus = DialogPlus.newDialog(this)
                .setCancelable(true)
                .setHeader(tit)
                .setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new String[]{"支付宝", "银行卡"}))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        // Set before dismiss() because dismissing fires onDismiss, which must
                        // already see that a choice was made.
                        isChoose = true;
                        // item is the String taken from the adapter array. Only the first option
                        // takes this branch, and any other item falls through to the bank branch.
                        if (item.equals("支付宝")) {
                            dialog.dismiss();
                            // Hiding opLl is the only record of the first method; onClick reads
                            // this visibility to pick its checks.
                            opLl.setVisibility(View.GONE);
                            withdrawPayAccountEt.setHint("支付宝账户");
                            withdrawBankOfUserNameEt.setHint("姓名");
                        } else {
                            dialog.dismiss();
                            // A visible opLl makes onClick run the bank-account checks, including
                            // the 19-character length rule.
                            opLl.setVisibility(View.VISIBLE);
                            withdrawPayAccountEt.setHint("银行账户");
                            withdrawBankOfUserNameEt.setHint("开户姓名");
                        }

                    }
                })
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        // Leaving the chooser without a selection closes the screen
                        if (!isChoose)
                            finish();
                    }
                }).setGravity(Gravity.CENTER)
                .setExpanded(false)
                .create();
        dialogPlus.show();

    }

    private void getUserField() {
        showProgressAlertDialog("获取信息中");
        // The request body is the JSON form of a BeanSession carrying the "withdrawals" tag and
        // the session's sid and uid.
        addSubscription(WzlApiFactory.getWzlApi(false)
                .UserField(new Gson().toJson(new BeanSession("withdrawals", new BeanSession.SessionBean(getSession().getSid(), getSession().getUid()))))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BeanUserField>() {
                    @Override
                    public void call(BeanUserField beanUserField) {
                        dataOP(beanUserField);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        // In RxJava 1 the completion action does not run after an error, so this
                        // path must close the progress dialog itself.
                        throwable.printStackTrace();
                        closeProgressAlertDialog();
                        showErrorDialog("网络连接超时，请重试");
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        // Reached only after a successful fetch, so the progress dialog is closed
                        // on both outcomes.
                        closeProgressAlertDialog();
                    }
                })
        );

    }

    /**
     * Stores the balance string in banlaceAll inside the concatenation, so the raw server text is
     * kept for the later float comparison in onClick.
     */
    final void dataOP(BeanUserField beanUserField) {
        withdrawBanlanceTxt.setText("账上余额：" + (banlaceAll = beanUserField.getData().getUser_money()));
        withdrawPayAccountEt.setText(beanUserField.getData().getBank_account());
        withdrawBankOfUserNameEt.setText(beanUserField.getData().getBank_xm());
    }

    private void initView() {
        tv.setTitleText("我要提现");
        tv.setLeftButtonImg(R.mipmap.tmall_btn_bar_back);
        // Html.fromHtml turns each br tag into a line break, while the literal newlines in the
        // source are treated as HTML whitespace.
        withdrawTipsTxt.setText(Html.fromHtml(" <p style=\"text-align:left;width:100%;color:#333;font-size:14em;margin-top:5px;line-height:20em;\">\n" +
                "                        提示：<br />" +
                "1,提现填写的支付宝或银行账号的开户姓名一定要与会员资料里的真实姓名一致，否则提现审核将不通过." +
                "<br />" +
                "2,金额超过20元方可提现." +
                "<br />" +
                "3,提现审核时间为1-3个工作日." +
                "\n" +
                "                    </p>"));
    }

    /**
     * Checks run in order, and the first failure stops the submit: amount a number, at least 20,
     * no more than the balance (when it was fetched), then the fields for the chosen method. With
     * balance "30.5", amount "25" passes, "19.99" fails the minimum and "31" fails the balance.
     */
    @OnClick(R.id.withdraw_bt)
    public void onClick() {
        // matches tests the whole string, so "12", "12.", "12.5" and ".5" pass, while "", "-1",
        // "1,5" and "1.2.3" fail. Passing this check also means the Float.parseFloat calls below
        // get input they accept.
        if (!withdrawMuchEt.getText().toString().matches("\\d+\\.?\\d*|\\.\\d+")) {
            ToastUtils.showShort("请输入提现金额");
            return;
        }
        if (Float.parseFloat(withdrawMuchEt.getText().toString()) < 20) {
            showErrorDialog("在努力一把吧，还达不到提现的最低额度20元！");
        } else if (banlaceAll != null && Float.parseFloat(withdrawMuchEt.getText().toString()) > Float.parseFloat(banlaceAll)) {
            showErrorDialog("您账上的金额不足！");
        } else {
            // The visibility set by the chooser picks the rule set: visible means bank card, gone
            // means the first method.
            if (opLl.getVisibility() == View.VISIBLE) {
                if (withdrawPayAccountEt.getText().toString().isEmpty()) {
                    ToastUtils.showShort("请输入银行账户");
                    return;
                } else if (withdrawPayAccountEt.getText().toString().length() != 19) {
                    ToastUtils.showShort("银行账户输入错误");
                    return;

                } else if (withdrawBankOfUserNameEt.getText().toString().isEmpty()) {
                    ToastUtils.showShort("请输入开户人名字");
                    return;
                }
            } else {
                if (withdrawMuchEt.getText().toString().isEmpty()) {
                    ToastUtils.showShort("请输入提现金额");
                    return;
                } else if (withdrawPayAccountEt.getText().toString().isEmpty()) {
                    ToastUtils.showShort("请输入支付宝账号");
                    return;
                }
            }

            // All five text fields are sent whichever method was chosen. On the first method the
            // hidden bank-name and address fields go out with whatever they hold, which is
            // possibly empty.
            addSubscription(WzlApiFactory.getWzlApi(false)
                    .RequestWithdraw(new Gson().toJson(new BeanPostWithDraw(withdrawPayAccountEt.getText().toString(),
                            withdrawBankOfAddressEt.getText().toString(),
                            withdrawBankOfNameEt.getText().toString(),
                            withdrawBankOfUserNameEt.getText().toString(),
                            withdrawMuchEt.getText().toString(),
                            new BeanPostWithDraw.SessionBean(getSession().getSid(), getSession().getUid()))))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BeanBackWithDraw>() {
                        @Override
                        public void call(BeanBackWithDraw beanBackWithDraw) {
                            // A succeed value of exactly 1 counts as accepted. Any other value
                            // shows the server's error_desc instead.
                            if (beanBackWithDraw.getStatus().getSucceed() == 1) {
                                showSuccessAlertDialog("提交申请成功，请等待审核")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismiss();
                                                // The screen closes only after the user confirms the
                                                // success dialog.
                                                finish();
                                            }
                                        });
                            } else {
                                showErrorDialog(beanBackWithDraw.getStatus().getError_desc()).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        // Dismissing only the dialog keeps the form open with its
                                        // values, so the user can correct them and submit again.
                                        sweetAlertDialog.dismiss();
                                    }
                                });
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                            throwable.printStackTrace();
                            // Same handling as the fetch error: close the dialog and show the
                            // timeout message, since completion will not follow.
                            closeProgressAlertDialog();
                            showErrorDialog("网络连接超时，请重试");
                        }
                    }, new Action0() {
                        @Override
                        public void call() {
                            closeProgressAlertDialog();
                        }
                    }));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a progress dialog still open from getUserField, for example when cancelling the
        // chooser finishes the screen before the fetch returns.
        closeProgressAlertDialog();
    }
}
