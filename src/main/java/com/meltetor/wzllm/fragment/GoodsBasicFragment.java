/*
 * Shows one product's basic details: a banner with its thumbnail, the name, the price and the
 * supplier name, all taken from a BeanGoodsDetail passed in by newInstance. onCreateView inflates
 * the layout once and caches it. onViewCreated reads the "goods" argument and fills the views
 * through initView. Tapping the supplier row opens ShopDetailActivity for that supplier. Tapping
 * the collect text sends a collect request that carries the session and the goods id, and on
 * success it switches the collect icon.
 */
package com.meltetor.wzllm.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.api.WzlApiFactory;
import com.meltetor.wzllm.bean.BeanGoodsDetail;
import com.meltetor.wzllm.bean.MainFragmentListData;
import com.meltetor.wzllm.ui.ShopDetailActivity;
import com.meltetor.wzllm.ui.base.BaseFragment;
import com.meltetor.wzllm.util.ToastUtils;
import com.yyydjk.library.BannerLayout;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsBasicFragment extends BaseFragment {

    /**
     * ButterKnife fills these fields in onCreateView and onViewCreated and nulls them in
     * onDestroyView, so they are only usable between those calls.
     */
    @Bind(R.id.fragment_gb_banner)
    BannerLayout fragmentGbBanner;
    @Bind(R.id.fragment_gb_merchant_name_txt)
    TextView fragmentGbMerchantNameTxt;
    @Bind(R.id.fragment_gb_merchant_name_ll)
    LinearLayout fragmentGbMerchantNameLl;
    @Bind(R.id.fragment_gb_name)
    TextView name;
    @Bind(R.id.fragment_gb_price)
    TextView price;
    @Bind(R.id.collection_tv)
    TextView collect;
    /**
     * Root view cached across view re-creation, so the layout is inflated at most once per
     * fragment instance.
     */
    private View v;
    private ArrayList<String> imgUrls;
    private BeanGoodsDetail goodsData;

    /**
     * The goods object is stored under "goods", the key onViewCreated reads, so it survives
     * fragment re-creation by the framework.
     */
    public static GoodsBasicFragment newInstance(BeanGoodsDetail goodsData) {
        GoodsBasicFragment f = new GoodsBasicFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("goods", goodsData);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A cached root is returned unbound, and onViewCreated binds it again afterwards.
        if (v != null) {
            return v;
        } else
            v = LayoutInflater.from(mContext).inflate(R.layout.fragment_goods_basic, null);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds against the cached v rather than view. Both are the same object here, because
        // onCreateView always returns v.
        ButterKnife.bind(this, v);
        // Requires creation through newInstance: without arguments getArguments returns null and
        // this line throws.
        goodsData = (BeanGoodsDetail) getArguments().getSerializable("goods");
        initView(goodsData);

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * The null check uses the parameter, but the body reads the goodsData field. From
     * onViewCreated both refer to the same object.
     */
    private void initView(BeanGoodsDetail goodsDetail) {
        LogUtils.e(goodsDetail);
        if (goodsDetail != null) {
            imgUrls = new ArrayList<>();
            // Only the thumbnail is added, so the banner always gets a one-element list.
            imgUrls.add(goodsData.getData().getImg().getThumb());
            fragmentGbBanner.setViewUrls(imgUrls);
            name.setText(goodsData.getData().getGoods_name());
            price.setText(goodsData.getData().getShop_price());
            fragmentGbMerchantNameTxt.setText(goodsData.getData().getSuppliers_name());
        }


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulls the bound fields, but v stays cached for the next onCreateView.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.collection_tv, R.id.fragment_gb_merchant_name_ll})
    public void onClick(View v) {
        // Both ids are handled here because the view binder routes both views to this method.
        switch (v.getId()) {
            //收藏
            case R.id.collection_tv:
                collectOP();
                break;
            case R.id.fragment_gb_merchant_name_ll:
                Bundle bundle = new Bundle();
                // Builds the shop from the supplier id and name of the current goods and passes it
                // to ShopDetailActivity under "shop".
                MainFragmentListData.DataBean shop = new MainFragmentListData.DataBean(goodsData.getData().getSuppliers_id(), goodsData.getData().getSuppliers_name());
                bundle.putSerializable("shop", shop);
                openActivity(ShopDetailActivity.class, bundle);
                break;
        }
    }


    /**
     * Needs goodsData to be loaded, since the goods id is read from it.
     */
    private void collectOP() {
        // Without a session getSession has opened the login screen.
        if (getSession() == null) {
            // No request is sent without a session.
            return;
        }
        // The body is a JSON string; for uid 5, sid "ab" and goods id 12 it is
        // {"session":{"uid":"5","sid":"ab"},"goods_id":"12"}. The work runs on the io scheduler
        // and the result is observed on the main thread, so the toast and drawable updates run on
        // the UI thread.
        addSubscription(WzlApiFactory.getWzlApi(false)
                .collect("{\"session\":{\"uid\":\"" + getSession().getUid() + "\",\"sid\":\"" + getSession().getSid() + "\"},\"goods_id\":\"" + goodsData.getData().getId() + "\"}")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        statusBean -> {
                            // A succeed value of 1 means success; any other value shows the
                            // server's error_desc instead.
                            if (statusBean.getStatus().getSucceed() == 1) {
                                ToastUtils.showShort("收藏成功");
                                // Replaces only the top drawable with fav1 and clears the other
                                // three sides.
                                collect.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(mContext, R.mipmap.fav1), null, null);
                            } else {
                                ToastUtils.showShort(statusBean.getStatus().getError_desc());
                            }
                        },
                        throwable -> throwable.printStackTrace(),
                        () -> {
                        }
                ));
        // The same JSON is also posted as the form parameter "json" to the collect endpoint
        // through RxVolley, and its response is only logged.
        HttpParams params = new HttpParams();
        params.put("json", "{\"session\":{\"uid\":\"" + getSession().getUid() + "\",\"sid\":\"" + getSession().getSid() + "\"},\"goods_id\":\"" + goodsData.getData().getId() + "\"}");
        RxVolley.post("http://api.shop.example/ecmobile/?url=/user/collect/create", params, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                LogUtils.e(t);
            }
        });

    }
}
