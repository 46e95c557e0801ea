/*
 * Lets the user rate a purchased goods item with one to five stars and a written comment, then
 * posts the review. onCreate reads the goods object from the intent, then fills the header and
 * goods summary from it and wires the star RadioGroup to the star field. Tapping commit checks the
 * text, shows a progress dialog, builds a JSON string with the session, goods id, star and
 * feedback, and sends it off the main thread. Every outcome closes the dialog and reports by
 * toast; the screen stays open after success.
 */
package com.meltetor.wzllm.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.api.WzlApiFactory;
import com.meltetor.wzllm.bean.BeanBackUrlOrderData;
import com.meltetor.wzllm.ui.base.BaseFragmentActivity;
import com.meltetor.wzllm.util.ToastUtils;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 商品评论
 */

public class CommitGoodsSuggestionActivity extends BaseFragmentActivity {


    @Bind(R.id.title_text)
    TextView mTitleText;
    @Bind(R.id.button_left_img)
    ImageView mButtonLeftImg;
    @Bind(R.id.order_information_goods_img)
    RoundedImageView mGoodsImg;
    @Bind(R.id.order_information_goods_price)
    TextView mGoodsPrice;
    @Bind(R.id.order_information_goods_num)
    TextView mGoodsNum;
    @Bind(R.id.order_information_goods_name)
    TextView mGoodsName;
    @Bind(R.id.rg)
    RadioGroup mRg;
    @Bind(R.id.content_et)
    EditText mContentEt;
    @Bind(R.id.commit_bt)
    Button mCommitBt;

    private int star = 1;//星级 最低1星

    private BeanBackUrlOrderData.DataBean.GoodsListBean goods;//商品

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_goods_suggestion);
        ButterKnife.bind(this);

        // getInitData must run first because initView reads goods immediately and would throw on a
        // null field.
        getInitData();
        initView();


    }

    private void getInitData() {


        // Requires a Serializable "goods" extra of this exact type; a missing extra leaves goods
        // null and a different type throws ClassCastException.
        goods = (BeanBackUrlOrderData.DataBean.GoodsListBean) getIntent().getExtras().getSerializable("goods");

    }

    private void initView() {

        mTitleText.setText("评价订单");
        mButtonLeftImg.setImageResource(R.mipmap.tmall_btn_bar_back);

        mGoodsNum.setText("×" + goods.getGoods_number());
        mGoodsName.setText(goods.getName());
        mGoodsPrice.setText(goods.getFormated_shop_price());
        Glide.with(this).load(goods.getImg().getSmall()).into(mGoodsImg);

        // Maps each star button id to its rank, e.g. checking star_4 sets star to 4; any other id
        // leaves star unchanged, so with nothing checked the review is sent as 1 star.
        mRg.setOnCheckedChangeListener((group, checkedId) -> {


            switch (checkedId) {
                case R.id.star_1:
                    star = 1;
                    break;
                case R.id.star_2:
                    star = 2;
                    break;
                case R.id.star_3:
                    star = 3;
                    break;
                case R.id.star_4:
                    star = 4;
                    break;
                case R.id.star_5:
                    star = 5;
                    break;

            }


        });

    }


    @OnClick(R.id.commit_bt)
    public void onClick() {

        // Only an empty field is rejected; text made of spaces still passes and is sent.
        if (mContentEt.getText().toString().isEmpty()) {
            ToastUtils.showShort("请输入评介内容");
        } else {

            showProgressAlertDialog("正在提交");

            // JSONObject.quote wraps the feedback in quotes and escapes characters such as " and
            // newlines, so user text cannot break the JSON; with star 4 the body contains
            // "comment_rank":"4" as a string.
            String data = "{\"session\":{\"uid\":\"" + getSession().getUid() + "\"," + "\"sid\":\"" + getSession().getSid() + "\"}," +
                    "\"msg_type\":0," +
                    "\"id\":\"" + goods.getGoods_id() + "\"," +
                    "\"comment_rank\":\"" + star + "\"," +
                    "\"feedback\":" + JSONObject.quote(mContentEt.getText().toString()) +
                    "}";


            WzlApiFactory.getWzlApi(false)
                    .commentSuggestion(data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(beanOnlyStatus -> {

                        closeProgressAlertDialog();
                        // The server signals success with succeed == 1; any other value shows the
                        // server's error_desc for longer so it can be read.
                        if (beanOnlyStatus.getStatus().getSucceed() == 1) ToastUtils.showShort("提交成功");
                        else ToastUtils.showLong(beanOnlyStatus.getStatus().getError_desc());


                    }, throwable -> {
                        throwable.printStackTrace();
                        closeProgressAlertDialog();
                        ToastUtils.showShort("网络连接超时，请重试");

                    }, () -> {

                        closeProgressAlertDialog();
                    });


        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any progress dialog still showing if the activity is destroyed while the comment
        // request is in flight.
        closeProgressAlertDialog();
    }
}
