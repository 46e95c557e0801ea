/*
 * Shows the message box screen. After inflating and binding the layout, it only sets up the title
 * bar, giving it a back button image and the title text "消息盒子" (message box).
 */
package com.meltetor.wzllm.ui;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltetor.wzllm.R;
import com.meltetor.wzllm.ui.base.BaseFragmentActivity;
import com.meltetor.wzllm.widget.TitleView;

public class MsgBoxActivity extends BaseFragmentActivity {
    @Bind(R.id.msg_box_tv)
    TitleView tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_box);
        ButterKnife.bind(this);
        tv.setLeftButtonImg(R.mipmap.tmall_btn_bar_back);
        tv.setTitleText("消息盒子");
    }
}
