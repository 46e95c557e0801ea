/*
 * Runs the second step of password recovery: it shows the phone number carried over from the code
 * screen as read-only, takes a new password twice, and sends phone and password to the update
 * endpoint. onClick validates the input locally, shows a progress dialog and subscribes on an io
 * thread. updateResult closes the dialog and either shows a success dialog that ends the screen or
 * shows the server's error text.
 */
package com.meltetor.wzllm.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.api.WzlApiFactory;
import com.meltetor.wzllm.bean.CheckCode;
import com.meltetor.wzllm.ui.base.BaseFragmentActivity;
import com.meltetor.wzllm.widget.TitleView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改密码
 */
public class Forget_PWD_Activity extends BaseFragmentActivity {

    @Bind(R.id.forget_pwd_title_view)
    TitleView forgetPwdTitleView;
    @Bind(R.id.login_acc_et)
    EditText loginAccEt;
    @Bind(R.id.forget_pwd_1_et)
    EditText forgetPwd1Et;
    @Bind(R.id.forget_pwd_2_et)
    EditText forgetPwd2Et;
    @Bind(R.id.forget_pwd_bt)
    Button forgetPwdBt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);
        initTitle();
        // initData needs the bound views, so it runs after ButterKnife.bind.
        initData();
    }

    /**
     * 初始化界面数据
     */
    private void initData() {
        // Expects a "tel" string in the launching intent's extras, as put there by
        // Forget_Code_Activity; the field is then disabled so the verified number cannot be
        // edited.
        loginAccEt.setText(getIntent().getExtras().getString("tel"));
        loginAccEt.setEnabled(false);
    }

    private void initTitle() {
        forgetPwdTitleView.setLeftButtonImg(R.drawable.tmall_btn_bar_back);
        forgetPwdTitleView.setTitleText(getResources().getString(R.string.modify_pwd));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.forget_pwd_bt)
    public void onClick() {
        String tel = loginAccEt.getText().toString();
        String p1Str = forgetPwd1Et.getText().toString();
        String p2Str = forgetPwd2Et.getText().toString();
        // The checks run in order, and an empty first password is rejected before the two are
        // compared, so two empty fields report the missing password rather than passing as a
        // match.
        if (TextUtils.isEmpty(p1Str)) {
            showErrorDialog("请输入密码");
        } else if (!p2Str.equals(p1Str)) {
            showErrorDialog("两次输入的密码不一致，请重新输入");
        } else {
            // The dialog opened here is closed on both the result path and the error path.
            showProgressAlertDialog("正在修改...");
            //调用接口
            Subscription ss = WzlApiFactory.getWzlApi(false).UpdatePwd(tel, p1Str)
                    //开启新线程来请求网络
                    .subscribeOn(Schedulers.io())
                    //在主线程展示结果
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            checkCode -> updateResult(checkCode),
                            throwable -> {
                                closeProgressAlertDialog();
                                showErrorDialog("网络连接超时，请重试");
                                LogUtils.e(throwable);
                            }
                    );
            addSubscription(ss);
        }
    }

    /**
     * 修改结果处理
     */
    final void updateResult(CheckCode checkCode) {
        closeProgressAlertDialog();
        // Only a succeed value of 1 counts as success; finish runs whether the success dialog is
        // confirmed or cancelled.
        if (checkCode.getStatus().getSucceed() == 1) {
            //提示成功，关闭对话框时结束界面
            showSuccessAlertDialog("会员修改密码成功，马上去登录！").setConfirmClickListener(
                    dialog -> finish()).setCancelClickListener(dialog -> finish());
        } else {
            showErrorDialog(checkCode.getStatus().getError_desc());
        }
    }
}
