/*
 * Runs the registration screen: the user enters a phone number, requests an SMS code, then submits
 * the number, the code, a password typed twice and the registerRecommentEt text. getCode checks
 * the number, starts a 120-step countdown on the code button and calls the code endpoint.
 * registerOP reads every field, checks them in a fixed order and calls the register endpoint. Both
 * network calls subscribe on the io scheduler and deliver on the main thread, so their callbacks
 * can update views directly. Every subscription goes to addSubscription from the base activity.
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

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.apkfuns.logutils.LogUtils;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.api.WzlApiFactory;
import com.meltetor.wzllm.ui.base.BaseFragmentActivity;
import com.meltetor.wzllm.util.DialogUtil;
import com.meltetor.wzllm.util.NumberUtils;
import com.meltetor.wzllm.util.RxCountDown;
import com.meltetor.wzllm.util.ToastUtils;
import com.meltetor.wzllm.widget.TitleView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterActivity extends BaseFragmentActivity {

    @Bind(R.id.register_bt)             Button registerBt;
    @Bind(R.id.register_click_to_get_code_bt) Button codeBt;
    @Bind(R.id.register_title_view) TitleView titleView;
    @Bind(R.id.register_pwd_et)     EditText p1;
    @Bind(R.id.register_pwd_confirm_et) EditText p2;
    @Bind(R.id.register_code_et)    EditText codeEt;
    @Bind(R.id.login_acc_et)        EditText loginAccEt;
    @Bind(R.id.register_recomment_et) EditText registerRecommentEt;

    /**
     * These hold the field texts as read at each click and are overwritten on every call; nothing
     * outside getCode and registerOP reads them.
     */
    private String tel;
    private String code;
    private String pwdStr;
    private String pwdConfirmStr;
    private String reconment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // bind has to come before initView, because titleView stays null until ButterKnife assigns
        // it.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleView.setLeftButtonImg(R.drawable.tmall_btn_bar_back);
        titleView.setTitleText(getResources().getString(R.string.register));
        titleView.setRightButtonText(getResources().getString(R.string.personal_login));
        // The right title button closes this screen instead of opening another one.
        titleView.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.register_click_to_get_code_bt,R.id.register_bt})
    public void gdClick(View v){
        // Only the two bound ids reach this method, and any other id falls through with no action.
        switch (v.getId()){
            case R.id.register_click_to_get_code_bt:

                getCode();

                break;
            case R.id.register_bt:
                registerOP();

                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getCode(){
        tel = loginAccEt.getText().toString();
        // An invalid number only shows the error, so neither the countdown nor the request is
        // started.
        if(!NumberUtils.isMobileNum(tel)){
            DialogUtil.showErrorAlertDialog(this, "请输入有效的手机号码");
        }else{

            // 120-second countdown on the button; a negative value means the countdown has finished
            Subscription s = RxCountDown.countdown(120)
                    .subscribe(
                            integer -> {
                                // A non-negative value shows the seconds left and disables the
                                // button, so it can't be tapped again during the countdown; for
                                // example 57 shows 57 followed by the suffix. Only the final
                                // negative value restores the label and enables the button.
                                if(integer < 0){
                                    codeBt.setText("获取验证码");
                                    codeBt.setEnabled(true);
                                }else{
                                    codeBt.setText(integer + "秒后重新获取");
                                    codeBt.setEnabled(false);
                                }
                            }
                    );
            addSubscription(s);

            // The request starts after the countdown, so the button is already disabled while the
            // call is in flight.
            Subscription ss = WzlApiFactory.getWzlApi(false)
                    .getRegisterCode(tel)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            codeData -> {
                                // Only a succeed value of 1 counts as success; any other value
                                // shows the server's error_desc.
                                if( codeData.getStatus().getSucceed() == 1){
                                    ToastUtils.showShort("短信发送成功，请注意接收短信");
                                }else{
                                    ToastUtils.showShort(codeData.getStatus().getError_desc());
                                    // Stopping the countdown first keeps later ticks from
                                    // disabling the button again after it is enabled here.
                                    s.unsubscribe();
                                    codeBt.setEnabled(true);
                                }
                                // The response is logged at error level whatever the outcome.
                                LogUtils.e(codeData);
                            },
                            throwable -> {
                                // On a transport error no SMS was sent: the countdown stops and
                                // the button is usable again.
                                LogUtils.e(throwable);
                                s.unsubscribe();
                                codeBt.setText("获取验证码");
                                codeBt.setEnabled(true);
                                showErrorDialog("数据异常");
                            }
                    );
            addSubscription(ss);
        }
    }

    private void registerOP(){
        // All five fields are read before any check, so the stored values always match the current
        // input.
        tel = loginAccEt.getText().toString();
        code = codeEt.getText().toString();
        pwdStr = p1.getText().toString();
        pwdConfirmStr = p2.getText().toString();
        reconment = registerRecommentEt.getText().toString();

        // The checks run in order and only the first failure is shown; with an empty number and an
        // empty code, only the number message appears. Here the number is only checked for being
        // non-empty, not with isMobileNum as in getCode.
        if(TextUtils.isEmpty(tel)){
            showErrorDialog("请输入手机号码");
        }else if(TextUtils.isEmpty(code)){
            showErrorDialog("请输入验证码");
        }else if(TextUtils.isEmpty(pwdStr)){
            showErrorDialog("请输入密码");
        }else if(!pwdConfirmStr.equals(pwdStr)){
            showErrorDialog("两次输入的密码不一致，请重新熟悉输入");
        }else {
            // The registerRecommentEt text is not checked and is sent even when empty.
            showProgressAlertDialog("正在注册...");
            addSubscription(WzlApiFactory.getWzlApi(false)
                    .Register(tel,pwdStr,code,reconment)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(registerData -> {
                        // The progress dialog is closed before any result dialog, on both the
                        // success and failure branches.
                        closeProgressAlertDialog();
                        if( registerData.getStatus().getSucceed() == 1){
                            // The returned dialog is kept so both of its buttons can be wired;
                            // each one dismisses it and finishes the screen.
                            SweetAlertDialog dialog = showSuccessAlertDialog("注册成功");
                            dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                            dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                        }else{
                            showErrorDialog(registerData.getStatus().getError_desc());
                        }

                    }
                            , throwable -> {
                                // As on success, the progress dialog is closed before the error
                                // dialog is shown.
                                closeProgressAlertDialog();
                                LogUtils.e(throwable);
                                showErrorDialog("数据异常");
                            }));


        }
    }

}
