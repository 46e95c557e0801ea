/*
 * Shows the collection screen with a back button and a title taken from the launching intent's
 * "type" extra; views must be bound before getActType runs.
 */
package com.meltetor.wzllm.ui;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltetor.wzllm.R;
import com.meltetor.wzllm.ui.base.BaseFragmentActivity;
import com.meltetor.wzllm.widget.TitleView;

public class CollectionActivity extends BaseFragmentActivity {


    @Bind(R.id.collection_tv)
    TitleView tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_shop_and_goods);
        ButterKnife.bind(this);

        getActType();
    }

    private void getActType() {

        // getExtras() returns null when the intent has no extras, which makes this line throw, so
        // callers must always supply a Bundle with "type".
        String type = getIntent().getExtras().getString("type");

        tv.setLeftButtonImg(R.mipmap.tmall_btn_bar_back);
        tv.setTitleText(type);


    }
}
