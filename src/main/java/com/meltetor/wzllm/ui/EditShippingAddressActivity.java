/*
 * Lets the user add a new shipping address or edit, save or delete an existing one; the boolean
 * "isAdd" extra picks the mode. In edit mode the passed-in address fills the form and supplies the
 * id used by the update and delete calls. In add mode a region must have been chosen and the
 * detail, phone and name fields must be non-empty before anything is sent. The chosen region
 * arrives as an EventBus event into addressS, which both save paths read. Each request is turned
 * into JSON with Gson together with the session ids, runs on an IO thread, and is answered on the
 * main thread with a toast or a success dialog that closes the screen.
 */
package com.meltetor.wzllm.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.api.WzlApiFactory;
import com.meltetor.wzllm.bean.BeanBackShippingAddress;
import com.meltetor.wzllm.bean.BeanPostAddress;
import com.meltetor.wzllm.bean.BeanPostUpdateAddress;
import com.meltetor.wzllm.ui.base.BaseFragmentActivity;
import com.meltetor.wzllm.util.DensityUtils;
import com.meltetor.wzllm.util.PopWinCityChoose;
import com.meltetor.wzllm.util.ToastUtils;
import com.meltetor.wzllm.widget.TitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditShippingAddressActivity extends BaseFragmentActivity {
    @Bind(R.id.sam_e_tv)
    TitleView tv;
    @Bind(R.id.sam_e_choose_address)
    TextView chooseTxt;
    @Bind(R.id.sam_e_input_detail_address)
    EditText detailAddressEt;
    @Bind(R.id.sam_e_input_name)
    EditText nameEt;
    @Bind(R.id.sam_e_input_tel)
    EditText telEt;
    @Bind(R.id.sam_e_input_code)
    EditText codeEt;
    @Bind(R.id.sam_e_check)
    CheckBox ch;
    @Bind(R.id.sam_e_ll)
    RelativeLayout rl;
    @Bind(R.id.msg_s_e_bt)
    Button msgSEBt;
    @Bind(R.id.sam_e_delete_txt)
    LinearLayout deleteTxt;
    //判断是新增还是编辑
    private boolean isAdd;
    //进度框显示内容
    private String tips;
    //地区
    PopWinCityChoose.AddressPop addressS;
    //地址信息
    BeanBackShippingAddress.DataBean address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_address_manage_edit);
        // Set before any click can happen, because addressChoose() uses mContext for the dp
        // conversion.
        mContext = this;
        // Must come before initView(), which writes into the bound views.
        ButterKnife.bind(this);
        initView();
        // Registered last, so a region event cannot reach onRegionChosen() before the views are
        // bound. This registration is paired with the unregister in onDestroy().
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRegionChosen(PopWinCityChoose.AddressPop addressPop) {

        // The stored region replaces any earlier choice and is what the next save request sends.
        addressS = addressPop;
        chooseTxt.setText(addressS.getpAddress() + addressS.getcAddress() +
                addressS.getdAddress());

    }


    @OnClick(R.id.sam_e_choose_address)
    public void click(View view) {
        // Only the region label is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.sam_e_choose_address:
                addressChoose();
                break;
        }
    }

    /**
     * 界面初始化
     */
    private void initView() {
        tv.setLeftButtonImg(R.mipmap.tmall_btn_bar_back);
        tv.setTitleText("管理收货地址");
        //判断新增编辑
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras. A missing "isAdd" reads as false, which selects
        // edit mode, and edit mode then needs a serializable "address" extra.
        isAdd = bundle.getBoolean("isAdd");
        if (isAdd) {
            tips = "正在添加";
        } else {
            tips = "正在修改";
            // Delete is offered only in edit mode, because it needs the id of an existing address.
            deleteTxt.setVisibility(View.VISIBLE);
            address = (BeanBackShippingAddress.DataBean) bundle.getSerializable("address");
            // The label here includes the country name, which the onRegionChosen() label does not.
            chooseTxt.setText(address.getCountry_name() + address.getProvince_name() + address.getCity_name() + address.getDistrict_name());
            detailAddressEt.setText(address.getAddress());
            nameEt.setText(address.getConsignee());
            telEt.setText(address.getMobile());
            // The code field starts empty in edit mode, so the update sends only what the user
            // types there.
            codeEt.setText("");
        }
    }

    /**
     * 选择地址
     */
    public void addressChoose() {
        // The region pop-up fills the whole screen.
        PopWinCityChoose cityChoose = new PopWinCityChoose(EditShippingAddressActivity.this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);    //实例化地区选择弹窗
        // Anchored to the title view, shifted horizontally by the negative of the converted title
        // height, with a vertical offset of 0.
        cityChoose.showAsDropDown(tv, -DensityUtils.dp2px(mContext,
                getResources().getDimension(R.dimen.title_height)), 0);
    }

    /**
     * 完成
     */
    @OnClick(R.id.msg_s_e_bt)
    public void onClick() {
        // The edit branch sends the form as it stands; the non-empty checks below apply only when
        // adding.
        if (!isAdd) {
            int isDefault;
            // A checked box is sent as 1 and an unchecked one as 0.
            if (ch.isChecked()) {
                isDefault = 1;
            } else {
                isDefault = 0;
            }
            // When no region was picked on this screen, one is rebuilt from the stored names,
            // passed in the order the AddressPop constructor takes them (city, district,
            // province), so the update resends the existing region.
            if (addressS == null) {
                addressS = new PopWinCityChoose.AddressPop(
                        address.getCity_name(),
                        address.getDistrict_name(),
                        address.getProvince_name()
                );
            }
            // The progress dialog is closed in the completion and error callbacks.
            showProgressAlertDialog(tips);
            // The update body carries the existing address id, so the request changes that record
            // rather than creating one.
            addSubscription(
                    WzlApiFactory.getWzlApi(false).UpdateShippingAddress(
                            new Gson().toJson(
                                    new BeanPostUpdateAddress(
                                            new BeanPostUpdateAddress.AddressBean(
                                                    detailAddressEt.getText().toString(),
                                                    addressS.getcAddress(),
                                                    nameEt.getText().toString(),
                                                    isDefault,
                                                    addressS.getdAddress(),
                                                    address.getId(),
                                                    telEt.getText().toString(),
                                                    addressS.getpAddress(),
                                                    codeEt.getText().toString()
                                            ), new BeanPostUpdateAddress.SessionBean(getSession().getSid(), getSession().getUid())
                                    )
                            )
                    ).subscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(beanBackShippingAddress -> {
                                        // On a failed status, the server's error text is shown and
                                        // the screen stays open. The progress dialog is then
                                        // closed by the completion callback.
                                        if (beanBackShippingAddress.getStatus().getSucceed() != 1) {
                                            ToastUtils.showShort(beanBackShippingAddress.getStatus().getError_desc());
                                            return;
                                        }
                                        // The dialog has no cancel button and cannot be cancelled,
                                        // so pressing confirm is the only way to dismiss it and
                                        // finish the screen.
                                        SweetAlertDialog ss = showSuccessAlertDialog("操作成功").showCancelButton(false);
                                        ss.setCancelable(false);
                                        ss.setConfirmClickListener(sweetAlertDialog -> {
                                            ss.dismiss();
                                            finish();
                                        });
                                    }, (Throwable throwable) -> {
                                        // Every error reaches this handler, so every kind of
                                        // failure shows the same timeout message.
                                        closeProgressAlertDialog();
                                        ToastUtils.showShort("网络连接超时，请重试");
                                    }, () -> closeProgressAlertDialog())
            );
        } else {
            int isDefault;
            if (ch.isChecked()) {
                isDefault = 1;
            } else {
                isDefault = 0;
            }
            // The checks run in order: region, then detail address, then phone, then name. Only
            // the first failing one shows a toast, and nothing is sent. The code field is not
            // checked.
            if (addressS == null) {
                ToastUtils.showShort("请选择地区");
            } else if (TextUtils.isEmpty(detailAddressEt.getText().toString())) {
                ToastUtils.showShort("请输入详细地址");
            } else if (TextUtils.isEmpty(telEt.getText().toString())) {
                ToastUtils.showShort("请输入联系电话");
            } else if (TextUtils.isEmpty(nameEt.getText().toString())) {
                ToastUtils.showShort("请输入收货人姓名");
            } else {
                showProgressAlertDialog(tips);
                // Uses the same request body as the update, with an empty id because the address
                // does not exist yet.
                addSubscription(
                        WzlApiFactory.getWzlApi(false).AddShippingAddress(
                                new Gson().toJson(
                                        new BeanPostUpdateAddress(
                                                new BeanPostUpdateAddress.AddressBean(
                                                        detailAddressEt.getText().toString(),
                                                        addressS.getcAddress(),
                                                        nameEt.getText().toString(),
                                                        isDefault,
                                                        addressS.getdAddress(),
                                                        "",
                                                        telEt.getText().toString(),
                                                        addressS.getpAddress(),
                                                        codeEt.getText().toString()
                                                ), new BeanPostUpdateAddress.SessionBean(getSession().getSid(), getSession().getUid())
                                        )
                                )
                        ).subscribeOn(Schedulers.io()).
                                observeOn(AndroidSchedulers.mainThread()).subscribe(beanBackShippingAddress -> {
                                            // The whole response is logged before its status is
                                            // checked.
                                            LogUtils.e(beanBackShippingAddress);
                                            if (beanBackShippingAddress.getStatus().getSucceed() != 1) {
                                                ToastUtils.showShort(beanBackShippingAddress.getStatus().getError_desc());
                                                return;
                                            }
                                            // Same dialog as the edit path: confirm is the only
                                            // way out, and it closes the screen.
                                            SweetAlertDialog ss = showSuccessAlertDialog("操作成功").showCancelButton(false);
                                            ss.setCancelable(false);
                                            ss.setConfirmClickListener(sweetAlertDialog -> {
                                                ss.dismiss();
                                                finish();
                                            });
                                        }, (Throwable throwable) -> {
                                            // Clears the progress dialog first, so the form stays
                                            // usable for another try.
                                            closeProgressAlertDialog();
                                            ToastUtils.showShort("网络连接超时，请重试");
                                        }, () -> closeProgressAlertDialog())
                );
            }
        }
    }

    /**
     * 删除
     */
    @OnClick(R.id.sam_e_delete_txt)
    public void onDeleteClick() {
        // Reachable only in edit mode, where address was set from the extras; the id sent is that
        // address's id.
        showProgressAlertDialog("正在删除");
        addSubscription(
                WzlApiFactory.getWzlApi(false).DeleteShippingAddress(
                        new Gson().toJson(
                                new BeanPostAddress(
                                        address.getId(),
                                        new BeanPostAddress.SessionBean(getSession().getSid(), getSession().getUid())
                                )
                        )
                ).subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).subscribe(codeData -> {
                            // The response is only logged. The success dialog follows for every
                            // emitted response, whatever its contents.
                            LogUtils.e(codeData);
                            SweetAlertDialog ss = showSuccessAlertDialog("删除成功").showCancelButton(false);
                            ss.setCancelable(false);
                            ss.setConfirmClickListener(sweetAlertDialog -> {
                                ss.dismiss();
                                finish();
                            });
                        }, (Throwable throwable) -> {
                            // The error is logged before the progress dialog is closed and the
                            // toast is shown.
                            LogUtils.e(throwable);
                            closeProgressAlertDialog();
                            ToastUtils.showShort("网络连接超时，请重试");
                        }, () -> closeProgressAlertDialog())
        );
    }
}
