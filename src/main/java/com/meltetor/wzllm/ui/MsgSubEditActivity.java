/*
 * Lets the user edit one profile field or their password. onCreate reads a serialized
 * UpdateMsgEdit extra for the type code, title and current value, then initEdit sets up the input
 * box and picks the server field name. click checks the input and, when a session exists, sends
 * the update as JSON on an IO thread, then handles the reply on the main thread with dialogs. A
 * successful non-password edit also posts a MsgEvent on the default EventBus before the activity
 * finishes.
 */
package com.meltetor.wzllm.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.api.WzlApiFactory;
import com.meltetor.wzllm.bean.BeanLogin;
import com.meltetor.wzllm.bean.BeanPostUpdateUserMsg;
import com.meltetor.wzllm.bean.BeanUpdateUserMsgBack;
import com.meltetor.wzllm.data.UpdateMsgEdit;
import com.meltetor.wzllm.event.MsgEvent;
import com.meltetor.wzllm.ui.base.BaseFragmentActivity;
import com.meltetor.wzllm.util.ToastUtils;
import com.meltetor.wzllm.widget.TitleView;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MsgSubEditActivity extends BaseFragmentActivity {
    @Bind(R.id.msg_s_e_tv)
    TitleView tv;
    @Bind(R.id.msg_s_e_et)
    EditText et;
    @Bind(R.id.msg_s_e_bt)
    Button bt;
    @Bind(R.id.msg_s_e_vs)
    LinearLayout vs;
    @Bind(R.id.msg_s_e_recomment_txt)
    TextView txtRe;
    @Bind(R.id.msg_s_e_et_1)
    EditText msgSEEt1;
    @Bind(R.id.msg_s_e_et_2)
    EditText msgSEEt2;


    /**
     * type and txt are filled by getInitData and field by initEdit, all during onCreate. click
     * reads type and field later.
     */
    private int type;
    private String txt;
    private String field;

    /**
     * These codes must match the type values carried in UpdateMsgEdit. initEdit switches on them,
     * and click tests PWD.
     */
    private final int TEL = 1;
    private final int EMAIL = 2;
    private final int IDCARD = 3;
    private final int RECOMMENTER = 4;
    private final int COLLEGE = 5;
    private final int MAJOR = 6;
    private final int SKILL = 7;
    private final int PWD = 8;
    private final int NAME = 9;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_msg_sub_edit);
        ButterKnife.bind(this);
        getInitData();
        // Order matters: initEdit needs the type and txt that getInitData sets, and both methods
        // touch views that ButterKnife.bind has just assigned.
        initEdit(type);
    }

    private void getInitData() {
        // The extra must be stored under the key "type" as a Serializable UpdateMsgEdit, and its
        // type is expected to be one of the codes above.
        UpdateMsgEdit updateMsgEdit = (UpdateMsgEdit) getIntent().getExtras().getSerializable("type");
        type=updateMsgEdit.getType();
        tv.setTitleText(updateMsgEdit.getTitle());
        tv.setLeftButtonImg(R.mipmap.tmall_btn_bar_back);
        txt=updateMsgEdit.getContent();
    }
    @OnClick(R.id.msg_s_e_bt)
    public void click() {
        // Only the main box is checked for content; in the password case the new password must
        // match its confirmation.
        if(et.getText().toString().isEmpty()){
            ToastUtils.showShort("请输入内容");
        }else if(type == PWD && !msgSEEt1.getText().toString().equals(msgSEEt2.getText().toString())){
            showErrorDialog("两次输入的密码不一致，请重新输入");
        }else{
            // With no session the method returns silently, showing no dialog and sending no
            // request.
            BeanLogin.DataBean.SessionBean session = getSession();
            if (session != null) {
                showProgressAlertDialog("修改中");
                // The password request sends et's text and msgSEEt1's text, using the constructor
                // that places the values ahead of the session.
                if (type == PWD) {
                    // The request body is a single JSON string that Gson produces from the whole
                    // BeanPostUpdateUserMsg.
                    WzlApiFactory.getWzlApi(false)
                            .UpdateUserMsg(new Gson().toJson(
                                    new BeanPostUpdateUserMsg(
                                            field,
                                            et.getText().toString(),
                                            msgSEEt1.getText().toString(),
                                            new BeanPostUpdateUserMsg.SessionBean(
                                                    session.getSid(), session.getUid())
                                    )))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(beanUpdateUserMsgBack -> {
                                        // This runs on the main thread because of observeOn, so it
                                        // can show dialogs. The progress dialog is closed first in
                                        // every outcome.
                                        closeProgressAlertDialog();
                                        // A succeed value of 0 counts as failure and shows the
                                        // server's error_desc. Any other value counts as success.
                                        if (beanUpdateUserMsgBack.getStatus().getSucceed() == 0) {
                                            showErrorDialog(beanUpdateUserMsgBack.getStatus().getError_desc());
                                        } else {
                                            // For a password change the activity finishes only
                                            // when the success dialog's confirm button is pressed,
                                            // and no MsgEvent is posted.
                                            showSuccessAlertDialog("修改成功")
                                                    .setConfirmClickListener(dialog -> {
                                                        finish();
                                                    });

                                        }
                                    },
                                    throwable -> {
                                        // Any error the request emits ends here. It is logged and
                                        // shown with one fixed message, whatever its cause.
                                        LogUtils.e(throwable);
                                        closeProgressAlertDialog();
                                        showErrorDialog("网络连接超时，请重试");
                                    })
                            ;
                } else {
                    // Non-password fields use the constructor that puts the session before the
                    // value, and they send only et's text.
                    WzlApiFactory.getWzlApi(false)
                            .UpdateUserMsg(new Gson().toJson(
                                    new BeanPostUpdateUserMsg(
                                            field,
                                            new BeanPostUpdateUserMsg.SessionBean(
                                                    session.getSid(), session.getUid()),
                                            et.getText().toString()
                                    )))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(beanUpdateUserMsgBack -> {
                                        closeProgressAlertDialog();
                                        if (beanUpdateUserMsgBack.getStatus().getSucceed() == 0) {
                                            showErrorDialog(beanUpdateUserMsgBack.getStatus().getError_desc());
                                        } else {
                                            // Here finish runs on dismiss, so any way of closing
                                            // the success dialog ends the activity. The cancel
                                            // button is hidden.
                                            showSuccessAlertDialog("修改成功").showCancelButton(false).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialog) {
                                                    finish();
                                                }
                                            });
                                            // The event carries the new text and the type code, so
                                            // subscribers receive both the changed field and its
                                            // value. It is posted right after the dialog is shown,
                                            // before the activity finishes.
                                            MsgEvent msgEvent = new MsgEvent(et.getText().toString(), type);

                                            EventBus.getDefault().post(msgEvent);
                                        }
                                    },
                                    throwable -> {
                                        LogUtils.e(throwable);
                                        closeProgressAlertDialog();
                                        showErrorDialog("网络连接超时，请重试");
                                    })
                            ;
                }
            }
        }


    }

    /**
     * Every case fills et with txt and moves the cursor to its end with
     * setSelection(txt.length()), so an empty txt puts the cursor at 0. A state that matches no
     * case changes nothing and leaves field null.
     */
    public void initEdit(int state) {
        switch (state) {
            case TEL:
                et.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                et.setHint("请输入您的手机号码");
                et.setText(txt);
                et.setSelection(txt.length());
                // field is the key the server receives for this value, and click places it in the
                // request it builds.
                field = "mobile_phone";
                break;
            case EMAIL:
                et.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                et.setHint("请输入您的邮箱地址");
                et.setText(txt);
                et.setSelection(txt.length());
                field = "email";
                break;
            case IDCARD:
                et.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                et.setHint("请输入您的身份证号码");
                et.setText(txt);
                et.setSelection(txt.length());
                field = "userid";
                break;
            case RECOMMENTER:
                et.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                et.setHint("请输入您的推荐人");
                et.setText(txt);
                et.setSelection(txt.length());
                // Only the recommender case reveals txtRe.
                txtRe.setVisibility(View.VISIBLE);
                field = "reference";
                break;
            case COLLEGE:
                et.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                et.setHint("请输入毕业学校");
                et.setText(txt);
                et.setSelection(txt.length());
                field = "dx";
                break;
            case MAJOR:
                // Major and skill keep the box's existing input type.
                et.setHint("请输入您的专业");
                et.setText(txt);
                et.setSelection(txt.length());
                field = "zy";
                break;
            case SKILL:
                et.setHint("请输入您的技能");
                et.setText(txt);
                et.setSelection(txt.length());
                field = "jn";
                break;
            case PWD:
                et.setHint("原始密码");
                et.setText(txt);
                et.setSelection(txt.length());
                // vs becomes visible only for the password case, where click also reads msgSEEt1
                // and msgSEEt2.
                vs.setVisibility(View.VISIBLE);
                field = "password";
                break;
            case NAME:
                et.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                et.setHint("请输入您的真实姓名");
                et.setText(txt);
                et.setSelection(txt.length());
                field = "nice_name";
                break;

        }

    }

}
