/*
 * Starts with the build form in the container and listens on EventBus for a BeanPayCodeBuild. Each
 * one replaces the form with a result fragment pushed on the back stack, so popping returns to the
 * form. The registration lasts from onCreate to onDestroy. Back presses are offered first to the
 * fragment most recently registered through setSelectedFragment.
 */
package com.meltetor.wzllm.ui;

import android.os.Bundle;

import com.meltetor.wzllm.R;
import com.meltetor.wzllm.bean.BeanPayCodeBuild;
import com.meltetor.wzllm.fragment.PayCodeBuildFragment;
import com.meltetor.wzllm.fragment.PayCodeResultFragment;
import com.meltetor.wzllm.ui.base.BackHandledInterface;
import com.meltetor.wzllm.ui.base.BaseFragment;
import com.meltetor.wzllm.ui.base.BaseFragmentActivity;
import com.meltetor.wzllm.widget.TitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Hosts the pay-code form; the code it builds is shown by PayCodeResultFragment, which pops
 * itself back to the form when its countdown ends.
 */
public class PayCodeActivity extends BaseFragmentActivity implements BackHandledInterface {

    private BaseFragment mBackHandedFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_code);
        mContext = this;
        TitleView titleView = (TitleView) findViewById(R.id.pay_code_title);
        titleView.setTitleText("付款码");
        titleView.setLeftButtonImg(R.mipmap.tmall_btn_bar_back);
        fm = getSupportFragmentManager();
        // The form is added without a back stack entry, so a back press with no result on top
        // leaves the activity.
        fm.beginTransaction().add(R.id.pay_code_fl, new PayCodeBuildFragment()).commit();
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onPayCodeBuild(BeanPayCodeBuild beanPayCodeBuild) {
        // Each build event pushes another entry, so two events in a row stack two result fragments
        // above the form.
        fm.beginTransaction()
                .replace(R.id.pay_code_fl, PayCodeResultFragment.newInstance(beanPayCodeBuild))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onBackPressed() {
        if (mBackHandedFragment == null || !mBackHandedFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void setSelectedFragment(BaseFragment baseFragment) {
        this.mBackHandedFragment = baseFragment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
