/*
 * Shows one order's consignee name, address and phone, its payment and shipping methods, and its
 * goods list. onCreate inflates the layout, binds the views, and builds the empty list adapter in
 * initView. Only then does it request the order, so uiSet always has an adapter to fill. The
 * request runs on the io scheduler and its result returns on the main thread. A success status
 * fills the views, and any other status closes the screen. Tapping a goods row opens the goods
 * detail screen for that item.
 */
package com.meltetor.wzllm.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.api.WzlApiFactory;
import com.meltetor.wzllm.bean.BeanOrderDetailInfo;
import com.meltetor.wzllm.bean.BeanStoreGoods;
import com.meltetor.wzllm.ui.base.BaseFragmentActivity;
import com.meltetor.wzllm.util.CommonRecyclerUtil;
import com.meltetor.wzllm.widget.TitleView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderInformationDetail extends BaseFragmentActivity {
    /**
     * Created in initView and filled by uiSet; the call order in onCreate guarantees it exists
     * before any result arrives.
     */
    private RecyclerAdapter<BeanOrderDetailInfo.DataBean.GoodsListBean> adapter;
    @Bind(R.id.order_information_tv)
    TitleView tv;
    @Bind(R.id.order_information_rv)
    RecyclerView orderInformationRv;
    @Bind(R.id.lt_sam_name)
    TextView samName;
    @Bind(R.id.lt_sam_address)
    TextView samAddress;
    @Bind(R.id.lt_sam_tel)
    TextView samTel;
    @Bind(R.id.order_information_send_way_txt)
    TextView sendWayTxt;
    @Bind(R.id.order_information_pay_way_txt)
    TextView payWayTxt;
    @Bind(R.id.order_information_msg_to_merchant)
    EditText msgToMerchant;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_information_detail);
        // Must follow setContentView, because the bound views are looked up in the layout inflated
        // there.
        ButterKnife.bind(this);
        initView();
        // Runs after initView because the result handler adds rows to the adapter made there.
        getOrderInfo();
    }


    private void getOrderInfo() {
        // The dialog stays open until the completion callback, the error callback or a failed
        // status closes it.
        showProgressAlertDialog("正在获取");
        // The body is JSON text built by concatenation from the session's uid and sid and the "id"
        // extra passed to this screen, so the extras bundle must be present.
        WzlApiFactory.getWzlApi(false).orderDeatilInfo("{\"session\":{\"uid\":\"" + getSession().getUid() + "\",\"sid\":\"" + getSession().getSid() + "\"},\"order_id\":\"" + getIntent().getExtras().get("id") + "\"}")
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        beanOrderDetailInfo -> {
                            LogUtils.e(beanOrderDetailInfo.getStatus().getSucceed());
                            // A succeed value of 1 is success. Then the completion callback closes
                            // the dialog. Any other value closes it here and leaves the screen.
                            if (beanOrderDetailInfo.getStatus().getSucceed() == 1)
                                uiSet(beanOrderDetailInfo);
                            else {
                                closeProgressAlertDialog();
                                finish();
                            }

                        },
                        throwable -> {
                            // After an error the screen stays open with its views empty, and the
                            // user sees a timeout message.
                            closeProgressAlertDialog();
                            showErrorDialog("网络连接超时，请重试");
                        },
                        () -> {
                            closeProgressAlertDialog();
                        }
                );
    }

    /**
     * Runs on the main thread and expects data, consignee and order_info all to be non-null in the
     * reply.
     */
    private void uiSet(BeanOrderDetailInfo beanOrderDetailInfo) {

        samName.setText(beanOrderDetailInfo.getData().getConsignee().getConsignee());
        samAddress.setText(beanOrderDetailInfo.getData().getConsignee().getAddress());
        samTel.setText(beanOrderDetailInfo.getData().getConsignee().getMobile());
        // A zero price "￥0.00" is removed from the names; other text, such as "快递￥10.00", is kept.
        payWayTxt.setText(beanOrderDetailInfo.getData().getOrder_info().getPay_name().replace("￥0.00", ""));
        sendWayTxt.setText(beanOrderDetailInfo.getData().getOrder_info().getShipping_name().replace("￥0.00", ""));
        // Appends the order's goods to the adapter, which shows them as rows in the list.
        adapter.addAll(beanOrderDetailInfo.getData().getGoods_list());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also covers leaving the screen while loading.
        closeProgressAlertDialog();
    }

    private void initView() {
        tv.setLeftButtonImg(R.mipmap.tmall_btn_bar_back);
        tv.setTitleText("订单信息");
        CommonRecyclerUtil.setRecNoItemDecoration(OrderInformationDetail.this, orderInformationRv);
        // Built without data; rows arrive later through uiSet.
        orderInformationRv.setAdapter(adapter = new RecyclerAdapter<BeanOrderDetailInfo.DataBean.GoodsListBean>(OrderInformationDetail.this, R.layout.lt_order_information_goods) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, BeanOrderDetailInfo.DataBean.GoodsListBean item) {
                RoundedImageView img = (RoundedImageView) helper.getItemView().findViewById(R.id.order_information_goods_img);
                // Glide.with(this activity) ties the load to the activity's lifecycle; the
                // thumbnail is center-cropped and faded in.
                Glide.with(OrderInformationDetail.this).load(item.getImg().getThumb()).centerCrop().crossFade()
                        .into(img);
                helper.setText(R.id.order_information_goods_name, item.getName());
                helper.setText(R.id.order_information_goods_price, item.getFormated_shop_price());
                // The count is prefixed with a multiplication sign, so 3 shows as "×3".
                helper.setText(R.id.order_information_goods_num, "×" + item.getGoods_number());
                // The listener is set again each time a row is bound, so a recycled view opens the
                // item it currently shows.
                helper.getItemView().setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    // Only the goods id is sent, wrapped in a BeanStoreGoods.DataBean under the
                    // key "goods".
                    bundle.putSerializable("goods", new BeanStoreGoods.DataBean(item.getGoods_id()));
                    openActivity(GoodsDetailActivity.class, bundle);
                });
            }
        });
    }
}
