/*
 * Shows the signed-in user's shipping addresses in a list and either opens a tapped address in the
 * editor or, in choose mode, posts it over EventBus and closes. onCreate first fills the list from
 * a cached copy, then each onResume fetches a fresh list from the API. Both paths end in dataOP,
 * which re-caches the response and replaces the adapter contents. The default address is drawn
 * with its own background and white text, and the bottom button opens the editor in add mode.
 */
package com.meltetor.wzllm.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.api.WzlApiFactory;
import com.meltetor.wzllm.bean.BeanBackShippingAddress;
import com.meltetor.wzllm.bean.BeanPostAddress;
import com.meltetor.wzllm.ui.base.BaseFragmentActivity;
import com.meltetor.wzllm.util.CommonRecyclerUtil;
import com.meltetor.wzllm.util.ToastUtils;
import com.meltetor.wzllm.widget.TitleView;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShippinfManageActivity extends BaseFragmentActivity {
    @Bind(R.id.shipping_address_manage_tv)
    TitleView tv;
    @Bind(R.id.shipping_address_manage_lv)
    XRecyclerView lv;
    @Bind(R.id.shipping_address_manage_bt)
    Button bt;
    /**
     * Read from the launching intent's "isChoose" extra; when true, tapping a row returns the
     * address instead of editing it.
     */
    private boolean isChoose;
    /**
     * Created in initView; dataOP writes into it, so initView must run before either data load.
     */
    private RecyclerAdapter<BeanBackShippingAddress.DataBean> lvAdapter;

    public ShippinfManageActivity() {
        isChoose = false;
    }

    @OnClick(R.id.shipping_address_manage_bt)
    public void onClick() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAdd", true);
        openActivity(EditShippingAddressActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_manage);
        ButterKnife.bind(this);
        mContext = this;
        // The launching intent must carry extras; a missing "isChoose" key reads as false.
        isChoose = getIntent().getExtras().getBoolean("isChoose");
        // initView comes before getLastCacheData because dataOP needs the adapter to exist.
        initView();
        getLastCacheData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate and on return from the
        // editor, so changes made there show up.
        initItemData();
    }

    private void getLastCacheData() {
        // Observable.just evaluates getCacheData immediately on the calling thread; subscribeOn
        // only moves the emission. The null check leaves the list empty when nothing is cached
        // yet.
        addSubscription(Observable.just(getCacheData("addressinfo")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(serializable -> {
                    if (null != serializable)
                        dataOP((BeanBackShippingAddress) serializable);
                }, throwable -> LogUtils.e(throwable)));
    }

    private void initView() {
        tv.setTitleText("收货地址管理");
        tv.setLeftButtonImg(R.mipmap.tmall_btn_bar_back);
        lv.setAdapter(lvAdapter = new RecyclerAdapter<BeanBackShippingAddress.DataBean>(this, R.layout.lt_shipping_address_manage) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, BeanBackShippingAddress.DataBean item) {
                // The address parts are joined without separators, from country down to street.
                helper.setText(R.id.lt_sam_address, item.getCountry_name() + item.getProvince_name() + item.getCity_name() + item.getDistrict_name() + item.getAddress());
                helper.setText(R.id.lt_sam_name, item.getConsignee());
                helper.setText(R.id.lt_sam_tel, item.getMobile());
                helper.getItemView().setOnClickListener(v -> {
                    // Choose mode hands the bean itself to EventBus subscribers and closes; the
                    // return skips opening the editor.
                    if (isChoose) {
                        EventBus.getDefault().post(item);
                        finish();
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isAdd", false);
                    bundle.putSerializable("address", item);
                    openActivity(EditShippingAddressActivity.class, bundle);
                });

                // Only a value of 1 marks the default address. Both branches set every colour
                // because rows are reused, so a recycled row would otherwise keep the highlighted
                // look.
                if (item.getDefault_address() == 1) {
                    helper.getItemView().setBackgroundColor(ContextCompat.getColor(ShippinfManageActivity.this, R.color.shipping_address_choose_bg));
                    helper.setTextColor(R.id.textView, ContextCompat.getColor(ShippinfManageActivity.this, R.color.white));
                    helper.setTextColor(R.id.textView2, ContextCompat.getColor(ShippinfManageActivity.this, R.color.white));
                    helper.setTextColor(R.id.lt_sam_address, ContextCompat.getColor(ShippinfManageActivity.this, R.color.white));
                    helper.setTextColor(R.id.lt_sam_name, ContextCompat.getColor(ShippinfManageActivity.this, R.color.white));
                    helper.setTextColor(R.id.lt_sam_tel, ContextCompat.getColor(ShippinfManageActivity.this, R.color.white));
                } else {
                    helper.getItemView().setBackgroundColor(ContextCompat.getColor(ShippinfManageActivity.this, R.color.shipping_address_default_bg));
                    helper.setTextColor(R.id.textView, ContextCompat.getColor(ShippinfManageActivity.this, R.color.text));
                    helper.setTextColor(R.id.textView2, ContextCompat.getColor(ShippinfManageActivity.this, R.color.text));
                    helper.setTextColor(R.id.lt_sam_address, ContextCompat.getColor(ShippinfManageActivity.this, R.color.text));
                    helper.setTextColor(R.id.lt_sam_name, ContextCompat.getColor(ShippinfManageActivity.this, R.color.text));
                    helper.setTextColor(R.id.lt_sam_tel, ContextCompat.getColor(ShippinfManageActivity.this, R.color.text));
                }
            }
        });
        CommonRecyclerUtil.setRecNoItemDecoration(this, lv);
        lv.setPullRefreshEnabled(false);
        lv.setLoadingMoreEnabled(false);
    }

    private void initItemData() {
        // The request body is the JSON of a BeanPostAddress holding a default pagination bean and
        // the session's sid and uid.
        addSubscription(WzlApiFactory.getWzlApi(false).ShippingAddress(new Gson().toJson(new BeanPostAddress(
                new BeanPostAddress.PaginationBean(), new BeanPostAddress.SessionBean(getSession().getSid(), getSession().getUid()))))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
                    dataOP(data);
                }, throwable -> {
                    LogUtils.e(throwable);
                    // Every failure is logged and shown to the user as the same timeout toast,
                    // whatever its cause.
                    ToastUtils.showShort("网络连接超时，请重试");
                }));
    }

    final void dataOP(BeanBackShippingAddress beanBackShippingAddress) {
        // Caching under "addressinfo" lets the next onCreate show this list before the network
        // answers.
        doOnBackgroundCacheData("addressinfo", beanBackShippingAddress);
        LogUtils.e(beanBackShippingAddress);
        // Clearing before addAll replaces rather than appends, so the cached load followed by the
        // network load does not duplicate rows.
        lvAdapter.clear();
        lvAdapter.addAll(beanBackShippingAddress.getData());
    }
}
