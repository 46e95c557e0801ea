/*
 * Runs the first step of password recovery: the user enters a phone number, requests a
 * verification code, then submits the code for checking. getCode starts a 120-step countdown on
 * the request button alongside the code request, and checkCode sends phone and code to the server,
 * with checkCodeResult opening Forget_PWD_Activity on success. Network calls run on an io thread
 * and report back on the main thread, and every subscription is passed to addSubscription. View
 * fields are bound in onCreate and cleared in onDestroy.
 */
package com.meltetor.wzllm.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.meltetor.wzllm.util.NumberUtils;
import com.meltetor.wzllm.util.RxCountDown;
import com.meltetor.wzllm.widget.TitleView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 介绍 ：忘记密码
 */

public class Forget_Code_Activity extends BaseFragmentActivity {

    @Bind(R.id.forget_code_title_view)
    TitleView forgetCodeTitleView;
    @Bind(R.id.login_acc_et)
    EditText loginAccEt;
    @Bind(R.id.forget_code_code_et)
    EditText forgetCodeCodeEt;
    @Bind(R.id.forget_code_click_to_get_code_bt)
    Button forgetCodeClickToGetCodeBt;
    @Bind(R.id.forget_code_bt)
    Button nextBt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_code);
        // Must come after setContentView, since binding looks up views in the inflated layout, and
        // before initTitle, which uses the bound title view.
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        forgetCodeTitleView.setLeftButtonImg(R.drawable.tmall_btn_bar_back);
        forgetCodeTitleView.setTitleText(getResources().getString(R.string.forget_pwd));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields that were bound in onCreate.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.forget_code_click_to_get_code_bt, R.id.forget_code_bt})
    public void onClick(View view) {
        // Both buttons arrive here; the view id picks the action, and any other id is ignored.
        switch (view.getId()) {
            case R.id.forget_code_click_to_get_code_bt:
                getCode();
                break;
            case R.id.forget_code_bt:
                checkCode();
                break;
        }
    }

    /**
     * 验证验证码
     */
    private void checkCode() {
        String tel = loginAccEt.getText().toString();
        String code = forgetCodeCodeEt.getText().toString();
        // The phone number is checked before the code, so when both fields are wrong only the
        // phone error is shown.
        if (!NumberUtils.isMobileNum(tel)) {
            showErrorDialog("请输入有效的手机号码");
        } else if (TextUtils.isEmpty(code)) {
            showErrorDialog("请输入验证码");
        } else {
            //调用接口
            Subscription ss = WzlApiFactory.getWzlApi(false).CheckCode(tel, code)
                    //开启新线程来请求网络
                    .subscribeOn(Schedulers.io())
                    //在主线程展示结果
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            checkCode -> checkCodeResult(checkCode),
                            throwable -> {
                                closeProgressAlertDialog();
                                LogUtils.e(throwable);
                                showErrorDialog("网络连接超时，请重试");
                            }
                    );
            addSubscription(ss);
        }
    }

    /**
     * 验证结果处理
     */
    final void checkCodeResult(CheckCode checkCode) {
        closeProgressAlertDialog();
        // A succeed value of exactly 1 means the code matched; any other value shows the server's
        // error_desc.
        if (checkCode.getStatus().getSucceed() == 1) {
            //跳转到重设密码界面
            Bundle bundle = new Bundle();
            // The phone number is read back from the input field when the result arrives and is
            // passed under the key "tel", which Forget_PWD_Activity reads in initData.
            bundle.putString("tel", loginAccEt.getText().toString());
            openActivity(Forget_PWD_Activity.class, bundle);
            // Finishing removes this screen, so backing out of the next screen does not return
            // here.
            finish();
        } else {
            showErrorDialog(checkCode.getStatus().getError_desc());
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        String tel = loginAccEt.getText().toString();
        if (!NumberUtils.isMobileNum(tel)) {
            showErrorDialog("请输入有效的手机号码");
        } else {
            //开始倒数
            Subscription s = RxCountDown.countdown(120)
                    .subscribe(
                            integer -> {
                                // The countdown emits the remaining seconds, and a negative value
                                // marks its end, which restores the label and re-enables the
                                // button. While it counts, for example at 37, the label shows 37
                                // followed by the retry text and the button stays disabled.
                                if (integer < 0) {
                                    forgetCodeClickToGetCodeBt.setText("获取验证码");
                                    forgetCodeClickToGetCodeBt.setEnabled(true);
                                } else {
                                    forgetCodeClickToGetCodeBt.setText(integer + "秒后重新获取");
                                    forgetCodeClickToGetCodeBt.setEnabled(false);
                                }
                            }
                    );
            // The countdown starts before the request is sent, so the button locks at once rather
            // than after the server replies.
            addSubscription(s);
            //调用接口
            Subscription ss = WzlApiFactory.getWzlApi(false).getForgetCode(tel)
                    //开启新线程来请求网络
                    .subscribeOn(Schedulers.io())
                    //在主线程展示结果
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            codeData -> LogUtils.e(codeData),
                            throwable -> {
                                LogUtils.e(throwable);
                                // No code was sent: the countdown stops and the button is usable again.
                                s.unsubscribe();
                                forgetCodeClickToGetCodeBt.setText("获取验证码");
                                forgetCodeClickToGetCodeBt.setEnabled(true);
                                showErrorDialog("网络连接超时，请重试");
                            }
                    );
            // On success the reply is only logged, and the countdown runs its full course.
            addSubscription(ss);
        }
    }
}
