/*
 * Shows the login screen, checks that the account and password are filled in, and sends them to
 * the login API on an IO thread, handling the reply on the main thread. A successful reply is
 * stored along with the credentials and broadcast over EventBus; the device is then registered for
 * push under the user's name and the screen closes. A failed status or a request error shows a
 * dialog instead. checkLogin fills the tel and pwd fields before the request and checkLoginResult
 * reads them back, so the credentials it saves are the ones that were sent.
 */
package com.meltetor.wzllm.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.api.WzlApiFactory;
import com.meltetor.wzllm.bean.BeanLogin;
import com.meltetor.wzllm.event.LoginEvent;
import com.meltetor.wzllm.ui.base.BaseFragmentActivity;
import com.meltetor.wzllm.util.SPUtils;
import com.meltetor.wzllm.util.ToastUtils;
import com.meltetor.wzllm.widget.TitleView;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

// 登录
public class LoginActivity extends BaseFragmentActivity {
    @Bind(R.id.login_bt)
    Button loginBt;
    @Bind(R.id.login_forget_bt)
    Button fogetBt;
    @Bind(R.id.login_register_bt)
    Button registerBt;
    @Bind(R.id.login_title_view)
    TitleView titleView;
    @Bind(R.id.login_acc_et)
    TextView accEt;
    @Bind(R.id.login_pwd_et)
    TextView pwdEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView so the views exist, and precede initView, which
        // dereferences titleView.
        ButterKnife.bind(this);
        initView();
    }
    @Override
    protected void onDestroy() {
        // Unbinding sets every bound field to null, so they must not be used after this point.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
    private void initView(){
        titleView.setLeftButtonImg(R.drawable.tmall_btn_bar_back);
        titleView.setTitleText(getResources().getString(R.string.login));
    }

    @OnClick({R.id.login_bt, R.id.login_forget_bt, R.id.login_register_bt})
    public void gdClick(View view) {
        switch (view.getId()) {
            case R.id.login_bt:
                checkLogin();
                break;
            case R.id.login_forget_bt:
                openActivity(Forget_Code_Activity.class);
                break;
            case R.id.login_register_bt:
                openActivity(RegisterActivity.class);
                break;
            default:
                break;
        }
    }

    private String tel, pwd;

    private void checkLogin() {
        tel = accEt.getText().toString();
        pwd = pwdEt.getText().toString();
        // The account is checked first, so with both fields empty only the empty-account message
        // appears and no request is made.
        if (TextUtils.isEmpty(tel)) {

            showErrorDialog("账号不能为空");
        } else if (TextUtils.isEmpty(pwd)) {
            showErrorDialog("密码不能为空");
        } else {
            showProgressAlertDialog("正在登录...");
            // The network work runs on the IO scheduler and results arrive on the main thread, so
            // both callbacks can touch dialogs and views directly.
            Subscription loginS = WzlApiFactory.getWzlApi(false).Login(tel, pwd)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BeanLogin>() {
                        @Override
                        public void call(BeanLogin data) {
                            checkLoginResult(data);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            loginFail(throwable);
                        }
                    });
            addSubscription(loginS);
        }
    }

    /**
     * Every request error, whatever its cause, is reported as a connection timeout once the
     * progress dialog is dismissed.
     */
    final void loginFail(Throwable throwable) {
        closeProgressAlertDialog();
        LogUtils.e(throwable);
        showErrorDialog("网络连接超时，请重试");
    }

    final void checkLoginResult(BeanLogin data) {
        closeProgressAlertDialog();

        // A status succeed value of 1 marks success; any other value shows the server's error_desc
        // in a dialog.
        if (data.getStatus().getSucceed() == 1) {
            //登陆成功
            //保存账号密码信息到SP
            getMHelper().put("logininfo", data);
            SPUtils.put(this, "acc", tel);
            SPUtils.put(this, "pwd", pwd);
            ToastUtils.showShort("登陆成功");
            // Two events are posted, a LoginEvent flagged true and then the BeanLogin itself, so
            // subscribers to either type are notified.
            EventBus.getDefault().post(new LoginEvent(true));
            EventBus.getDefault().post(data);
            Context context = getApplicationContext();

            // Push registration uses the user's name as the account. Its callback only logs the
            // outcome, and finish below runs without waiting for it.
            XGPushManager.registerPush(context, data.getData().getUser().getName(),
                    new XGIOperateCallback() { @Override
                    public void onSuccess(Object data, int flag) {
                        LogUtils.e("注册成功，设备token为：" +
                                XGPushConfig.getToken(LoginActivity.this));
                    }
                        @Override
                        public void onFail(Object data, int errCode, String msg) {
                            LogUtils.e("注册失败，错误码：" +
                                    errCode + ",错误信息：" + msg);
                        }
                    });
            finish();
        } else {
            //登陆失败，弹出错误信息框
            showErrorDialog(data.getStatus().getError_desc());
        }
    }


    /**
     * Reads the credentials saved by an earlier successful login, defaulting each to an empty
     * string. Returns the login request with IO subscription and main-thread delivery already
     * applied, for the caller to subscribe to.
     */
    public static Observable<BeanLogin> login(Context context) {

        String tel = (String) SPUtils.get(context, "acc", "");
        String pwd = (String) SPUtils.get(context, "pwd", "");
        return  WzlApiFactory.getWzlApi(false).Login(tel, pwd).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }
}
