/*
 * Shows a payment QR code and polls the server for the order until it can be settled, then follows
 * the matching payment path and opens the order screen. onViewCreated loads the image, starts a
 * countdown that pops the fragment at zero, and sends the first checkOrder request. Each reply
 * goes to orderInformationCheck, which either polls again or calls commitOrder. commitOrder may
 * poll again after a delay, or pay by WeChat, balance or Alipay. The latest reply is shared
 * through beanOrderInformation.
 */
package com.meltetor.wzllm.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.api.WzlApiFactory;
import com.meltetor.wzllm.bean.BeanPayCode;
import com.meltetor.wzllm.bean.BeanPayCodeBuild;
import com.meltetor.wzllm.event.CarListEvent;
import com.meltetor.wzllm.ui.OrderActivity;
import com.meltetor.wzllm.ui.base.BaseFragment;
import com.meltetor.wzllm.util.AlyPayUtil;
import com.meltetor.wzllm.util.RxCountDown;
import com.meltetor.wzllm.util.ToastUtils;
import com.meltetor.wzllm.util.WXPayUtil;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayCodeResultFragment extends BaseFragment {
    @Bind(R.id.fragment_pr_img)
    ImageView fragmentPrImg;
    @Bind(R.id.fragment_pr_bt)
    Button fragmentPrBt;


    /**
     * Cached root view, returned by onCreateView on later calls.
     */
    private View v;
    /**
     * Latest status reply, set by orderInformationCheck and read by commitOrder, including from
     * its delayed callback.
     */
    private BeanPayCode beanOrderInformation;
    private BeanPayCodeBuild beanPayCodeBuild;

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * The build result goes under "pr", the key that onViewCreated reads it back from.
     */
    public static PayCodeResultFragment newInstance(BeanPayCodeBuild beanPayCodeBuild) {
        PayCodeResultFragment f = new PayCodeResultFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("pr", beanPayCodeBuild);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (v != null) {
            return v;
        } else {
            v = LayoutInflater.from(mContext).inflate(R.layout.fragment_pay_code_result, container, false);
            return v;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Binds the cached view, which is the same object onCreateView returned as the view
        // parameter.
        ButterKnife.bind(this, v);
        beanPayCodeBuild = (BeanPayCodeBuild) getArguments().getSerializable("pr");

        Glide.with(this)
                .load(beanPayCodeBuild.getData().getQrcode())
                .into(fragmentPrImg);


        // Each tick writes the count into the button label, and at 0 the back stack is popped,
        // closing this screen. Polling starts right after and runs alongside the countdown.
        addSubscription(RxCountDown.countdown(120)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> {
                    fragmentPrBt.setText("（" + i + "）系统正在检测商家扫描");
                    if (i == 0) {
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                }, throwable -> {
                    LogUtils.e(throwable);
                }));
        checkOrder();
    }

    /**
     * Sends the session uid and sid and the order id as one JSON string, and each reply goes to
     * orderInformationCheck. On error it logs and shows a timeout toast, and the progress dialog
     * is closed only on completion.
     */
    private void checkOrder() {
        addSubscription(WzlApiFactory.getWzlApi(false)
                .payCodeMsg("{\"session\":{\"uid\":\"" + getSession().getUid() + "\",\"sid\":\"" + getSession().getSid()
                        + "\"},\"order_id\":\"" + beanPayCodeBuild.getData().getOrder_id() + "\"}")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(beanPayCode -> {
                            orderInformationCheck(beanPayCode);
                        },
                        throwable -> {
                            LogUtils.e(throwable);
                            ToastUtils.showShort("网络连接超时，请重试");
                        },
                        () -> {
                            closeProgressAlertDialog();
                        }));
    }

    /**
     * With succeed equal to 1, an empty goods list sends another request at once, so polling
     * repeats until goods appear, and a non-empty list moves on to commitOrder. Any other status
     * shows the server's error text.
     */
    final void orderInformationCheck(BeanPayCode beanOrderInformation) {
        this.beanOrderInformation = beanOrderInformation;
        if (beanOrderInformation.getStatus().getSucceed() == 1) {
            if (beanOrderInformation.getData().getGoods_list().size() == 0) {
                checkOrder();
            } else {
                commitOrder();
            }
        } else {
            showErrorDialog(beanOrderInformation.getStatus().getError_desc());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Chooses by pay_code and pay_id. An empty pay_code waits 2 seconds, then treats pay_id 0 as
     * paid and polls again otherwise. A non-empty pay_code with pay_id other than -1 first posts a
     * car-list refresh event and then dispatches by method. With pay_id -1 nothing further
     * happens.
     */
    private void commitOrder() {
        LogUtils.e(beanOrderInformation);

        if (beanOrderInformation.getStatus().getSucceed() == 1) {
            if (beanOrderInformation.getData().getOrder_info().getPay_code().isEmpty()) {
                addSubscription(Observable.timer(2, TimeUnit.SECONDS)
                        .subscribe(aLong -> {
                            if (beanOrderInformation.getData().getOrder_info().getPay_id() == 0) {
                                ToastUtils.showLong("支付成功");
                                gotoOrderActivity(1);
                            } else {
                                checkOrder();
                            }
                        }));
            } else {
                LogUtils.e("getPay_id" + beanOrderInformation.getData().getOrder_info().getPay_id());
                if (beanOrderInformation.getData().getOrder_info().getPay_id() != -1) {
                    //刷新
                    EventBus.getDefault().post(new CarListEvent(true));

                    // WeChat success opens the order screen with type 1, while failure and cancel
                    // show a toast and pass type 0.
                    if (beanOrderInformation.getData().getOrder_info().getPay_code().equals("weixin")) {
                        WXPayUtil.getInstance().doPay(beanOrderInformation.getData().getOrder_info().getWxpay_result(), new WXPayUtil.WXPayResultCallBack() {
                            @Override
                            public void onSuccess() {
                                ToastUtils.showLong("支付成功");
                                gotoOrderActivity(1);
                            }

                            @Override
                            public void onError(int error_code) {
                                LogUtils.e("error_code:" + error_code);
                                ToastUtils.showLong("支付失败");
                                gotoOrderActivity(0);
                            }

                            @Override
                            public void onCancel() {
                                ToastUtils.showLong("支付取消");
                                gotoOrderActivity(0);
                            }
                        });
                    } else if (beanOrderInformation.getData().getOrder_info().getPay_code().equals("balance")) {
                        // Balance is reported as paid at once, with no further call.
                        ToastUtils.showLong("支付成功");
                        gotoOrderActivity(1);
                    } else if (beanOrderInformation.getData().getOrder_info().getPay_code().equals("alipay")) {
                        // desc is passed twice, and order_sn and order_amount are turned into
                        // strings. Whatever the result, its message is shown and type 1 is passed.
                        AlyPayUtil.newInstance(getActivity()).pay(beanOrderInformation.getData().getOrder_info().getDesc(), beanOrderInformation.getData().getOrder_info().getDesc(), "" + beanOrderInformation.getData().getOrder_info().getOrder_sn(), "" + beanOrderInformation.getData().getOrder_info().getOrder_amount(), new AlyPayUtil.OnPayResultListener() {
                            @Override
                            public void onResult(int result, String msg) {
                                ToastUtils.showLong(msg);
                                gotoOrderActivity(1);
                            }
                        });
                    } else {
                        // Any other non-empty pay code goes straight to the order screen as type
                        // 1.
                        gotoOrderActivity(1);
                    }
                }
            }

        } else {
            showErrorDialog(beanOrderInformation.getStatus().getError_desc());
        }
    }


    /**
     * type is 1 after success or any Alipay result, and 0 after WeChat failure or cancel. The host
     * activity is finished after OrderActivity is started.
     */
    private void gotoOrderActivity(int type) {
        Bundle b = new Bundle();
        b.putInt("type", type);
        openActivity(OrderActivity.class, b);
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
