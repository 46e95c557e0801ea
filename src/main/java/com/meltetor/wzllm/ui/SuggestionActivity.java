/*
 * Collects a feedback topic, a body and a category code, and submits them to the server. The radio
 * group's listener keeps msg_type up to date, and the commit click reads it. The click checks the
 * two text fields, serializes them with the session ids to JSON and posts them through the API on
 * an io thread, handling the reply on the main thread. A progress dialog opens before the request
 * and closes on error or on completion; a successful reply shows a dialog whose confirm closes the
 * activity.
 */
package com.meltetor.wzllm.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.api.WzlApiFactory;
import com.meltetor.wzllm.bean.BeanPostSuggestion;
import com.meltetor.wzllm.bean.BeanUpdateUserMsgBack;
import com.meltetor.wzllm.ui.base.BaseFragmentActivity;
import com.meltetor.wzllm.util.ToastUtils;
import com.meltetor.wzllm.widget.TitleView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SuggestionActivity extends BaseFragmentActivity {

    @Bind(R.id.suggestion_tv)
    TitleView tv;
    @Bind(R.id.suggestion_rg)
    RadioGroup rg;
    @Bind(R.id.suggetion_topic)
    EditText topicEt;
    @Bind(R.id.suggetion_content)
    EditText contentEt;
    @Bind(R.id.suggetion_commit)
    Button commitBt;
    /**
     * Starts as "0", the code the suggestion_rb_msg button sets, and keeps that value until
     * another button is checked.
     */
    private String msg_type = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);
        // bind must come after setContentView because the ids are looked up in the inflated
        // content; initView then uses the bound tv and rg.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv.setLeftButtonImg(R.mipmap.tmall_btn_bar_back);
        tv.setTitleText("意见反馈");
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio button id to a code from "0" to "4"; an id not listed leaves
                // msg_type unchanged.
                switch (checkedId) {
                    case R.id.suggestion_rb_msg:
                        msg_type = "0";
                        break;
                    case R.id.suggestion_rb_complaint:
                        msg_type = "1";
                        break;
                    case R.id.suggestion_rb_inquiry:
                        msg_type = "2";
                        break;
                    case R.id.suggestion_rb_customer_service:
                        msg_type = "3";
                        break;
                    case R.id.suggestion_rb_want_to_buy:
                        msg_type = "4";
                        break;
                }
            }
        });
    }

    /**
     * The checks run in order: empty topic, empty content, content over 100 chars, missing
     * session. The first one that fails stops the submission; for example, 101 characters of
     * content shows a toast and sends nothing, and a null session sends nothing without any
     * message.
     */
    @OnClick(R.id.suggetion_commit)
    public void onClick() {
        String msg_title = topicEt.getText().toString();
        if (TextUtils.isEmpty(msg_title)) {
            ToastUtils.showShort("请输入主题");
        } else {

            String feedback = contentEt.getText().toString();
            if (TextUtils.isEmpty(feedback)) {
                ToastUtils.showShort("请输入内容");
            } else {
                // length counts chars, so exactly 100 passes and 101 is rejected.
                if (feedback.length() > 100) {
                    ToastUtils.showShort("内容文本不能大于100");
                } else if (getSession() != null) {
                    showProgressAlertDialog("正在操作");
                    // The body is the Gson JSON of a BeanPostSuggestion holding content, title,
                    // type and a SessionBean of sid and uid. subscribeOn keeps the network call
                    // off the UI thread, and observeOn brings the callbacks back to it so they can
                    // show dialogs.
                    WzlApiFactory.getWzlApi(false)
                            .suggestion(new Gson().toJson(new BeanPostSuggestion(feedback, msg_title, msg_type,
                                    new BeanPostSuggestion.SessionBean(getSession().getSid(), getSession().getUid()))))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<BeanUpdateUserMsgBack>() {
                                           @Override
                                           public void call(BeanUpdateUserMsgBack beanUpdateUserMsgBack) {
                                               // A succeed value of 1 counts as success; any other
                                               // value shows the server's error_desc instead. The
                                               // progress dialog is closed by the completion
                                               // action, not here.
                                               if (beanUpdateUserMsgBack.getStatus().getSucceed() == 1) {
                                                   showSuccessAlertDialog("操作成功").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                       @Override
                                                       public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                           sweetAlertDialog.dismiss();
                                                           // finish runs only after the confirm tap, so the
                                                           // user sees the success dialog before the screen
                                                           // closes.
                                                           finish();
                                                       }
                                                   });
                                               } else {
                                                   showErrorDialog(beanUpdateUserMsgBack.getStatus().getError_desc());
                                               }
                                           }
                                       },
                                    new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            LogUtils.e(throwable);
                                            // An Rx error ends the stream without calling the
                                            // completion action, so the progress dialog has to be
                                            // closed here as well.
                                            closeProgressAlertDialog();
                                            showErrorDialog("网络连接超时，请重试");
                                        }
                                    },
                                    new Action0() {
                                        @Override
                                        public void call() {
                                            // Runs after a reply of either kind has been handled,
                                            // closing the progress dialog opened before the
                                            // request.
                                            closeProgressAlertDialog();
                                        }
                                    });
                }
            }
        }
    }
}
