/*
 * Shows the "my coupons" screen, which here only configures its title bar with a back icon and a
 * fixed title text.
 */
package com.meltetor.wzllm.ui;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltetor.wzllm.R;
import com.meltetor.wzllm.ui.base.BaseFragmentActivity;
import com.meltetor.wzllm.widget.TitleView;

/**
 * 优惠券界面
 */

public class CouponActivity extends BaseFragmentActivity {

    @Bind(R.id.counpon_tv)
    TitleView tv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);

        // tv is usable only after ButterKnife.bind above; calling this earlier would hit a null
        // field.
        tv.setLeftButtonImg(R.mipmap.tmall_btn_bar_back);
        tv.setTitleText("我的优惠券");


    }
}
