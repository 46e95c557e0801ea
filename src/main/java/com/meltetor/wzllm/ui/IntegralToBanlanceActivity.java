/*
 * A screen that works in one of two modes, chosen by the title passed in the "type" extra. In gift
 * mode the user's points go to another user; in the other mode points are converted, and only
 * multiples of 100 are accepted. `onCreate` binds the views, sets up the chosen mode, then
 * requests the available `pay_points` from the API and shows them. `onClick` sends either a `ptu`
 * request (gift) or a `ptm` request (conversion), and `title` picks the branch in both places.
 * Both requests carry the session uid/sid, the typed points and the rate shown in `pecentTxt`.
 */
package com.meltetor.wzllm.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.api.WzlApiFactory;
import com.meltetor.wzllm.bean.BeanSession;
import com.meltetor.wzllm.bean.BeanUserField;
import com.meltetor.wzllm.ui.base.BaseFragmentActivity;
import com.meltetor.wzllm.widget.TitleView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IntegralToBanlanceActivity extends BaseFragmentActivity {

    @Bind(R.id.msg_integral_to_banlance_tv)
    TitleView tv;
    @Bind(R.id.msg_integral_to_banlance_use_enable_txt)
    TextView useEnableTxt;
    @Bind(R.id.msg_integral_to_banlance_et)
    EditText et;
    @Bind(R.id.msg_integral_to_banlance_pecent)
    TextView pecentTxt;
    @Bind(R.id.msg_integral_to_banlance_bt)
    Button bt;
    @Bind(R.id.msg_integral_to_banlance_tips)
    TextView tips;
    @Bind(R.id.msg_integral_to_banlance_send_et)
    EditText sendEt;
    @Bind(R.id.msg_integral_to_banlance_send_et_ll)
    LinearLayout sendEtLl;

    /**
     * Set once in `getInitData` and read again on every click. The mode can therefore never change
     * while the screen is open.
     */
    String title;//标题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_msg_sub_integralto_banlance);
        // Must run before `getInitData`, which writes to the bound views.
        ButterKnife.bind(this);
        getInitData();
        getData();
    }

    private void getInitData() {
        // The launching intent has to supply a string under "type". Any value other than the exact
        // gift label below selects conversion mode.
        title = getIntent().getExtras().getString("type");//标题
        tv.setTitleText(title);
        tv.setLeftButtonImg(R.mipmap.tmall_btn_bar_back);
        // Gift mode sets the rate to 0.05, shows the recipient input row and relabels the field
        // hint and the button.
        if (title.equals("赠送好友")) {
            pecentTxt.setText("0.05");
            et.setHint("赠送积分");
            sendEtLl.setVisibility(View.VISIBLE);
            bt.setText("积分赠送");
            tips.setText(Html.fromHtml("<p style=\"text-align:left;width:100%;color:#333;font-size:14px;margin-top:" +
                    "300px;line-height:20px;\">\n" +
                    "                        提示：赠送需要扣除5%的的公司管理费.\n" +
                    "                    </p>"));
        } else {
            // Conversion mode changes only the rate and the tip text. The recipient row and the
            // button label keep their layout defaults.
            pecentTxt.setText("0.0765");
            tips.setText(Html.fromHtml("<p style=\"text-align:left;width:100%;color:#333;font-size:14px;margin-top:" +
                    "300px;line-height:20px;\">\n" +
                    "                        提示：转化的金额已经扣除10%的公司管理费.\n" +
                    "                    </p>"));
        }
    }

    private void getData() {
        // The body is a `BeanSession` serialized with Gson, naming the field "pay_points" plus the
        // session sid and uid. The call runs on the io scheduler and its callbacks run on the main
        // thread. An error is only printed, so the points label keeps its layout text.
        addSubscription(WzlApiFactory.getWzlApi(false).UserField(new Gson().toJson(new BeanSession
                ("pay_points", new BeanSession.SessionBean(getSession().getSid(), getSession().getUid()))))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(beanUserField -> {
                    dataOP(beanUserField);
                }, throwable -> {
                    throwable.printStackTrace();
                }, () -> {
                    closeProgressAlertDialog();
                }));
    }

    private void dataOP(BeanUserField b) {
        // Shows a fixed prefix followed by the returned `pay_points` value.
        useEnableTxt.setText("您可用积分：" + b.getData().getPay_points());
    }

    @OnClick({R.id.msg_integral_to_banlance_bt})
    public void onClick() {
        if (title.equals("赠送好友")) {
            showProgressAlertDialog("请稍后");
            // user input is JSON-encoded so quotes in it cannot break the request body
            addSubscription(WzlApiFactory.getWzlApi(false).ptu("{\"session\":{\"uid\":\"" +
                    getSession().getUid() + "\",\"sid\":\"" + getSession().getSid() +
                    "\"},\"points\":" + new Gson().toJson(et.getText().toString()) + ",\"username\":" +
                    new Gson().toJson(sendEt.getText().toString()) + ",\"rate\":\"" + pecentTxt.getText().toString() + "\"}")
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(beanBackWithDraw -> {
                        closeProgressAlertDialog();
                        // A `succeed` value of 1 means success. That dialog cannot be cancelled,
                        // so the screen closes only through its confirm button.
                        if (beanBackWithDraw.getStatus().getSucceed() == 1) {
                            showSuccessAlertDialog("操作成功").setConfirmClickListener(sweetAlertDialog -> {
                                sweetAlertDialog.dismiss();
                                finish();
                            }).setCancelable(false);
                        } else {
                            // On failure the server's `error_desc` is shown. In gift mode,
                            // confirming this dialog also closes the screen.
                            showSuccessAlertDialog(beanBackWithDraw.getStatus().getError_desc())
                                    .setConfirmClickListener(sweetAlertDialog -> {
                                        sweetAlertDialog.dismiss();
                                        finish();
                                    });
                        }
                    }, throwable -> {
                        throwable.printStackTrace();
                        closeProgressAlertDialog();
                        // Every error, whatever its cause, shows the same timeout message after
                        // the progress dialog is closed.
                        showErrorDialog("网络连接超时，请重试");
                    }, () -> {
                        closeProgressAlertDialog();
                    }));
        } else {
            // The field must hold digits; empty or non-numeric text is rejected like a remainder.
            // For example, 250 % 100 = 50 is rejected, while 300 % 100 = 0 is sent.
            if (!et.getText().toString().matches("\\d+") || (Float.parseFloat(et.getText().toString()) % 100) != 0) {//余数
                showErrorDialog("输入的积分数须要是100的整数倍！");
            } else {
                // Same body shape as the gift request, but without a username.
                addSubscription(WzlApiFactory.getWzlApi(false).ptm("{\"session\":{\"uid\":\"" +
                        getSession().getUid() + "\",\"sid\":\"" + getSession().getSid() +
                        "\"},\"points\":" + new Gson().toJson(et.getText().toString()) + ",\"rate\":\"" + pecentTxt.getText
                        ().toString() + "\"" +
                        "}").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                        .mainThread()).subscribe(beanBackWithDraw -> {
                    if (beanBackWithDraw.getStatus().getSucceed() == 1) {
                        showSuccessAlertDialog("操作成功").setConfirmClickListener(sweetAlertDialog -> {
                            sweetAlertDialog.dismiss();
                            finish();
                        }).setCancelable(false);
                    } else {
                        // In this branch, confirming the failure dialog only dismisses it. The
                        // screen stays open so the user can change the amount and try again.
                        showSuccessAlertDialog(beanBackWithDraw.getStatus().getError_desc())
                                .setConfirmClickListener(sweetAlertDialog -> {
                                    sweetAlertDialog.dismiss();
                                });
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    closeProgressAlertDialog();
                    showErrorDialog("网络连接超时，请重试");
                }, () -> {
                    closeProgressAlertDialog();
                }));
            }
        }
    }

}
