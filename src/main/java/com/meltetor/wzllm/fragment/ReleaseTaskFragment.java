/*
 * Builds the screen for publishing a task, whose price and address are chosen on separate picker
 * screens. The layout is inflated once and kept in v. ButterKnife binds the two labels, and the
 * title bar and buttons are looked up by hand. Each picker button stacks its picker fragment over
 * this one in the release_task_fl container. setPrice and setAddress later write the chosen text
 * into the labels.
 */
package com.meltetor.wzllm.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltetor.wzllm.R;
import com.meltetor.wzllm.ui.base.BaseFragment;
import com.meltetor.wzllm.widget.TitleView;

public class ReleaseTaskFragment extends BaseFragment {
    @Bind(R.id.fragment_release_task_price_txt)
    TextView priceTxt;
    @Bind(R.id.fragment_release_task_address_txt)
    TextView addressTxt;
    private EditText msgEt;
    private Button choose_price;
    private Button choose_address;
    private TitleView titleView;
    private View v;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the cached view, so binding, listener setup and title setup run only
        // on the first call.
        if (v != null) {
            return v;
        } else {
            v = LayoutInflater.from(mContext)
                    .inflate(R.layout.fragment_release_task, null);
            ButterKnife.bind(this, v);
            viewById();
            initView();
            return v;
        }
    }

    private void viewById() {
        titleView = (TitleView) v.findViewById(R.id.fragment_release_task_title);
        choose_price = (Button) v.findViewById(R.id.fragment_release_task_price);
        msgEt = (EditText) v.findViewById(R.id.fragment_release_task_msg);
        choose_address = (Button) v.findViewById(R.id.fragment_release_task_address);

        choose_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // add keeps this fragment and its view in place beneath the picker, and
                // addToBackStack lets a back press or popBackStack reveal it again.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.release_task_fl, new ReleaseTaskPriceFragment())
                        .addToBackStack(null)
                        .commit();
            }
        });
        choose_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.release_task_fl, new ReleaseTaskAddressFragment())
                        .addToBackStack(null)
                        .commit();
            }
        });
    }

    private void initView() {
        titleView.setLeftButtonImg(R.drawable.tmall_btn_bar_back);
        titleView.setRightButtonText("添加");
        titleView.setTitleText("发布任务");
    }

    /**
     * Null or empty input shows a placeholder instead, and priceTxt is only set once onCreateView
     * has bound the views.
     */
    public void setPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            priceTxt.setText("赏金未选择");
        } else {
            priceTxt.setText(price);
        }
    }

    /**
     * Same rule as setPrice, applied to the address label.
     */
    public void setAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            addressTxt.setText("地址未选择");
        } else {
            addressTxt.setText(address);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
