/*
 * Lets the user enter an amount and request a payment code for it. onCreateView inflates the
 * layout once and caches it, and onViewCreated binds the views to that cached root. Pressing the
 * button checks that the amount is not empty and that a session exists, shows a progress dialog,
 * and sends the request with the session uid, sid and amount. The returned bean is posted on the
 * default EventBus for other components to handle, and the dialog is closed on error or on
 * completion.
 */
package com.meltetor.wzllm.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.api.WzlApiFactory;
import com.meltetor.wzllm.ui.base.BaseFragment;
import com.meltetor.wzllm.util.DialogUtil;
import com.meltetor.wzllm.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayCodeBuildFragment extends BaseFragment {

    @Bind(R.id.fragment_pb_bt)
    Button fragmentPbBt;
    @Bind(R.id.fragment_pb_et)
    EditText fragmentPbEt;
    /**
     * Cached root, so repeated onCreateView calls return the same inflated layout.
     */
    private View v;

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (v != null) {
            return v;
        } else
            v = LayoutInflater.from(mContext).inflate(R.layout.fragment_pay_code_build, null);
        // Binding is left to onViewCreated, so the fields are null until it runs.
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The super call is skipped, and binding always targets the cached root.
        ButterKnife.bind(this, v);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(this);
    }

    @OnClick(R.id.fragment_pb_bt)
    public void onClick() {
        final String money = fragmentPbEt.getText().toString();
        // Only emptiness is checked: any non-empty text, such as "12.5", is sent as the account
        // value unchanged.
        if (TextUtils.isEmpty(money)) {
            ToastUtils.showShort(getString(R.string.input_money));
        } else {
            if (getSession() == null) {
                // Without a session the host activity is closed instead of sending a request.
                getActivity().finish();
            } else {
                DialogUtil.showProgressAlertDialog(getActivity(), "创建中");
                addSubscription(
                        WzlApiFactory.getWzlApi(false).PayCodeBuild("{\"session\":{\"uid\":\"" + getSession().getUid() + "\",\"sid\":\"" + getSession().getSid() + "\"},\"account\":\"" + money + "\"}")
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        beanPayCodeBuild -> {
                                                // The dialog stays open here and is closed by the
                                                // completion callback once the stream finishes.
                                                EventBus.getDefault().post(beanPayCodeBuild);
                                        }, throwable -> {
                                            LogUtils.e(throwable);
                                            DialogUtil.closeProgressAlertDialog();
                                            // This message is shown for every error, whatever its
                                            // cause, after the dialog is closed.
                                            ToastUtils.showShort("网络连接超时，请重试");
                                        }, () -> {
                                            DialogUtil.closeProgressAlertDialog();
                                        }
                                )
                );
            }
        }


    }
}
