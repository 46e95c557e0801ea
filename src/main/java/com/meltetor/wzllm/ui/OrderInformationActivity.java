/*
 * Shows the order to be placed for the cart records passed in as the "rec_id" extra. On create it
 * fetches the order, fills in the consignee, the goods list and a locally computed total, and
 * takes the first shipping and payment entries as the defaults. The three onSendWayItem
 * subscribers take shipping, payment and address items from the EventBus and overwrite the shared
 * shipping_id, pay_id and address_id fields. Confirm sends these fields with the merchant message
 * to PayOrder, then branches on the returned pay_code into a WXPayUtil flow, a balance flow or
 * AlyPayUtil. Each branch ends in OrderActivity.
 */
package com.meltetor.wzllm.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.api.WzlApiFactory;
import com.meltetor.wzllm.bean.BeanBackPayOrder;
import com.meltetor.wzllm.bean.BeanBackShippingAddress;
import com.meltetor.wzllm.bean.BeanOrderInformation;
import com.meltetor.wzllm.bean.BeanPostCart;
import com.meltetor.wzllm.bean.BeanPostPayOrder;
import com.meltetor.wzllm.event.CarListEvent;
import com.meltetor.wzllm.pop.SendWayPop;
import com.meltetor.wzllm.ui.base.BaseFragmentActivity;
import com.meltetor.wzllm.util.AlyPayUtil;
import com.meltetor.wzllm.util.CommonRecyclerUtil;
import com.meltetor.wzllm.util.ToastUtils;
import com.meltetor.wzllm.util.WXPayUtil;
import com.meltetor.wzllm.widget.TitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.math.BigDecimal;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderInformationActivity extends BaseFragmentActivity {


    @Bind(R.id.order_information_tv)
    TitleView tv;
    @Bind(R.id.lt_sam_name)
    TextView ltSamName;
    @Bind(R.id.lt_sam_address)
    TextView ltSamAddress;
    @Bind(R.id.lt_sam_tel)
    TextView ltSamTel;
    @Bind(R.id.lt_sam_rl)
    RelativeLayout ltSamRl;
    @Bind(R.id.order_information_send_way_txt)
    TextView sendWayTxt;
    @Bind(R.id.order_information_send_way_ll)
    LinearLayout sendWayLl;
    @Bind(R.id.order_information_pay_way_txt)
    TextView payWayTxt;
    @Bind(R.id.order_information_pay_way_ll)
    LinearLayout payWayLl;
    @Bind(R.id.order_information_msg_to_merchant)
    EditText msgToMerchant;
    @Bind(R.id.order_information_all_price)
    TextView allPrice;
    @Bind(R.id.order_information_confirm)
    Button confirm;
    @Bind(R.id.order_information_rv)
    RecyclerView goodsRv;
    /**
     * Filled once by orderInformationCheck through addAll and drawn by the convert method set up
     * in initView.
     */
    RecyclerAdapter<BeanOrderInformation.DataBean.GoodsListBean> goodsAdapter;
    /**
     * Assigned as a side effect inside getOrder's request and reused by commitOrder, so both
     * requests carry the same cart records.
     */
    private String rec_id;

    private BeanOrderInformation beanOrderInformation;//订单信息

    /**
     * These defaults last only until a successful order response replaces them with the first list
     * entries; picker events can overwrite them again.
     */
    private String shipping_id = "5";//送货方式ID
    private String pay_id = "1";//支付方式ID
    /**
     * Stays null unless an address event arrives, and Gson leaves null fields out of the PayOrder
     * JSON by default.
     */
    private String address_id;//选中的收货地址ID，未选时用默认地址
    /**
     * Set to true only in the balance payment branch of commitOrder.
     */
    boolean isBanlance = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_information);
        mContext = this;
        // Binding must come before initView, which touches tv and goodsRv.
        ButterKnife.bind(this);
        // Registered before any picker can post, so the onSendWayItem subscribers receive the
        // choices.
        EventBus.getDefault().register(this);
        // The dialog shown here is closed by getOrder's completion or error handler.
        showProgressAlertDialog("正在获取订单信息");
        initView();
        getOrder();

    }

    /**
     * Left empty; this screen loads its data through getOrder.
     */
    @Override
    protected void getBaseWebData() {

    }

    private void initView() {
        tv.setTitleText("订单信息");
        tv.setLeftButtonImg(R.mipmap.tmall_btn_bar_back);

        CommonRecyclerUtil.setRecNoItemDecoration(this, goodsRv);
        // The adapter is kept in a field as well as set on the list, so orderInformationCheck can
        // add rows to it later.
        goodsRv.setAdapter(goodsAdapter = new RecyclerAdapter<BeanOrderInformation.DataBean.GoodsListBean>(this, new int[]{R.layout.lt_order_information_goods}) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, BeanOrderInformation.DataBean.GoodsListBean item) {
                // For each row, the thumbnail is loaded through Glide, center-cropped with a
                // cross-fade, into the rounded image view.
                RoundedImageView img = (RoundedImageView) helper.getItemView().findViewById(R.id.order_information_goods_img);
                Glide.with(OrderInformationActivity.this)
                        .load(item.getGoods_thumb())
                        .centerCrop()
                        .crossFade()
                        .into(img);
                helper.setText(R.id.order_information_goods_name, item.getGoods_name());
                helper.setText(R.id.order_information_goods_price, item.getFormated_goods_price());
                // The quantity gets a multiplication-sign prefix, so a goods_number of 3 shows as
                // "×3".
                helper.setText(R.id.order_information_goods_num, "×" + item.getGoods_number());
            }
        });


    }

    /**
     * 根据选择的商品获取详细的订单信息
     */
    private void getOrder() {
        // The request body is BeanPostCart serialized to JSON, holding rec_id and the session's
        // sid and uid; the call runs on the io scheduler, and its results are delivered on the
        // main thread.
        addSubscription(WzlApiFactory.getWzlApi(false)
                .OrderInformation(new Gson().toJson(new BeanPostCart(
                        rec_id = getIntent().getStringExtra("rec_id"),
                        new BeanPostCart.SessionBean(getSession().getSid(), getSession().getUid())
                )))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            // The onNext handler leaves the progress dialog open; the completion
                            // handler closes it.
                            orderInformationCheck(response);
                        },
                        throwable -> {
                            // Under RxJava's contract onCompleted is not called after onError, so
                            // the error path must close the dialog itself.
                            LogUtils.e(throwable);
                            closeProgressAlertDialog();
                            ToastUtils.showShort("网络连接超时，请重试");
                        },
                        () -> {
                            closeProgressAlertDialog();
                        }
                ));
    }

    final void orderInformationCheck(BeanOrderInformation beanOrderInformation) {
        // Stored before the status check, so the send-way and pay-way pickers receive this
        // response whatever its status.
        this.beanOrderInformation = beanOrderInformation;
        if (beanOrderInformation.getStatus().getSucceed() == 1) {//成功
            ltSamName.setText(beanOrderInformation.getData().getConsignee().getConsignee());
            // The four address parts are joined with no separator.
            ltSamAddress.setText(beanOrderInformation.getData().getConsignee().getCountry_name()
                    + beanOrderInformation.getData().getConsignee().getCity_name()
                    + beanOrderInformation.getData().getConsignee().getDistrict_name()
                    + beanOrderInformation.getData().getConsignee().getAddress_name());
            ltSamTel.setText(beanOrderInformation.getData().getConsignee().getMobile());

            // get(0) needs a non-empty list; the first shipping and payment entries become the
            // values sent if the user never picks.
            shipping_id = beanOrderInformation.getData().getShipping_list().get(0).getShipping_id();

            pay_id = beanOrderInformation.getData().getPayment_list().get(0).getPay_id();

            // addAll appends, and this runs once per screen because getOrder is called only from
            // onCreate.
            goodsAdapter.addAll(beanOrderInformation.getData().getGoods_list());

            // BigDecimal keeps the money sum exact. For example, items at 12.50 ×2 and 3.00 ×1
            // give 25.00 + 3.00 = 28.00, shown as "￥28.00". The total covers only goods price
            // times quantity.
            BigDecimal allGoodsPrice = BigDecimal.ZERO;
            for (BeanOrderInformation.DataBean.GoodsListBean goods : beanOrderInformation.getData().getGoods_list()) {
                allGoodsPrice = allGoodsPrice.add(new BigDecimal(goods.getGoods_price()).multiply(new BigDecimal(goods.getGoods_number())));
            }
            allPrice.setText("￥" + allGoodsPrice);
        } else {
            // On failure the server's error text is shown, and the list and total stay empty.
            showErrorDialog(beanOrderInformation.getStatus().getError_desc());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the subscribers from writing to views after destroy, and unbind
        // then nulls the bound fields.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.lt_sam_rl, R.id.order_information_send_way_ll, R.id.order_information_pay_way_ll, R.id.order_information_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lt_sam_rl:
                Bundle bundle = new Bundle();
                // Opens ShippinfManageActivity with isChoose set to true; an address item posted
                // on the EventBus reaches the BeanBackShippingAddress.DataBean subscriber below.
                bundle.putBoolean("isChoose", true);
                openActivity(ShippinfManageActivity.class, bundle);
                break;
            case R.id.order_information_send_way_ll://送货方式
                // Both picker rows pass the stored order response; the third argument is true for
                // the send-way row and false for the pay-way row.
                new SendWayPop(this, beanOrderInformation, true).showPopupWindow();
                break;
            case R.id.order_information_pay_way_ll://支付方式
                new SendWayPop(this, beanOrderInformation, false).showPopupWindow();
                break;
            case R.id.order_information_confirm:
                commitOrder();
                break;
        }
    }

    private void commitOrder() {
        showProgressAlertDialog("请稍等");
        // The body is built from the field values at the moment of the click, so any earlier
        // picker events are already applied.
        addSubscription(WzlApiFactory.getWzlApi(false)
                .PayOrder(new Gson().toJson(new BeanPostPayOrder(
                        pay_id,
                        msgToMerchant.getText().toString(),
                        rec_id,
                        new BeanPostPayOrder.SessionBean(getSession().getSid(), getSession().getUid()),
                        shipping_id,
                        address_id
                )))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        backPayOrder -> {
                            LogUtils.e(backPayOrder);
                            if (backPayOrder.getStatus().getSucceed() == 1) {
                                // The cart event is posted as soon as the order is accepted,
                                // before any payment result is known.
                                EventBus.getDefault().post(new CarListEvent(true));
                                // An exact "weixin" match goes to WXPayUtil and "balance" finishes
                                // at once; any other code falls through to AlyPayUtil.
                                if (backPayOrder.getData().getOrder_info().getPay_code().equals("weixin")) {
                                    // Success, error and cancel all end in gotoOrderActivity, so
                                    // the screen closes whatever the payment outcome; only the
                                    // toast differs.
                                    WXPayUtil.getInstance().doPay(backPayOrder.getData().getOrder_info().getWxpay_result(), new WXPayUtil.WXPayResultCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            ToastUtils.showLong("支付成功");
                                            gotoOrderActivity();
                                        }

                                        @Override
                                        public void onError(int error_code) {
                                            LogUtils.e("error_code:" + error_code);
                                            ToastUtils.showLong("支付失败");
                                            gotoOrderActivity();
                                        }

                                        @Override
                                        public void onCancel() {
                                            ToastUtils.showLong("支付取消");
                                            gotoOrderActivity();
                                        }
                                    });

                                } else if (backPayOrder.getData().getOrder_info().getPay_code().equals("balance")) {
                                    ToastUtils.showLong("支付成功");
                                    isBanlance = true;
                                    gotoOrderActivity();
                                }
                                //支付宝支付
                                else {
                                    // The order description is passed as both of the first two
                                    // arguments, and the order number and amount are turned into
                                    // strings by concatenating with "".
                                    AlyPayUtil.newInstance(this).pay(
                                            backPayOrder.getData().getOrder_info().getDesc(),
                                            backPayOrder.getData().getOrder_info().getDesc(),
                                            "" + backPayOrder.getData().getOrder_info().getOrder_sn(),
                                            "" + backPayOrder.getData().getOrder_info().getOrder_amount(),
                                            (result, msg) -> {
                                                // Whatever the result, the message returned by
                                                // AlyPayUtil is shown and the screen moves on to the
                                                // order list.
                                                ToastUtils.showLong(msg);
                                                gotoOrderActivity();
                                            });

                                }


                            } else {
                                // A failed status keeps the user on this screen; the dialog is
                                // closed by the completion handler.
                                showErrorDialog(backPayOrder.getStatus().getError_desc());
                            }
                        },
                        throwable -> {
                            // Same reason as in getOrder: after an error no completion follows, so
                            // the dialog is closed here.
                            LogUtils.e(throwable);
                            closeProgressAlertDialog();
                            ToastUtils.showShort("网络连接超时，请重试");
                        },
                        () -> {
                            closeProgressAlertDialog();
                        }
                ));
    }

    /**
     * Opens OrderActivity with type set to 1, then finish removes this screen so Back does not
     * return to a paid order.
     */
    private void gotoOrderActivity() {
        Bundle b = new Bundle();
        b.putInt("type", 1);
        openActivity(OrderActivity.class, b);
        finish();
    }

    /**
     * The three overloads share a name, and EventBus routes each posted object to the one whose
     * parameter type matches.
     */
    @Subscribe
    public void onSendWayItem(BeanOrderInformation.DataBean.ShippingListBean item) {
        sendWayTxt.setText(item.getShipping_name());
        // Overrides the default taken from the order response; commitOrder reads it at submit
        // time.
        shipping_id = item.getShipping_id();

    }

    @Subscribe
    public void onSendWayItem(BeanOrderInformation.DataBean.PaymentListBean item) {
        payWayTxt.setText(item.getPay_name());
        pay_id = item.getPay_id();

    }

    @Subscribe
    public void onSendWayItem(BeanBackShippingAddress.DataBean item) {
        ltSamName.setText(item.getConsignee());
        ltSamAddress.setText(item.getCountry_name()
                + item.getCity_name()
                + item.getDistrict_name()
                + item.getAddress());
        ltSamTel.setText(item.getMobile());
        // Once set, this id replaces null in the next PayOrder request.
        address_id = item.getId();

    }

}
