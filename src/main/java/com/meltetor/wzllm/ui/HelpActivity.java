/*
 * Shows the help screen: once the layout is inflated and the title bar bound, the bar gets a back
 * arrow image and fixed title text.
 */
package com.meltetor.wzllm.ui;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltetor.wzllm.R;
import com.meltetor.wzllm.ui.base.BaseFragmentActivity;
import com.meltetor.wzllm.widget.TitleView;

public class HelpActivity extends BaseFragmentActivity {
    @Bind(R.id.help_tv)
    TitleView tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Binding must come before the calls below, which use tv.
        ButterKnife.bind(this);

        tv.setLeftButtonImg(R.mipmap.tmall_btn_bar_back);
        tv.setTitleText("帮助中心");
    }
}
