/*
 * Lets the user submit a return request for an order passed in by the calling screen. onCreate
 * binds the views and sets the title bar. It then reads the serializable "order" extra, lists that
 * order's goods and shows its order number. onClick requires a non-empty topic and content. It
 * sends them with the order id and session to the refund API on an io thread and handles the reply
 * on the main thread. Success shows a toast and closes the screen. Failure shows the server's
 * error text. RefundResult models a reply made only of a status with succeed, error code and
 * description.
 */
package com.meltetor.wzllm.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.api.WzlApiFactory;
import com.meltetor.wzllm.bean.BeanBackUrlOrderData;
import com.meltetor.wzllm.bean.BeanOnlyStatus;
import com.meltetor.wzllm.ui.base.BaseFragmentActivity;
import com.meltetor.wzllm.util.CommonRecyclerUtil;
import com.meltetor.wzllm.util.ToastUtils;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RefundActivity extends BaseFragmentActivity {


    @Bind(R.id.order_num_txt)
    TextView mOrderTxt;
    @Bind(R.id.title_text)
    TextView mTitleText;
    @Bind(R.id.button_left_img)
    ImageView mButtonLeftImg;
    @Bind(R.id.topic_et)
    EditText mTopicEt;
    @Bind(R.id.content_et)
    EditText mContentEt;
    @Bind(R.id.commit_bt)
    Button mCommitBt;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Set from the intent in getIntentData; onClick reads its order id when submitting.
     */
    BeanBackUrlOrderData.DataBean order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        ButterKnife.bind(this);
        initView();
        // Runs during onCreate, so order is set before the user can press submit.
        getIntentData();
    }

    private void initView() {
        mTitleText.setText("订单退货");
        mButtonLeftImg.setImageResource(R.mipmap.tmall_btn_bar_back);
    }

    private void getIntentData() {
        // The extras must hold a BeanBackUrlOrderData.DataBean under "order"; otherwise this cast
        // or the following calls fail.
        order = (BeanBackUrlOrderData.DataBean) getIntent().getExtras().getSerializable("order");
        CommonRecyclerUtil.setRecNoItemDecoration(this, mRecyclerView);
        // The adapter gets the order's goods list at creation, so the rows show at once without a
        // request.
        mRecyclerView.setAdapter(new RecyclerAdapter<BeanBackUrlOrderData.DataBean.GoodsListBean>(this, order.getGoods_list(), R.layout.lt_order_information_goods) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, BeanBackUrlOrderData.DataBean.GoodsListBean item) {
                RoundedImageView img = (RoundedImageView) helper.getItemView().findViewById(R.id.order_information_goods_img);
                // The image is loaded only when a small URL exists; otherwise the recycled view is
                // cleared of the previous item's image.
                if (item.getImg().getSmall() != null) {
                    Glide.with(RefundActivity.this).load(item.getImg().getSmall()).centerCrop().crossFade()
                            .into(img);
                } else {
                    Glide.clear(img);
                }
                helper.setText(R.id.order_information_goods_name, item.getName());
                helper.setText(R.id.order_information_goods_price, item.getFormated_shop_price());
                // The count is shown with a multiplication sign, so 2 becomes "×2".
                helper.setText(R.id.order_information_goods_num, "×" + item.getGoods_number());
            }
        });
        // Fills the label from the order number, so an order_sn of 123 shows as "订单号：123".
        mOrderTxt.setText(String.format("订单号：%s", order.getOrder_info().getOrder_sn()));
    }


    @OnClick(R.id.commit_bt)
    public void onClick() {
        // The topic is checked first, so with both fields empty only the topic prompt appears.
        // Only fully empty text is rejected; spaces pass.
        if (mTopicEt.getText().toString().isEmpty()) {
            ToastUtils.showLong("请输入主题");
        } else if (mContentEt.getText().toString().isEmpty()) {
            ToastUtils.showLong("请输入内容");
        } else {
            showProgressAlertDialog("请稍后...");
            // Builds JSON text with the session uid and sid, a fixed msg_type of 5 and the order
            // id. Title and feedback go through JSONObject.quote, which adds surrounding quotes
            // and escapes special characters, so a"b becomes "a\"b".
            WzlApiFactory.getWzlApi(false).refund("{\"session\":{\"uid\":\"" + getSession().getUid() + "\",\"sid\":\"" + getSession().getSid() + "\"},\"msg_type\":5,\"order_id\":\"" + order.getOrder_info().getOrder_id() + "\",\"msg_title\":" + JSONObject.quote(mTopicEt.getText().toString()) + ",\"feedback\":" + JSONObject.quote(mContentEt.getText().toString()) + "}").subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(
                    beanOnlyStatus -> {
                        // On success the dialog is closed by the completion callback after finish.
                        // On any other status the screen stays open, so the user can edit and
                        // submit again.
                        if (beanOnlyStatus.getStatus().getSucceed() == 1) {
                            ToastUtils.showLong("提交成功，请等待处理！");
                            finish();

                        } else
                            ToastUtils.showShort(beanOnlyStatus.getStatus().getError_desc());
                    },
                    throwable -> {
                        // On a network or parse error the dialog is closed and the user is told.
                        closeProgressAlertDialog();
                        ToastUtils.showShort("网络连接超时，请重试");
                    },
                    () -> {
                        closeProgressAlertDialog();
                    });
        }
    }


    /**
     * Models a reply made only of a status. StatusBean holds the succeed flag, an error code and
     * its text description, each with a getter and setter.
     */
    public static class RefundResult {


        private StatusBean status;

        public StatusBean getStatus() {
            return status;
        }

        public void setStatus(StatusBean status) {
            this.status = status;
        }

        public static class StatusBean {

            private int succeed;
            private int error_code;
            private String error_desc;

            public int getSucceed() {
                return succeed;
            }

            public void setSucceed(int succeed) {
                this.succeed = succeed;
            }

            public int getError_code() {
                return error_code;
            }

            public void setError_code(int error_code) {
                this.error_code = error_code;
            }

            public String getError_desc() {
                return error_desc;
            }

            public void setError_desc(String error_desc) {
                this.error_desc = error_desc;
            }
        }
    }
}
